/*
 * Shows one web page per fragment: the link is kept in the arguments, the page loads in lazyLoad,
 * and two controls go back in history or reload. onInitView must have run before lazyLoad or the
 * static hooks, since each of them uses binding.web.
 */
package com.app.xqapp.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.app.xqapp.base.BaseFragment;
import com.app.xqapp.databinding.FragmentWebBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.callbacks.ActionClickListener;
import app.callbacks.MainClickListener;

/** 一个分类的网页，第一次显示时加载 链接 */
public class WebFragment extends BaseFragment<FragmentWebBinding> {
    // 系统重建页面时用无参构造，链接从 arguments 取回
    public WebFragment() {
    }

    /**
     * Only the link goes into the arguments; arguments survive the system re-creating the
     * fragment, while constructor fields do not.
     */
    public WebFragment(String link, int index, ArrayList<HashMap<String, Object>> pinned) {
        Bundle args = new Bundle();
        args.putString("link", link);
        setArguments(args);
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState, @NonNull FragmentWebBinding binding, @NonNull FragmentActivity activity) {
        binding.web.getSettings().setJavaScriptEnabled(true);
        // Without a client of its own, a link click would leave the WebView for another app; this
        // keeps navigation inside the view.
        binding.web.setWebViewClient(new WebViewClient());
        binding.back.setOnClickListener(new ActionClickListener(5, this));
        binding.refresh.setOnClickListener(new MainClickListener(3, this));
    }

    @Override
    public void lazyLoad() {
        // requireArguments throws if the fragment came from the no-argument constructor and was
        // never given arguments.
        binding.web.loadUrl(requireArguments().getString("link"));
    }

    /**
     * Does nothing when the view has no earlier page in its history.
     */
    private void goBack(View view) {
        if (binding.web.canGoBack()) {
            binding.web.goBack();
        }
    }

    private void reload(View view) {
        binding.web.reload();
    }

    public static void handleClick(WebFragment fragment, View view) {
        fragment.goBack(view);
    }

    public static void onMenuClick(WebFragment fragment, View view) {
        fragment.reload(view);
    }
}
