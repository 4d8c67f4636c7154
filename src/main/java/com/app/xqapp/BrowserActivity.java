/*
 * Shows a web page in an in-app WebView with scripts enabled, starting from the address in the
 * intent extra 网址. Three toolbar controls get listeners built with this activity, and the public
 * static methods let such outside callbacks reach the private actions: stepping back, reloading,
 * opening the current page in another app, and loading a result row's 链接 in the same view.
 */
package com.app.xqapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.app.xqapp.base.BaseActivity;
import com.app.xqapp.databinding.ActivityBrowserBinding;

import java.util.HashMap;

import app.callbacks.ButtonClickListener;
import app.callbacks.PanelClickListener;
import app.callbacks.ViewClickListener;

/** 浏览器：显示 网址 */
public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.web.setWebViewClient(new WebViewClient());
        binding.web.loadUrl(String.valueOf(getIntent().getStringExtra("网址")));
        binding.back.setOnClickListener(new ViewClickListener(0, this));
        binding.reload.setOnClickListener(new PanelClickListener(1, this));
        binding.menu.setOnClickListener(new ButtonClickListener(0, this));
    }

    // 网页能后退就后退，否则关闭
    private void goBack(View view) {
        // Back walks the page history first; only when none is left does the screen close.
        if (binding.web.canGoBack()) {
            binding.web.goBack();
        } else {
            finish();
        }
    }

    private void reload(View view) {
        binding.web.reload();
    }

    // 用系统浏览器打开当前网址
    private void openInBrowser(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(binding.web.getUrl()))));
    }

    /**
     * A result row replaces the current page in place rather than opening a new screen.
     */
    private void loadResult(HashMap item) {
        binding.web.loadUrl(String.valueOf(item.get("链接")));
    }

    public static void handleClick(BrowserActivity activity, View view) {
        activity.goBack(view);
    }

    public static void handlePanelClick(BrowserActivity activity, View view) {
        activity.reload(view);
    }

    public static void onMenuClick(BrowserActivity activity, View view) {
        activity.openInBrowser(view);
    }

    public static void onResultItemClick(BrowserActivity activity, String[] extra, View view, HashMap item, int position) {
        activity.loadResult(item);
    }
}
