/*
 * Holds an activity, a dialog and a selector, and on a click downcasts both and forwards them with
 * the view to a static confirm handler. Selector 0 goes to the details activity's dialog confirm
 * handler with an alert dialog. Any other value goes to the main activity's sheet confirm handler
 * with a bottom sheet dialog.
 */
package app.callbacks;

/** 按 selector 分发对话框按钮点击 */
public final class DialogButtonClickListener implements android.view.View.OnClickListener {
    public final int selector;
    public final com.app.xqapp.base.BaseActivity activity;
    public final androidx.appcompat.app.AppCompatDialog dialog;

    public DialogButtonClickListener(
            com.app.xqapp.base.BaseActivity activity,
            androidx.appcompat.app.AppCompatDialog dialog, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View v) {
        // A mismatched pairing, such as selector 1 with an alert dialog, fails with
        // ClassCastException at the casts below.
        switch (selector) {
            case 0: {
                com.app.xqapp.AppDetailsActivity self = (com.app.xqapp.AppDetailsActivity) activity;
                androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) dialog;
                com.app.xqapp.AppDetailsActivity.onDialogConfirmClick(self, d, v);
                break;
            }
            default: {
                com.app.xqapp.MainActivity self = (com.app.xqapp.MainActivity) activity;
                com.google.android.material.bottomsheet.BottomSheetDialog d =
                    (com.google.android.material.bottomsheet.BottomSheetDialog) dialog;
                com.app.xqapp.MainActivity.onSheetConfirmClick(self, d, v);
                break;
            }
        }
    }
}
