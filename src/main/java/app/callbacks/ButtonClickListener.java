/*
 * Dispatches a click to one of six actions picked by selector, casting the untyped target to
 * whatever that action needs. Five cases forward the click to static menu, close or donate
 * handlers on activities or a fragment. Case 1 instead edits an unlock dialog's text field
 * directly.
 */
package app.callbacks;

/** 按 selector 分发点击事件 */
public final class ButtonClickListener implements android.view.View.OnClickListener {
    public final int selector;
    public final Object target;

    public ButtonClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (selector) {
            case 0:
                com.app.xqapp.BrowserActivity.onMenuClick((com.app.xqapp.BrowserActivity) target, view);
                break;
            case 1:
                com.app.xqapp.databinding.DialogUnlockBinding binding = (com.app.xqapp.databinding.DialogUnlockBinding) target;
                String text = binding.textInputEditText2.getText().toString();
                // Appends the digit 2 to the current text, so "71" becomes "712"; the button types
                // one digit at the end of the field.
                binding.textInputEditText2.setText(text + "2");
                break;
            case 2:
                com.app.xqapp.LanzouFolderActivity.onMenuClick((com.app.xqapp.LanzouFolderActivity) target, view);
                break;
            case 3:
                androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) target;
                com.app.xqapp.MainActivity.onDialogCloseClick(d, view);
                break;
            case 4:
                com.app.xqapp.ShortVideoActivity.onMenuClick((com.app.xqapp.ShortVideoActivity) target, view);
                break;
            default:
                com.app.xqapp.fragment.FourFragment.onDonateClick((com.app.xqapp.fragment.FourFragment) target, view);
                break;
        }
    }
}
