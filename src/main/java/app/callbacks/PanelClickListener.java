/*
 * Dispatches a click by integer kind. Kind 0 goes to AtlasActivity, 1 goes to BrowserActivity's
 * panel handler, 2 types the digit 1 on the unlock keypad, and any other value goes to
 * FourFragment's download opener. Each branch casts the stored target to its own type, so the
 * constructor's kind and target must agree.
 */
package app.callbacks;

import android.view.View;

import com.app.xqapp.AtlasActivity;
import com.app.xqapp.BrowserActivity;
import com.app.xqapp.databinding.DialogUnlockBinding;
import com.app.xqapp.fragment.FourFragment;

public final class PanelClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PanelClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch(kind) {
            default:
                FourFragment.openDownload((FourFragment) target, view);
                break;
            case 0:
                AtlasActivity.handleClick((AtlasActivity) target, view);
                break;
            case 1:
                BrowserActivity.handlePanelClick((BrowserActivity) target, view);
                break;
            case 2:
                DialogUnlockBinding binding = (DialogUnlockBinding) target;
                // The digit is appended rather than replacing the text, so the field builds up the
                // typed digits.
                binding.textInputEditText2.setText(binding.textInputEditText2.getText().toString() + "1");
                break;
        }
    }
}
