/*
 * Forwards a click to a static handler, passing along the activity and the dialog it belongs to.
 * Kind 0 goes to the details screen handler with an AlertDialog, and any other value goes to the
 * main screen's confirm handler with a BottomSheetDialog.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.app.xqapp.AppDetailsActivity;
import com.app.xqapp.MainActivity;
import com.app.xqapp.base.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogClickListener implements View.OnClickListener {

    public final int             kind;
    public final BaseActivity    activity;
    public final AppCompatDialog dialog;

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            AppDetailsActivity.onDetailsClick((AppDetailsActivity) activity, (AlertDialog) dialog, v);
        } else {
            MainActivity.onDialogConfirm((MainActivity) activity, (BottomSheetDialog) dialog, v);
        }
    }

    /**
     * The constructor's last argument is stored as kind, which is declared first among the fields.
     */
    public DialogClickListener(BaseActivity activity, AppCompatDialog dialog, int code) {
        this.kind = code;
        this.activity = activity;
        this.dialog = dialog;
    }
}
