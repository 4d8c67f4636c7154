/*
 * Routes a view click to a screen's static handler or to a keypad action, and the integer kind
 * fixed at construction picks the branch. Each branch casts the target to the type it expects, so
 * kind and target must be passed as a matching pair. A mismatch only shows up as a
 * ClassCastException when the view is clicked.
 */
package app.callbacks;

import android.view.View;

import com.app.xqapp.LanzouActivity;
import com.app.xqapp.MainActivity;
import com.app.xqapp.TaskActivity;
import com.app.xqapp.databinding.DialogUnlockBinding;
import com.app.xqapp.fragment.ThreeFragment;
import com.app.xqapp.fragment.WebFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch(kind) {
            // Any kind outside 0 to 4, negative values included, lands here.
            default:
                WebFragment.handleClick((WebFragment) target, view);
                break;
            case 0:
                DialogUnlockBinding binding1 = (DialogUnlockBinding) target;
                // Keypad digit 9 is appended to the current text, so typed digits build up in
                // order.
                binding1.textInputEditText2.setText(binding1.textInputEditText2.getText().toString() + "9");
                break;
            case 1:
                LanzouActivity.onBackClicked((LanzouActivity) target, view);
                break;
            case 2:
                MainActivity.handleClick((BottomSheetDialog) target, view);
                break;
            case 3:
                TaskActivity.handleClick((TaskActivity) target, view);
                break;
            case 4:
                ThreeFragment.handleClick((ThreeFragment) target, view);
                break;
        }
    }
}
