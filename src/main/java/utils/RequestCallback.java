package utils;

import com.app.xqapp.SearchAppActivity;

/** A request's callback, holding the search screen that made it. */
public class RequestCallback {
    /**
     * Null until whoever creates the callback assigns it.
     */
    public SearchAppActivity activity;
}
