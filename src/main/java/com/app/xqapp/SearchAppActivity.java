/*
 * App search screen holding an address and result rows for outside callbacks; onSearchClick starts
 * the activity's search through onSearchRequested.
 */
package com.app.xqapp;

import android.os.Bundle;
import android.view.View;

import com.app.xqapp.base.BaseActivity;
import com.app.xqapp.databinding.DialogTextBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** Named by the app search callbacks: its address, results and search control. */
public class SearchAppActivity extends BaseActivity<DialogTextBinding> {
    public String url;
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
    }

    public static void onSearchClick(SearchAppActivity activity, View view) {
        activity.onSearchRequested();
    }
}
