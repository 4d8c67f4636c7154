/*
 * Bundles three callbacks that each forward to a static handler, with the two stored objects cast
 * to that handler's types. The contents of first and second decide which interface an instance may
 * serve. Item clicks need a SearchActivity and a SwitchListAdapter, refresh needs a WallFragment
 * and a FragmentWallBinding, and load-more needs an HlxSqAppFragment and a
 * FragmentMusicTwoBinding. Any other pairing fails with ClassCastException when the callback
 * fires.
 */
package app.callbacks;

import android.view.View;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.app.xqapp.SearchActivity;
import com.app.xqapp.adapter.SwitchListAdapter;
import com.app.xqapp.base.BaseAdapter;
import com.app.xqapp.databinding.FragmentMusicTwoBinding;
import com.app.xqapp.databinding.FragmentWallBinding;
import com.app.xqapp.fragment.HlxSqAppFragment;
import com.app.xqapp.fragment.WallFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

public final class FragmentCallbacks implements BaseAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener{
    public final Object first;
    public final Object second;

    public FragmentCallbacks(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        SearchActivity.onSwitchItemClick((SearchActivity) first, (SwitchListAdapter) second, view, (HashMap) data, position);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        WallFragment.refresh((WallFragment) first, (FragmentWallBinding) second, layout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        HlxSqAppFragment.loadMore((HlxSqAppFragment) first, (FragmentMusicTwoBinding) second, refreshLayout);
    }
}
