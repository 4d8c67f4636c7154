/*
 * Category screen that turns FirstActivity.lanzou, filled by the splash screen, into one tab and
 * one AppListFragment page per entry. initActivity styles the bars and cards, wires the back
 * button, then initData builds fragments and titles in matching order and attaches the tab
 * mediator. The public static helpers give listener classes access to the private tab-title and
 * back handlers.
 */
package com.app.xqapp;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.xqapp.adapter.ViewPager2Adapter;
import com.app.xqapp.base.BaseActivity;
import com.app.xqapp.databinding.ActivityLanzouBinding;
import com.app.xqapp.fragment.AppListFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callbacks.ActionClickListener;
import app.callbacks.TabSelectedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import utils.AppUtils;

public class LanzouActivity extends BaseActivity<ActivityLanzouBinding> {
    /**
     * mFragments and titles are parallel lists: index i in both comes from lanzou entry i, and tab
     * i shows page i.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ViewPager2Adapter mAdapter;

    private void initData() {
        for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
            // Each page gets the entry's "链接" text, its index, and its "置顶" list, converted to
            // typed maps by a Gson round trip.
            mFragments.add(
                    new AppListFragment(
                            String.valueOf(FirstActivity.lanzou.get(i).get("链接")),
                            i,
                            new Gson()
                                    .fromJson(
                                            new Gson()
                                                    .toJson(FirstActivity.lanzou.get(i).get("置顶")),
                                            new TypeToken<ArrayList<HashMap<String, Object>>>() {}
                                                    .getType())));
            titles.add(String.valueOf(FirstActivity.lanzou.get(i).get("标题")));
        }

        mAdapter = new ViewPager2Adapter(context, this.mFragments);
        binding.viewpager.setAdapter(this.mAdapter);

        // Keeps every page alive; ViewPager2 rejects a limit of 0, so Math.max keeps it at 1 or
        // more even with no categories.
        binding.viewpager.setOffscreenPageLimit(Math.max(1, mFragments.size()));

        // The mediator creates one tab per adapter page and must be attached after the adapter is
        // set.
        new TabLayoutMediator(binding.tabs, binding.viewpager, new TabSelectedListener(this, 0)).attach();
    }

    private void applyTabTitle(TabLayout.Tab tab, int position) {
        // position indexes titles, so it must stay below the count built in initData.
        tab.setText(titles.get(position));
    }

    // 点击返回按钮时关闭当前Activity
    private void handleBackClick(View view) {
        this.onBackPressed();
    }

    public static void setTabTitle(
            LanzouActivity activity, TabLayout.Tab tab, int position) {
        activity.applyTabTitle(tab, position);
    }

    public static void onBackClicked(LanzouActivity activity, View view) {
        activity.handleBackClick(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.lanzou_status_bar);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarDarkFont(false);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.back.setOnClickListener(new ActionClickListener(1, this));
        AppUtils.setRoundRect(context, binding.cardOne, 18, 18, 0, 0);
        AppUtils.setRoundRect(context, binding.cardTwo, 24, 24, 24, 24);
        initData();
    }
}
