// Stand-in for the call UI kit's call screen (stubs/, see README): it shows the app's fragment
// under key 1 while calling and under key 3 once the call is answered, with the kit's tones; the
// video renderer and camera are stand-ins.
package com.netease.yunxin.nertc.ui.p2p

import android.app.NotificationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.yunxin.nertc.ui.CallKitUI
import com.netease.yunxin.nertc.ui.base.AVChatSoundPlayer
import com.netease.yunxin.nertc.ui.base.AVChatSoundPlayer.RingerTypeEnum
import com.netease.yunxin.nertc.ui.base.CallParam

abstract class P2PCallFragmentActivity : FragmentActivity() {
    private lateinit var ui: P2PUIConfig
    private val handler = Handler(Looper.getMainLooper())
    var peerNickname: String? = null
        private set
    var peerAvatar: String? = null
        private set

    protected abstract fun provideUIConfig(param: CallParam): P2PUIConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val param = CallKitUI.call ?: return finish()
        val options = CallKitUI.options!!
        CallKitUI.screen = this
        ui = provideUIConfig(param)
        options.userInfoHelper?.fetchNickname(param.peerAccId) { peerNickname = it; title = it }
        options.userInfoHelper?.fetchAvatar(this, param.peerAccId) { url, _ -> peerAvatar = url }
        if (param.isCalled) {
            getSystemService(NotificationManager::class.java)!!.cancel(CallKitUI.NOTIFICATION_ID)
            join()
        } else {
            show(1)
            AVChatSoundPlayer.play(this, RingerTypeEnum.CONNECTING)
            handler.postDelayed({ end(RingerTypeEnum.NO_RESPONSE) }, options.timeOutMillisecond)
        }
    }

    internal fun join() {
        handler.removeCallbacksAndMessages(null)
        AVChatSoundPlayer.stop()
        CallKitUI.options?.rtcCallExtension?.configVideoConfigBeforeJoin()
        // Unlike the kit, no RTC channel is joined here: answering only stops the tone, runs the
        // extension hook and swaps in the key-3 fragment.
        show(3)
    }

    internal fun end(tone: RingerTypeEnum? = null) {
        handler.removeCallbacksAndMessages(null)
        AVChatSoundPlayer.stop()
        tone?.let { AVChatSoundPlayer.play(applicationContext, it) }
        CallKitUI.call = null
        finish()
    }

    private fun show(key: Int) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, ui.fragments.getValue(key)).commitNow()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        if (CallKitUI.screen === this) CallKitUI.screen = null
        super.onDestroy()
    }
}

class P2PUIConfig(val fragments: Map<Int, Fragment>) {
    class Builder {
        private val fragments = mutableMapOf<Int, Fragment>()
        fun customCallFragmentByKey(key: Int, fragment: Fragment) = apply { fragments[key] = fragment }
        fun build() = P2PUIConfig(fragments)
    }
}
