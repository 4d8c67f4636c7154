package com.app.xqapp.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/** Named by DispatchClickListener and SearchClickListener: its search and menu controls. */
public class TwoFragment extends Fragment {

    public static void onSearchClick(TwoFragment fragment, View view) {
        // Asks the host activity to start its search. The activity decides what follows.
        fragment.requireActivity().onSearchRequested();
    }

    public static void onMenuClick(TwoFragment fragment, View view) {
        fragment.requireActivity().openOptionsMenu();
    }
}
