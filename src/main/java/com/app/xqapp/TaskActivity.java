package com.app.xqapp;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Named by ActionClickListener 3: its back control. */
public class TaskActivity extends AppCompatActivity {

    public static void handleClick(TaskActivity activity, View view) {
        // Back control: same as the system back key.
        activity.onBackPressed();
    }
}
