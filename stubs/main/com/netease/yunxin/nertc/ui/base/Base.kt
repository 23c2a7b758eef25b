// Stand-in for the call UI kit's base types (stubs/, see README): the call's parameters, the
// hooks the app fills in, and the tone player, which plays the app's sounds with the app's options.
package com.netease.yunxin.nertc.ui.base

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import com.netease.yunxin.kit.call.p2p.model.NECallPushConfig
import com.netease.yunxin.nertc.ui.CallKitUI

/** A call: callerAccId is set when a relative calls this device. */
class CallParam(val callType: Int, val calledAccId: String, val pushConfig: NECallPushConfig?, val callerAccId: String? = null) {
    val isCalled get() = callerAccId != null
    val peerAccId get() = callerAccId ?: calledAccId

    class Builder {
        private var callType = 0
        private var calledAccId = ""
        private var pushConfig: NECallPushConfig? = null
        fun callType(type: Int) = apply { callType = type }
        fun calledAccId(accId: String) = apply { calledAccId = accId }
        fun pushConfig(config: NECallPushConfig) = apply { pushConfig = config }
        fun build() = CallParam(callType, calledAccId, pushConfig)
    }
}

/** Answers the peer's avatar and nickname; false when it has none. */
abstract class UserInfoHelper {
    abstract fun fetchAvatar(context: Context, accId: String, callback: (String?, Int?) -> Unit): Boolean
    abstract fun fetchNickname(accId: String, callback: (String?) -> Unit): Boolean
}

/** Which sound each call state plays, and how. */
abstract class SoundHelper {
    abstract fun soundOptions(type: AVChatSoundPlayer.RingerTypeEnum): SoundPlayOptions
    abstract fun soundResources(type: AVChatSoundPlayer.RingerTypeEnum): Int?

    class SoundPlayOptions(val loop: Boolean, val streamType: Int)
}

object AVChatSoundPlayer {
    enum class RingerTypeEnum { CONNECTING, NO_RESPONSE, PEER_BUSY, PEER_REJECT, RING }

    private var player: MediaPlayer? = null
    var playing: RingerTypeEnum? = null
        private set

    fun play(context: Context, type: RingerTypeEnum) {
        stop()
        val helper = CallKitUI.options?.soundHelper ?: return
        val sound = Uri.parse("android.resource://${context.packageName}/${helper.soundResources(type) ?: return}")
        val options = helper.soundOptions(type)
        player = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(options.streamType).build())
            setDataSource(context, sound)
            isLooping = options.loop
            prepare()
            start()
        }
        playing = type
    }

    fun stop() {
        player?.release()
        player = null
        playing = null
    }
}
