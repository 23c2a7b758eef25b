// Stand-in for the call UI kit's caller fragment (stubs/, see README).
package com.netease.yunxin.nertc.ui.p2p.fragment.caller

import com.netease.yunxin.nertc.ui.p2p.fragment.CallFragment

abstract class VideoCallerFragment : CallFragment() {
    protected val viewKeyImageCancel = KEY_CANCEL
    protected val viewKeyVideoViewPreview = "videoViewPreview"
}
