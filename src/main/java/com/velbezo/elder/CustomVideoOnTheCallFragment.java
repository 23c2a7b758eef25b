/*
 * On-the-call video fragment that inflates its own layout and registers its two video views and
 * the hang-up and switch-camera buttons with the parent class under the parent's view keys.
 */
package com.velbezo.elder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.yunxin.nertc.ui.p2p.fragment.onthecall.VideoOnTheCallFragment;

public class CustomVideoOnTheCallFragment extends VideoOnTheCallFragment {

    @Override
    protected View toCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated root is returned unattached and the container
        // only provides layout parameters.
        return inflater.inflate(R.layout.fragment_video_on_the_call, container, false);
    }

    @Override
    protected void toBindView() {
        View rootView = getRootView();
        // Returns early when no root view exists, leaving all four keys unbound.
        if (rootView == null) {
            return;
        }
        // Each key gets the view with the matching id from this layout.
        bindView(getViewKeyVideoViewSmall(), rootView.findViewById(R.id.videoViewSmall));
        bindView(getViewKeyVideoViewBig(), rootView.findViewById(R.id.videoViewBig));
        bindView(getViewKeyImageHangup(), rootView.findViewById(R.id.ivHangUp));
        bindView(getViewKeyImageSwitchCamera(), rootView.findViewById(R.id.ivSwitchCamera));
    }
}
