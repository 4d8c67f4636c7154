/*
 * Dispatches a click by selector over an untyped target. Case 0 stops the first activity's timer
 * and opens the main activity, and cases 1 to 3 forward to static close or menu handlers. Any
 * other value calls handleClick on a ClickHandler.
 */
package app.callbacks;

/** 按 selector 分发点击事件 */
public final class MainClickListener implements android.view.View.OnClickListener {
    public final int selector;
    public final Object target;

    public MainClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (selector) {
            case 0:
                com.app.xqapp.FirstActivity activity = (com.app.xqapp.FirstActivity) target;
                // The cancel comes before the start so scheduled ticks stop once the user leaves
                // by this button.
                activity.timer.cancel();
                activity.startActivity(new android.content.Intent(activity.context, com.app.xqapp.MainActivity.class));
                break;
            case 1:
                com.app.xqapp.MainActivity.onSheetCloseClick((com.google.android.material.bottomsheet.BottomSheetDialog) target, view);
                break;
            case 2:
                com.app.xqapp.fragment.OneFragment.onMenuClick((com.app.xqapp.fragment.OneFragment) target, view);
                break;
            case 3:
                com.app.xqapp.fragment.WebFragment.onMenuClick((com.app.xqapp.fragment.WebFragment) target, view);
                break;
            default:
                ((widget.ClickHandler) target).handleClick();
                break;
        }
    }
}
