package com.app.xqapp;

import android.os.Bundle;
import android.view.View;

import com.app.xqapp.base.BaseActivity;
import com.app.xqapp.databinding.DialogTextBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** Named by the atlas callbacks: its images (listmap) and its back control. */
public class AtlasActivity extends BaseActivity<DialogTextBinding> {
    /**
     * Image rows; empty until filled, since initActivity adds nothing.
     */
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
    }

    /**
     * Back control: same as the system back key.
     */
    public static void handleClick(AtlasActivity activity, View view) {
        activity.onBackPressed();
    }
}
