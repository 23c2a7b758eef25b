// Stand-in for the call kit's RTC hook (stubs/, see README): CallKitUI calls it before a call joins.
package com.netease.yunxin.nertc.nertcvideocall.model

open class NERtcCallExtension {
    open fun configVideoConfigBeforeJoin() {}
}
