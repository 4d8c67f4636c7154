/*
 * Keeps the rows handed to this fragment, in the order they arrive, and holds the hooks for its
 * player bottom sheet: one opens the sheet fully and one closes it.
 */
package com.app.xqapp.fragment;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.xqapp.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;

/** Named by the sniffing callbacks: the rows it is handed and its player sheet. */
public class SniffAudioFragment extends Fragment {
    /**
     * Filled only through addImages; nothing here removes or deduplicates rows.
     */
    public final ArrayList<HashMap<String, Object>> list = new ArrayList<>();

    public void addImages(HashMap<String, Object> map) {
        list.add(map);
    }

    /**
     * Only the dialog is used; forcing the expanded state shows the whole sheet instead of its
     * peek height.
     */
    public static void setupDialog(SniffAudioFragment fragment, BottomSheetDialog dialog, DialogMusicPlayBinding binding, DialogInterface dialogInterface) {
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public static void onSheetCloseClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }
}
