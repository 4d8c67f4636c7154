/*
 * Opens a clicked banner's 链接 with an app that can view it, starting from the clicked view's
 * context.
 */
package com.app.xqapp.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.banner.BannerItem;

/** Banner clicks: open the banner's 链接. */
public class BannerAdapter {

    public static void handleClick(BannerItem item, View view) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(item.get("链接")))));
    }
}
