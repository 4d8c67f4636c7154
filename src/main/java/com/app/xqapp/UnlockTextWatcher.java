/*
 * Watches the unlock input: after each edit the whole text is compared with the password saved
 * under 密码 in the sp preferences, and only an exact match closes the dialog and opens the main
 * screen.
 */
package com.app.xqapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AlertDialog;

/** 输入与保存的密码一致时关闭解锁框并进入主页 */
public class UnlockTextWatcher implements TextWatcher {
    private final Activity owner;
    private final AlertDialog dialog;

    public UnlockTextWatcher(Activity owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Read on every edit, so a newly saved password applies at once without rebuilding the
        // watcher.
        String password = owner.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("密码", "");
        if (s.toString().equals(password)) {
            dialog.dismiss();
            owner.startActivity(new Intent(owner, MainActivity.class));
        }
    }
}
