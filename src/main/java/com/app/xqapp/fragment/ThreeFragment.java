/*
 * Back control hook: clicking it makes the hosting activity handle a back press.
 */
package com.app.xqapp.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/** Named by ActionClickListener 4: its back control. */
public class ThreeFragment extends Fragment {

    public static void handleClick(ThreeFragment fragment, View view) {
        fragment.requireActivity().onBackPressed();
    }
}
