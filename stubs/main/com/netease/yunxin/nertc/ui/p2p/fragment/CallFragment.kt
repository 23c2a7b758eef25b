// Stand-in for the call UI kit's fragment base (stubs/, see README): bindView makes the bound
// controls act; the video views stay as they are, as the renderer is a stand-in.
package com.netease.yunxin.nertc.ui.p2p.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.yunxin.nertc.ui.p2p.P2PCallFragmentActivity

abstract class CallFragment : Fragment() {
    var rootView: View? = null
        private set

    protected abstract fun toCreateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    protected abstract fun toBindView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = toCreateRootView(inflater, container, savedInstanceState)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = toBindView()

    protected fun bindView(key: String, view: View?) {
        when (key) {
            KEY_CANCEL, KEY_HANG_UP -> view?.setOnClickListener { (requireActivity() as P2PCallFragmentActivity).end() }
            KEY_SWITCH_CAMERA -> view?.setOnClickListener { NERtcEx.getInstance().switchCamera() }
        }
    }

    protected companion object {
        const val KEY_CANCEL = "imageCancel"
        const val KEY_HANG_UP = "imageHangup"
        const val KEY_SWITCH_CAMERA = "imageSwitchCamera"
    }
}
