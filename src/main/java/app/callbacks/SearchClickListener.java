/*
 * Dispatches a click by selector. Case 0 finishes the first activity together with the activities
 * below it in the same task that share its affinity. Case 1 runs the search activity's search,
 * case 2 shares content from the fifth fragment, and other values open the second fragment's menu.
 */
package app.callbacks;

/** 按 selector 分发点击事件 */
public final class SearchClickListener implements android.view.View.OnClickListener {
    /**
     * Selector 0 expects the FirstActivity, 1 a SearchAppActivity, 2 a FiveFragment,
     * others a TwoFragment.
     */
    public final int selector;
    public final Object target;

    public SearchClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (selector) {
            case 0:
                ((com.app.xqapp.FirstActivity) target).finishAffinity();
                break;
            case 1:
                com.app.xqapp.SearchAppActivity.onSearchClick((com.app.xqapp.SearchAppActivity) target, view);
                break;
            case 2:
                com.app.xqapp.fragment.FiveFragment.shareContent((com.app.xqapp.fragment.FiveFragment) target, view);
                break;
            default:
                com.app.xqapp.fragment.TwoFragment.onMenuClick((com.app.xqapp.fragment.TwoFragment) target, view);
                break;
        }
    }
}
