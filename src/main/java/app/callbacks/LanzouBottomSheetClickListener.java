/*
 * Forwards a click in a bottom sheet, with its activity and sheet, to a static handler chosen by
 * selector. Selector 0 goes to the folder activity's sheet option handler, and any other value
 * goes to the main activity's sheet action handler. Only the activity is downcast; the sheet is
 * passed on as stored.
 */
package app.callbacks;

/** 按 selector 分发底部弹窗中的点击 */
public final class LanzouBottomSheetClickListener implements android.view.View.OnClickListener {
    public final int selector;
    public final com.app.xqapp.base.BaseActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public LanzouBottomSheetClickListener(
            com.app.xqapp.base.BaseActivity activity,
            com.google.android.material.bottomsheet.BottomSheetDialog dialog, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The activity must be a LanzouFolderActivity for selector 0 and a MainActivity otherwise,
        // or the cast throws ClassCastException.
        switch (selector) {
            case 0: {
                com.app.xqapp.LanzouFolderActivity self = (com.app.xqapp.LanzouFolderActivity) activity;
                com.app.xqapp.LanzouFolderActivity.onSheetOptionClick(self, dialog, view);
                break;
            }
            default: {
                com.app.xqapp.MainActivity self = (com.app.xqapp.MainActivity) activity;
                com.app.xqapp.MainActivity.onSheetActionClick(self, dialog, view);
                break;
            }
        }
    }
}
