package com.app.xqapp;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Named by ClickListener 0: its back control. */
public class AaaActivity extends AppCompatActivity {

    /**
     * Back control: behaves exactly like the system back key.
     */
    public static void handleClick(AaaActivity activity, View view) {
        activity.onBackPressed();
    }
}
