/*
 * Holds an activity, a dialog and a selector, and on each click downcasts the first two and
 * forwards them with the clicked view to a static handler. Selector 0 goes to the details
 * activity's cancel handler, and any other value goes to the main activity's sheet option handler.
 */
package app.callbacks;

/** 按 selector 分发对话框按钮点击 */
public final class AppDetailsDialogClickListener implements android.view.View.OnClickListener {
    public final int selector;
    public final com.app.xqapp.base.BaseActivity activity;
    public final androidx.appcompat.app.AppCompatDialog dialog;

    public AppDetailsDialogClickListener(
            com.app.xqapp.base.BaseActivity activity,
            androidx.appcompat.app.AppCompatDialog dialog, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The casts below throw ClassCastException if the stored activity or dialog is not the
        // type this selector expects, for example selector 0 paired with a bottom sheet dialog.
        switch (selector) {
            case 0: {
                com.app.xqapp.AppDetailsActivity self = (com.app.xqapp.AppDetailsActivity) activity;
                androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) dialog;
                com.app.xqapp.AppDetailsActivity.onDialogCancelClick(self, d, view);
                break;
            }
            default: {
                com.app.xqapp.MainActivity self = (com.app.xqapp.MainActivity) activity;
                com.google.android.material.bottomsheet.BottomSheetDialog d =
                    (com.google.android.material.bottomsheet.BottomSheetDialog) dialog;
                com.app.xqapp.MainActivity.onSheetOptionClick(self, d, view);
                break;
            }
        }
    }
}
