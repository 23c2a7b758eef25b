package com.velbezo.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import kotlin.math.min

/** This device's id: the Android id. */
@SuppressLint("HardwareIds")
fun deviceId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

// The screens are designed on a 1920 x 1200 landscape canvas.
private fun scale(configuration: Configuration) =
    min(configuration.screenWidthDp / 1920f, configuration.screenHeightDp / 1200f)

/** Scales a design size to this screen. */
fun toDp(configuration: Configuration, dp: Dp): Dp = dp * scale(configuration)

/** Scales a design font size to this screen. */
fun toSp(configuration: Configuration, sp: TextUnit): TextUnit = sp * scale(configuration)
