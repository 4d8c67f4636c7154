package com.app.xqapp;

/** Holds the request callback of a search's results. */
public class SearchResultAdapter {
    /**
     * Null until assigned; nothing in this class sets it.
     */
    public utils.RequestCallback callback;
}
