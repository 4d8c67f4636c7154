package app.callbacks;

/** 按 selector 分发点击事件 */
public final class MainClickListener implements android.view.View.OnClickListener {
    /**
     * Selector 0 to 3 name specific target types; every other value treats target as a
     * widget.ClickHandler.
     */
    public final int selector;
    public final Object target;

    public MainClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View p1) {
        switch (selector) {
            case 0:
                com.app.xqapp.FirstActivity a1 = (com.app.xqapp.FirstActivity) target;
                // Stopping the timer first keeps the countdown from opening MainActivity again
                // after this click.
                a1.timer.cancel();
                android.content.Context context = a1.context;
                a1.startActivity(new android.content.Intent(context, com.app.xqapp.MainActivity.class));
                break;
            case 1:
                com.app.xqapp.MainActivity.onSheetCloseClick((com.google.android.material.bottomsheet.BottomSheetDialog) target, p1);
                break;
            case 2:
                com.app.xqapp.fragment.OneFragment.onMenuClick((com.app.xqapp.fragment.OneFragment) target, p1);
                break;
            case 3:
                com.app.xqapp.fragment.WebFragment.onMenuClick((com.app.xqapp.fragment.WebFragment) target, p1);
                break;
            default:
                ((widget.ClickHandler) target).handleClick();
                break;
        }
    }
}
