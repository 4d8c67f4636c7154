/*
 * Dispatches a click by integer kind. Kind 0 forwards to BrowserActivity, 1 deletes the last
 * character of the unlock dialog's input, and any other value dismisses the stored
 * BottomSheetDialog.
 */
package app.callbacks;

import android.view.View;

import com.app.xqapp.BrowserActivity;
import com.app.xqapp.databinding.DialogUnlockBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch(kind) {
            default:
                ((BottomSheetDialog) target).dismiss();
                break;
            case 0:
                BrowserActivity.handleClick((BrowserActivity) target, view);
                break;
            case 1:
                try {
                    DialogUnlockBinding binding = (DialogUnlockBinding) target;
                    // On an empty field, substring(0, -1) throws StringIndexOutOfBoundsException.
                    // That exception is caught and logged, so backspace on empty input leaves the
                    // text unchanged.
                    binding.textInputEditText2.setText(
                            String.valueOf(binding.textInputEditText2.getText())
                                    .substring(0, binding.textInputEditText2.getText().length() - 1));
                } catch (StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
        }
    }
}
