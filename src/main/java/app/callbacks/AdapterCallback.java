/*
 * One object serves three callback interfaces: list item clicks, tab setup for a
 * TabLayoutMediator, and touch-exploration changes. Each method casts the shared owner to the type
 * it needs. Only onItemClick reads kind. The other two methods assume the owner is a
 * SearchActivity or a SearchHolder, so an instance should be registered only for the interface its
 * owner fits.
 */
package app.callbacks;

import android.text.InputType;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

import app.holder.SearchHolder;

import com.app.xqapp.AppDetailsActivity;
import com.app.xqapp.SearchActivity;
import com.app.xqapp.base.BaseAdapter;
import com.app.xqapp.fragment.OneFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;

public final class AdapterCallback implements BaseAdapter.OnItemClickListener, TabLayoutMediator.TabConfigurationStrategy, AccessibilityManagerCompat.TouchExplorationStateChangeListener {
    public final Object owner;
    public final int kind;

    public AdapterCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        switch(kind) {
            // Any kind other than 0 is treated as a OneFragment click, and the item data must be a
            // HashMap.
            default:
                OneFragment.handleItemClick((OneFragment) owner, view, (HashMap) data, position);
                break;
            case 0:
                AppDetailsActivity.handleItemClick((AppDetailsActivity) owner, view, (HashMap) data, position);
                break;
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        SearchActivity.onSearchTabSelected((SearchActivity) owner, tab, position);
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        SearchHolder holder = (SearchHolder) owner;
        // Only input views that take no typed input (InputType.TYPE_NULL) are affected, and a null
        // inputView leaves accessibility unchanged.
        if (holder.inputView != null && holder.inputView.getInputType() == InputType.TYPE_NULL) {
            // Hides the item from accessibility while touch exploration is on and restores it after.
            ViewCompat.setImportantForAccessibility(holder.itemView, enabled ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }
}
