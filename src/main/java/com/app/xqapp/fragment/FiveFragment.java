/*
 * Builds a tabbed page whose tabs come from FirstActivity.lanzou. It first sets the title and
 * subtitle from FirstActivity.config and rounds two cards. Each lanzou entry becomes a WebFragment
 * built from its "链接" value, its index and its "置顶" list, and its "标题" value becomes the matching
 * tab label in a ViewPager2. The icon card opens a system share chooser with the config's "分享内容"
 * text. FirstActivity.lanzou and FirstActivity.config must be filled before onInitView runs.
 */
package com.app.xqapp.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConfigTextHelper;

import com.app.xqapp.FirstActivity;
import com.app.xqapp.adapter.ViewPager2Adapter;
import com.app.xqapp.base.BaseFragment;
import com.app.xqapp.databinding.FragmentFiveBinding;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utils.AppUtils;

public class FiveFragment extends BaseFragment<FragmentFiveBinding> {

    /**
     * Filled in step with titles, one element per lanzou entry, so index i of both lists describes
     * the same entry and the tab mediator can read titles by pager position.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public AgentWeb mAgentWeb;

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState, @NonNull FragmentFiveBinding binding, @NonNull FragmentActivity activity) {
        ConfigTextHelper.setText(FirstActivity.config, "界面二标题", binding.title);
        ConfigTextHelper.setText(FirstActivity.config, "界面二副标题", binding.subtitle);
        //设置卡片圆角
        AppUtils.setRoundRect(context, binding.cardOne, 12, 12, 0, 0);
        AppUtils.setRoundRect(context, binding.cardTwo, 24, 24, 24, 24);

        binding.iconCard.setOnClickListener(v -> shareTextContent(v));

        // Only NullPointerException is caught, for example when FirstActivity.lanzou is null; the
        // loop then stops before the adapter and mediator are set, and the pager stays empty.
        try {
            for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
                // The "置顶" value is serialized to JSON and parsed back as
                // ArrayList<HashMap<String, Object>> to give WebFragment a list of that type; an
                // absent value serializes to "null", which parses back to null.
                mFragments.add(new WebFragment(String.valueOf(FirstActivity.lanzou.get(i).get("链接")), i, new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get("置顶")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType())));
                // String.valueOf turns a missing "标题" into the text "null" instead of throwing.
                titles.add(String.valueOf(FirstActivity.lanzou.get(i).get("标题")));
            }
            ViewPager2Adapter adapter = new ViewPager2Adapter(context, mFragments);
            binding.viewpager.setAdapter(adapter);
            // Keeps up to three pages on each side of the current one alive, so with seven or more
            // tabs up to seven WebFragments hold their views at once.
            binding.viewpager.setOffscreenPageLimit(3);
            // Swiping is turned off, so pages change through the tabs rather than by dragging.
            binding.viewpager.setUserInputEnabled(false);

            // Called once per tab position, and titles has exactly as many entries as mFragments.
            TabLayoutMediator mediator = new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> tab.setText(titles.get(position)));
            mediator.attach();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }

    /**
     * 分享文本内容
     */
    private void shareTextContent(View v) {
        // A missing "分享内容" key is shared as the text "null"; the chooser lets the user pick the
        // target app every time.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
        shareIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(FirstActivity.config.get("分享内容")));//分享内容
        shareIntent.setType("text/plain");//设置分享内容的类型
        //创建分享的Dialog
        shareIntent = Intent.createChooser(shareIntent, "分享到");
        startActivity(shareIntent);
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Lets code that holds a FiveFragment trigger the private share handler.
     */
    public static void shareContent(FiveFragment fragment, View view) {
        fragment.shareTextContent(view);
    }
}
