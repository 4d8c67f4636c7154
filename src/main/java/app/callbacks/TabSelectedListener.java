/*
 * Supplies tab titles for a TabLayoutMediator by passing each tab and its position to a static
 * method for the stored activity. Kind 0 uses LanzouActivity.setTabTitle. Any other kind casts the
 * activity to SearchActivity, so a mismatched activity fails with ClassCastException when the tabs
 * are configured.
 */
package app.callbacks;

import com.app.xqapp.LanzouActivity;
import com.app.xqapp.SearchActivity;
import com.app.xqapp.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabSelectedListener implements TabLayoutMediator.TabConfigurationStrategy {
    public final BaseActivity activity;
    public final int kind;

    public TabSelectedListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        switch(kind) {
            default:
                SearchActivity.onSearchTab((SearchActivity) activity, tab, position);
                break;
            case 0:
                LanzouActivity.setTabTitle((LanzouActivity) activity, tab, position);
                break;
        }
    }
}
