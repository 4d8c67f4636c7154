/*
 * Shows a titled dialog that cannot be cancelled and holds a spinner, and keeps it in a static
 * field so other code can close it.
 */
package utils;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** The loading dialog shown while the config loads. */
public class UiHelper {
    /**
     * Each showLoading call replaces this reference, so only the latest dialog is held.
     */
    public static AlertDialog loadingDialog;

    public static void showLoading(Context context) {
        loadingDialog = new MaterialAlertDialogBuilder(context)
                .setTitle("加载中")
                .setView(new ProgressBar(context))
                .setCancelable(false)
                .create();
        loadingDialog.show();
    }
}
