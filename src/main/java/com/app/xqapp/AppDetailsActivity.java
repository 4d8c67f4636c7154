/*
 * Gives the app details screen static entry points for outside callbacks: a list row click opens
 * the row's url with an app that can view it, and each dialog button only dismisses its dialog.
 */
package com.app.xqapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.xqapp.base.BaseActivity;
import com.app.xqapp.databinding.DialogTextBinding;

import java.util.HashMap;

/** Named by the app details callbacks: its rows and dialogs. */
public class AppDetailsActivity extends BaseActivity<DialogTextBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
    }

    public static void handleItemClick(AppDetailsActivity activity, View view, HashMap item, int position) {
        // Starting ACTION_VIEW throws ActivityNotFoundException if no installed app can handle the
        // address.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(item.get("url")))));
    }

    public static void onDialogConfirmClick(AppDetailsActivity activity, AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogCancelClick(AppDetailsActivity activity, AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDetailsClick(AppDetailsActivity activity, AlertDialog dialog, View view) {
        dialog.dismiss();
    }
}
