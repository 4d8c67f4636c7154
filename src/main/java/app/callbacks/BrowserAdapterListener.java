/*
 * Serves as both an item click listener and a load-more listener over one untyped target and one
 * untyped extra. Item clicks go to the browser activity's result handler with extra read as a
 * string array, whatever the selector. Load-more calls go to HlxAppFragment when the selector is 1
 * and to MusicTwoFragment otherwise, with extra read as a fragment binding.
 */
package app.callbacks;

/** 条目点击转给 BrowserActivity，加载更多按 selector 转给对应的 Fragment */
public final class BrowserAdapterListener implements com.app.xqapp.base.BaseAdapter.OnItemClickListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final int selector;
    public final Object target;
    public final Object extra;

    public BrowserAdapterListener(int selector, Object target, Object extra) {
        this.selector = selector;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onItemClick(android.view.View view, int position, Object data) {
        // Item clicks require target to be a BrowserActivity and extra to be a String[], whatever
        // the selector; the data object must be a HashMap.
        com.app.xqapp.BrowserActivity.onResultItemClick((com.app.xqapp.BrowserActivity) target, (String[]) extra, view, (java.util.HashMap) data, position);
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        switch (selector) {
            case 1:
                com.app.xqapp.fragment.HlxAppFragment.loadMore((com.app.xqapp.fragment.HlxAppFragment) target, (com.app.xqapp.databinding.FragmentMusicTwoBinding) extra, refreshLayout);
                break;
            default:
                com.app.xqapp.fragment.MusicTwoFragment.loadMore((com.app.xqapp.fragment.MusicTwoFragment) target, (com.app.xqapp.databinding.FragmentMusicTwoBinding) extra, refreshLayout);
                break;
        }
    }
}
