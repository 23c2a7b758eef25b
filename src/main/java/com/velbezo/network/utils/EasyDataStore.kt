package com.velbezo.network.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Small key-value store kept on the device across starts. App hands it the context at start.
 */
object EasyDataStore {
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("easy_data_store", Context.MODE_PRIVATE)
    }

    fun putData(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun getData(key: String, default: String): String = preferences.getString(key, default) ?: default
}
