/*
 * Sniffing screen with four tab titles, 网页, 图片, 视频 and 音频. Outside callbacks reach it through
 * static methods: one starts the activity's search, two label a tab by its position, and one opens
 * a switch list row's 链接 with ACTION_VIEW.
 */
package com.app.xqapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.app.xqapp.adapter.SwitchListAdapter;
import com.app.xqapp.base.BaseActivity;
import com.app.xqapp.databinding.ActivityLanzouBinding;
import com.app.xqapp.fragment.SniffAudioFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

/** Named by the sniffing callbacks: its tabs, the pages they add to, and its controls. */
public class SearchActivity extends BaseActivity<ActivityLanzouBinding> {
    /**
     * Tab positions must be 0 to 3; any other position throws ArrayIndexOutOfBoundsException when
     * a tab is labelled.
     */
    private static final String[] TITLES = {"网页", "图片", "视频", "音频"};
    public SniffAudioFragment sniffImageFragment;
    public SniffAudioFragment sniffVideoFragment;
    public SniffAudioFragment sniffAudioFragment;

    @Override
    public void initActivity(Bundle savedInstanceState) {
    }

    public static void onSearchClick(SearchActivity activity, View view) {
        activity.onSearchRequested();
    }

    public static void onSearchTabSelected(SearchActivity activity, TabLayout.Tab tab, int position) {
        tab.setText(TITLES[position]);
    }

    public static void onSearchTab(SearchActivity activity, TabLayout.Tab tab, int position) {
        tab.setText(TITLES[position]);
    }

    public static void onSwitchItemClick(SearchActivity activity, SwitchListAdapter adapter, View view, HashMap item, int position) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(item.get("链接")))));
    }
}
