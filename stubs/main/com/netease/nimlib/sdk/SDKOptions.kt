// Stand-in for the IM SDK's options (stubs/, see README).
package com.netease.nimlib.sdk

class SDKOptions {
    @JvmField
    var appKey: String? = null
}
