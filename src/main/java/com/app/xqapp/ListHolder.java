package com.app.xqapp;

/** Holds the host of a folder list. */
public class ListHolder {
    /**
     * Public and unset here; stays null until a caller assigns it.
     */
    public app.util.Host host;
}
