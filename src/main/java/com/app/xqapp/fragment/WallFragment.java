/*
 * Refresh hook for a wallpaper list; it ends the pull-to-refresh spinner straight away without
 * loading anything.
 */
package com.app.xqapp.fragment;

import androidx.fragment.app.Fragment;

import com.app.xqapp.databinding.FragmentWallBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Named by FragmentCallbacks: a wallpaper list that refreshes. */
public class WallFragment extends Fragment {

    public static void refresh(WallFragment fragment, FragmentWallBinding binding, RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
    }
}
