/*
 * Video call activity that replaces the library's call fragments under keys 1 and 3 with this
 * app's caller and on-the-call fragments, each inflating its own layout.
 */
package com.velbezo.elder;

import com.netease.yunxin.nertc.ui.base.CallParam;
import com.netease.yunxin.nertc.ui.p2p.P2PCallFragmentActivity;
import com.netease.yunxin.nertc.ui.p2p.P2PUIConfig;

public class CustomVideoCallActivity extends P2PCallFragmentActivity {

    @Override
    protected P2PUIConfig provideUIConfig(CallParam param) {
        return new P2PUIConfig.Builder()
                .customCallFragmentByKey(1, new CustomVideoCallerFragment())
                .customCallFragmentByKey(3, new CustomVideoOnTheCallFragment())
                .build();
    }
}
