/*
 * Dispatches a click by selector. Case 0 stops the first activity's timer and opens the main
 * activity, case 1 closes a bottom sheet through the folder activity's handler, and other values
 * go to the second fragment's search handler.
 */
package app.callbacks;

/** 按 selector 分发点击事件 */
public final class DispatchClickListener implements android.view.View.OnClickListener {
    public final int selector;
    public final Object target;

    public DispatchClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (selector) {
            case 0:
                com.app.xqapp.FirstActivity self = (com.app.xqapp.FirstActivity) target;
                // Cancelling the timer before starting the main activity stops further scheduled
                // ticks from running after this click.
                self.timer.cancel();
                self.startActivity(new android.content.Intent(self.context, com.app.xqapp.MainActivity.class));
                break;
            case 1:
                com.app.xqapp.LanzouFolderActivity.onSheetCloseClick((com.google.android.material.bottomsheet.BottomSheetDialog) target, view);
                break;
            default:
                com.app.xqapp.fragment.TwoFragment.onSearchClick((com.app.xqapp.fragment.TwoFragment) target, view);
                break;
        }
    }
}
