/*
 * Dispatches a click by integer kind. Kind 0 appends the digit 0 to an unlock dialog's input
 * field, 1 forwards to BannerAdapter with a BannerItem, and any other value forwards to
 * AppListFragment with its FragmentAppListBinding. The target is cast per branch, so it must match
 * the kind given to the constructor.
 */
package app.callbacks;

import android.view.View;

import app.banner.BannerItem;

import com.app.xqapp.adapter.BannerAdapter;
import com.app.xqapp.databinding.DialogUnlockBinding;
import com.app.xqapp.databinding.FragmentAppListBinding;
import com.app.xqapp.fragment.AppListFragment;

public final class DigitClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DigitClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch(kind) {
            default:
                AppListFragment.handleClick((FragmentAppListBinding) target, view);
                break;
            case 0:
                DialogUnlockBinding binding = (DialogUnlockBinding) target;
                binding.textInputEditText2.setText(binding.textInputEditText2.getText().toString() + "0");
                break;
            case 1:
                BannerAdapter.handleClick((BannerItem) target, view);
        }


    }
}
