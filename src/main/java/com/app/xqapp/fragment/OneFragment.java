/*
 * Static hooks that act for this fragment: a list row opens the address stored under its "url" key
 * in a viewing activity, and the menu control opens the hosting activity's options menu.
 */
package com.app.xqapp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/** Named by AdapterCallback and MainClickListener 2: its rows and menu control. */
public class OneFragment extends Fragment {

    public static void handleItemClick(OneFragment fragment, View view, HashMap item, int position) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(item.get("url")))));
    }

    public static void onMenuClick(OneFragment fragment, View view) {
        fragment.requireActivity().openOptionsMenu();
    }
}
