package widget;

/** What MainClickListener's callers hand in to be clicked. */
public interface ClickHandler {
    /**
     * MainClickListener 9 calls this on click, as the tests check.
     */
    void handleClick();
}
