// Stand-in for the RTC engine (stubs/, see README): no video-call service or camera here.
// It keeps the local video setting and which camera is in use.
package com.netease.lava.nertc.sdk

import com.netease.lava.nertc.sdk.video.NERtcVideoConfig

class NERtcEx private constructor() {
    var localVideoConfig: NERtcVideoConfig? = null
        private set
    var frontCamera = true
        private set

    fun setLocalVideoConfig(config: NERtcVideoConfig): Int {
        localVideoConfig = config
        return 0
    }

    fun switchCamera(): Int {
        frontCamera = !frontCamera
        return 0
    }

    companion object {
        private val instance = NERtcEx()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** The RTC engine's options; the stand-in has none. */
class NERtcOption
