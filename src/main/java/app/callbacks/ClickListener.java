/*
 * Routes clicks from several screens through one listener type: each instance pairs an integer
 * kind with a target object, and onClick casts the target to the type that kind expects before
 * acting on it. Kinds 0, 3 and 4 forward to static handlers on an activity or fragment, kind 1
 * queues image downloads and opens the download screen, and kind 2 edits an unlock dialog's text
 * field. Any other kind dismisses a bottom sheet dialog. The kind and target must agree, or the
 * cast throws ClassCastException.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.app.xqapp.AaaActivity;
import com.app.xqapp.AtlasActivity;
import com.app.xqapp.DownActivity;
import com.app.xqapp.R;
import com.app.xqapp.SearchActivity;
import com.app.xqapp.databinding.DialogUnlockBinding;
import com.app.xqapp.fragment.FourFragment;
import com.arialyy.aria.core.Aria;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import utils.StorageUtil;

public final class ClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; only 0 through 4 have their own handling, and every other value
     * reaches the default branch.
     */
    public final int kind;
    public final Object target;

    // Dispatches the click to the handler selected by kind.
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AaaActivity.handleClick((AaaActivity) target, view);
                break;
            case 1:
                AtlasActivity activity = (AtlasActivity) target;
                // Queues one download per entry in listmap. The file name is the current date and
                // time to the millisecond plus the index, so no batch reuses an earlier file's name.
                for (int i = 0; i < activity.listmap.size(); ++i) {
                    // The same url value is passed to both load and setExtendField, so the task
                    // carries its source url as its extra field.
                    Aria.download(activity.context)
                            .load(String.valueOf(activity.listmap.get(i).get("url")))
                            .ignoreCheckPermissions()
                            .ignoreFilePathOccupy()
                            .setExtendField(String.valueOf(activity.listmap.get(i).get("url")))
                            .setFilePath((StorageUtil.getStoragePath() + "/") + activity.getString(R.string.app_name) + "/图片" + ("/Image-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date()) + i + ".png"))
                            .create();
                }
                // Runs after the loop, so the download screen opens even when listmap is empty and
                // nothing was queued.
                activity.startActivity(new Intent(activity.context, DownActivity.class));
                break;
            case 2:
                com.google.android.material.textfield.TextInputEditText ti = ((DialogUnlockBinding) target).textInputEditText2;
                // Appends the digit to the current text, so "12" becomes "127".
                ti.setText(ti.getText().toString() + "7");
                break;
            case 3:
                SearchActivity.onSearchClick((SearchActivity) target, view);
                break;
            case 4:
                FourFragment.openFourthLink((FourFragment) target, view);
                break;
            default:
                ((BottomSheetDialog) target).dismiss();
                break;
        }
    }

    public ClickListener(int kind, Object target) {
        this.kind   = kind;
        this.target = target;
    }
}
