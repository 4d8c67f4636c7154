package com.app.xqapp;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.xqapp.base.BaseAdapter;

/** Named by the short-video callbacks: its list and its menu control. */
public class ShortVideoActivity extends AppCompatActivity {
    /**
     * Null until assigned.
     */
    public BaseAdapter shortVideoAdapter;

    public static void onMenuClick(ShortVideoActivity activity, View view) {
        // Menu control opens the options menu.
        activity.openOptionsMenu();
    }
}
