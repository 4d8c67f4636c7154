/*
 * Dispatches a click by selector. Case 0 appends the digit 3 to an unlock dialog's field, and
 * cases 1 to 3 forward to static back, option and sheet close handlers. The default case toggles
 * whether a helper's edit text shows its content masked or plain.
 */
package app.callbacks;

/** 按 selector 分发点击事件；默认分支切换密码明文/密文显示 */
public final class PasswordToggleClickListener implements android.view.View.OnClickListener {
    public final int selector;
    public final Object target;

    public PasswordToggleClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (selector) {
            case 0:
                com.app.xqapp.databinding.DialogUnlockBinding binding = (com.app.xqapp.databinding.DialogUnlockBinding) target;
                String text = binding.textInputEditText2.getText().toString();
                binding.textInputEditText2.setText(text + "3");
                break;
            case 1:
                com.app.xqapp.LanzouFolderActivity.onBackClick((com.app.xqapp.LanzouFolderActivity) target, view);
                break;
            case 2:
                com.app.xqapp.fragment.FourFragment.onOptionClick((com.app.xqapp.fragment.FourFragment) target, view);
                break;
            case 3:
                com.app.xqapp.fragment.SniffAudioFragment.onSheetCloseClick((com.google.android.material.bottomsheet.BottomSheetDialog) target, view);
                break;
            default:
                widget.PasswordToggleHelper helper = (widget.PasswordToggleHelper) target;
                // With no edit text attached the click does nothing, and the toggle state is not
                // updated either.
                if (helper.editText == null) return;
                // The cursor position is read before the transformation method is swapped and
                // restored afterwards, so the cursor stays where the user left it; a value of -1
                // means there is no selection and is not restored.
                int selectionEnd = helper.editText.getSelectionEnd();
                boolean hidden = helper.editText != null
                        && helper.editText.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod;
                if (hidden) helper.editText.setTransformationMethod(null);
                else helper.editText.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
                if (selectionEnd >= 0) helper.editText.setSelection(selectionEnd);
                // This runs after the swap so the helper reads the new masked or plain state.
                helper.updateToggleState();
                break;
        }
    }
}
