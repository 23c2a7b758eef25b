package com.velbezo.common.components

import android.content.Context
import android.widget.Toast

object InfoToast {
    fun makeText(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
