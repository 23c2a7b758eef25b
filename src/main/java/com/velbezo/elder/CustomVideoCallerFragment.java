/*
 * Caller-side video fragment that inflates its own layout and hands its cancel button and preview
 * view to the parent class under the parent's view keys.
 */
package com.velbezo.elder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.yunxin.nertc.ui.p2p.fragment.caller.VideoCallerFragment;

public class CustomVideoCallerFragment extends VideoCallerFragment {

    @Override
    protected View toCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot set to false the inflated view comes back unattached and the container
        // only supplies layout parameters.
        return inflater.inflate(R.layout.fragment_video_caller, container, false);
    }

    @Override
    protected void toBindView() {
        View rootView = getRootView();
        // Without a root view there is nothing to look up, so no view gets bound.
        if (rootView == null) {
            return;
        }
        bindView(getViewKeyImageCancel(), rootView.findViewById(R.id.ivCancel));
        bindView(getViewKeyVideoViewPreview(), rootView.findViewById(R.id.videoViewPreview));
    }
}
