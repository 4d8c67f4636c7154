/*
 * Defers bottom-sheet dialog setup until the dialog is shown, then hands the stored target, dialog
 * and view binding to a static setup method along with the shown DialogInterface. Kind 0 goes to
 * LanzouFolderActivity with a DialogTextBinding. Any other value goes to SniffAudioFragment with a
 * DialogMusicPlayBinding, so the binding passed in must match the kind.
 */
package app.callbacks;

import android.content.DialogInterface;

import androidx.viewbinding.ViewBinding;

import com.app.xqapp.LanzouFolderActivity;
import com.app.xqapp.databinding.DialogMusicPlayBinding;
import com.app.xqapp.databinding.DialogTextBinding;
import com.app.xqapp.fragment.SniffAudioFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Object target;
    public final BottomSheetDialog dialog;
    public final ViewBinding binding;
    public final int kind;

    public DialogShowListener(Object target, BottomSheetDialog dialog, ViewBinding binding, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        switch(kind) {
            default:
                SniffAudioFragment.setupDialog((SniffAudioFragment) target, dialog, (DialogMusicPlayBinding) binding, dialogInterface);
                break;
            case 0:
                LanzouFolderActivity.setupDialog((LanzouFolderActivity) target, dialog, (DialogTextBinding) binding, dialogInterface);
                break;
        }
    }
}
