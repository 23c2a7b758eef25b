// Stand-in for the call kit's call models (stubs/, see README).
package com.netease.yunxin.kit.call.p2p.model

/** The push that goes to the callee along with the call. */
class NECallPushConfig(val pushTitle: String, val pushContent: String, val pushPayload: Map<String, Any>)

object NECallType {
    const val VIDEO = 2
}
