/*
 * Forwards a click inside a bottom sheet, together with that sheet, to a static handler: selector
 * 0 goes to the main activity's cancel handler and any other value goes to FourFragment's dismiss
 * handler.
 */
package app.callbacks;

/** 按 selector 分发底部弹窗中的点击 */
public final class BottomSheetClickListener implements android.view.View.OnClickListener {
    public final int selector;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public BottomSheetClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, int selector) {
        this.selector = selector;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (selector) {
            case 0:
                com.app.xqapp.MainActivity.onSheetCancelClick(dialog, view);
                break;
            default:
                com.app.xqapp.fragment.FourFragment.dismissDialog(dialog, view);
                break;
        }
    }
}
