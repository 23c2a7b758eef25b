// Stand-in for the call UI kit (stubs/, see README): the video-call service, its signalling and
// its push can't be had here. It keeps the options, opens the options' call activity for a call,
// and rings a relative's incoming call with a notification; RemotePeer plays the other side.
package com.netease.yunxin.nertc.ui

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.yunxin.kit.call.p2p.model.NECallType
import com.netease.yunxin.nertc.nertcvideocall.model.NERtcCallExtension
import com.netease.yunxin.nertc.ui.base.AVChatSoundPlayer
import com.netease.yunxin.nertc.ui.base.CallParam
import com.netease.yunxin.nertc.ui.base.SoundHelper
import com.netease.yunxin.nertc.ui.base.UserInfoHelper
import com.netease.yunxin.nertc.ui.p2p.P2PCallFragmentActivity

object CallKitUI {
    var options: CallKitUIOptions? = null
        private set

    /** The call being made or taken, and the screen that shows it. */
    var call: CallParam? = null
        internal set
    internal var screen: P2PCallFragmentActivity? = null

    @JvmStatic
    fun init(context: Context, options: CallKitUIOptions) {
        // Unlike the kit's own init, which also sets up its call engine with these options, this
        // only keeps them for the other calls here to read.
        this.options = options
    }

    @JvmStatic
    fun startSingleCall(context: Context, param: CallParam) {
        call = param
        // Only the call is stored and the screen opened, so no invitation reaches the callee; the
        // call is answered, declined or busied only through RemotePeer or the screen's timeout.
        context.startActivity(callIntent(context))
    }

    private fun callIntent(context: Context) =
        Intent(context, options!!.p2pVideoActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    internal fun incoming(context: Context, accId: String) {
        val options = options ?: return
        call = CallParam(NECallType.VIDEO, accId, null, accId)
        AVChatSoundPlayer.play(context, AVChatSoundPlayer.RingerTypeEnum.RING)
        var name = accId
        options.userInfoHelper?.fetchNickname(accId) { name = it ?: accId }
        val manager = context.getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(NotificationChannel("call", "视频通话", NotificationManager.IMPORTANCE_HIGH))
        val open = PendingIntent.getActivity(context, 0, callIntent(context), PendingIntent.FLAG_IMMUTABLE)
        manager.notify(NOTIFICATION_ID, Notification.Builder(context, "call")
            .setSmallIcon(options.notificationConfigFetcher!!().notificationIcon)
            .setContentTitle(name)
            .setContentText("邀请你视频通话")
            .setContentIntent(open)
            .setAutoCancel(true)
            .build())
    }

    internal const val NOTIFICATION_ID = 1
}

/** The other side of a call: the start command's steps and the tests play it. */
object RemotePeer {
    fun answer() = CallKitUI.screen?.join()
    fun decline() = CallKitUI.screen?.end(AVChatSoundPlayer.RingerTypeEnum.PEER_REJECT)
    fun busy() = CallKitUI.screen?.end(AVChatSoundPlayer.RingerTypeEnum.PEER_BUSY)
    fun call(context: Context, accId: String) = CallKitUI.incoming(context, accId)
}

class CallKitNotificationConfig(val notificationIcon: Int)

class CallKitUIOptions {
    var rtcAppKey: String? = null
        internal set
    var currentUserAccId: String? = null
        internal set
    var timeOutMillisecond = 30_000L
        internal set
    var notificationConfigFetcher: (() -> CallKitNotificationConfig)? = null
        internal set
    var resumeBGInvitation = false
        internal set
    var rtcSdkOption: NERtcOption? = null
        internal set
    var initRtcMode = 0
        internal set
    var userInfoHelper: UserInfoHelper? = null
        internal set
    var soundHelper: SoundHelper? = null
        internal set
    var p2pVideoActivity: Class<out Activity>? = null
        internal set
    var rtcCallExtension: NERtcCallExtension? = null
        internal set

    class Builder {
        private val options = CallKitUIOptions()
        fun rtcAppKey(key: String) = apply { options.rtcAppKey = key }
        fun currentUserAccId(accId: String) = apply { options.currentUserAccId = accId }
        fun timeOutMillisecond(millis: Long) = apply { options.timeOutMillisecond = millis }
        fun notificationConfigFetcher(fetcher: () -> CallKitNotificationConfig) =
            apply { options.notificationConfigFetcher = fetcher }
        fun resumeBGInvitation(resume: Boolean) = apply { options.resumeBGInvitation = resume }
        fun rtcSdkOption(option: NERtcOption) = apply { options.rtcSdkOption = option }
        fun initRtcMode(mode: Int) = apply { options.initRtcMode = mode }
        fun userInfoHelper(helper: UserInfoHelper) = apply { options.userInfoHelper = helper }
        fun soundHelper(helper: SoundHelper) = apply { options.soundHelper = helper }
        fun p2pVideoActivity(activity: Class<out Activity>) = apply { options.p2pVideoActivity = activity }
        fun rtcCallExtension(extension: NERtcCallExtension) = apply { options.rtcCallExtension = extension }
        fun build() = options
    }
}
