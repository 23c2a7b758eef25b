// Stand-in for the call UI kit's on-the-call fragment (stubs/, see README).
package com.netease.yunxin.nertc.ui.p2p.fragment.onthecall

import com.netease.yunxin.nertc.ui.p2p.fragment.CallFragment

abstract class VideoOnTheCallFragment : CallFragment() {
    protected val viewKeyVideoViewSmall = "videoViewSmall"
    protected val viewKeyVideoViewBig = "videoViewBig"
    protected val viewKeyImageHangup = KEY_HANG_UP
    protected val viewKeyImageSwitchCamera = KEY_SWITCH_CAMERA
}
