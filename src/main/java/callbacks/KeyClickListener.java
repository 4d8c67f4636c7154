/*
 * Appends the digit 5 to the end of the unlock dialog's second input field each time the bound
 * view is clicked.
 */
package callbacks;

import android.view.View;

import com.app.xqapp.databinding.DialogUnlockBinding;

/** 解锁键盘的 5 键：在输入框末尾追加 5 */
public final class KeyClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public KeyClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // target must be an unlock dialog binding, or this cast throws.
        DialogUnlockBinding binding = (DialogUnlockBinding) target;
        binding.textInputEditText2.setText(binding.textInputEditText2.getText().toString() + "5");
    }
}
