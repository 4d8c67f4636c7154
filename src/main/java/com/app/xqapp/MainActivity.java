/*
 * Main screen: three pages in a ViewPager2 under a tab bar titled 首页, 壁纸 and 我的, in the order the
 * fragments are added. The lanzou control starts LanzouActivity. The public static handlers give
 * outside dialog and sheet callbacks a way to close their dialog, and each one only dismisses it.
 */
package com.app.xqapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.app.xqapp.adapter.ViewPager2Adapter;
import com.app.xqapp.base.BaseActivity;
import com.app.xqapp.databinding.ActivityMainBinding;
import com.app.xqapp.fragment.FiveFragment;
import com.app.xqapp.fragment.FourFragment;
import com.app.xqapp.fragment.HcWallFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/** 主页：底部标签切换各页面 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * There must be one title per fragment in mFragments, in the same order, because the tab at
     * position i takes titles[i].
     */
    private final String[] titles = {"首页", "壁纸", "我的"};

    @Override
    public void initActivity(Bundle savedInstanceState) {
        mFragments.add(new FiveFragment());
        mFragments.add(new HcWallFragment("风景"));
        mFragments.add(new FourFragment());
        binding.viewpager.setAdapter(new ViewPager2Adapter(this, mFragments));
        // Swiping is turned off, so pages change only through the tabs.
        binding.viewpager.setUserInputEnabled(false);
        // attach must run after the adapter is set, since the mediator reads the pager's adapter
        // to create one tab per page and throws without one.
        new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> tab.setText(titles[position])).attach();
        binding.lanzou.setOnClickListener(v -> openLanzou(v));
    }

    /**
     * 打开软件分类
     */
    private void openLanzou(View v) {
        startActivity(new Intent(context, LanzouActivity.class));
    }

    public static void handleClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onSheetCancelClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onSheetCloseClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogCloseClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onSheetConfirmClick(MainActivity activity, BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogConfirm(MainActivity activity, BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onSheetOptionClick(MainActivity activity, BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onSheetActionClick(MainActivity activity, BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }
}
