package com.app.xqapp.adapter;

/** Named by the search screen's switch list callback. */
public class SwitchListAdapter {
}
