/*
 * Gives the folder screen public row lists and static entry points for outside callbacks. The
 * sheet buttons only dismiss their sheet, the menu control opens the options menu, and the back
 * control acts as the system back.
 */
package com.app.xqapp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.app.xqapp.base.BaseActivity;
import com.app.xqapp.databinding.DialogTextBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;

/** Named by the folder callbacks: its rows (listmap, list), sheets and controls. */
public class LanzouFolderActivity extends BaseActivity<DialogTextBinding> {
    /**
     * Both lists start empty and are filled only from outside; nothing in this class reads them.
     */
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
    }

    public static void onSheetOptionClick(LanzouFolderActivity activity, BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onSheetCloseClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void setupDialog(LanzouFolderActivity activity, BottomSheetDialog dialog, DialogTextBinding binding, DialogInterface dialogInterface) {
        // Expanding fully shows the whole sheet at once instead of stopping at the collapsed peek
        // height.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public static void onMenuClick(LanzouFolderActivity activity, View view) {
        activity.openOptionsMenu();
    }

    public static void onBackClick(LanzouFolderActivity activity, View view) {
        activity.onBackPressed();
    }
}
