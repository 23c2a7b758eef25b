// Stand-in for the RTC engine's video setting (stubs/, see README).
package com.netease.lava.nertc.sdk.video

class NERtcVideoConfig {
    @JvmField
    var orientationMode: NERtcVideoOutputOrientationMode? = null

    enum class NERtcVideoOutputOrientationMode { VIDEO_OUTPUT_ORIENTATION_MODE_FIXED_PORTRAIT }
}
