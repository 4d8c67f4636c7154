package com.app.xqapp.fragment;

import androidx.fragment.app.Fragment;

import com.app.xqapp.databinding.FragmentMusicTwoBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Named by the load-more callbacks: a list that loads more. */
public class HlxSqAppFragment extends Fragment {

    /**
     * Ends the load-more state at once; this call adds no rows to the list.
     */
    public static void loadMore(HlxSqAppFragment fragment, FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
    }
}
