// The start: launches FirstActivity under Robolectric (the app's host here) with its line 5
// served by the stand-in server in stubs/, and prints what each screen shows. It does what the host
// and a user would do: launch, wait, pick the line named by -Dline in the channel dialog.
//   mvn -q test -Dtest=StartApp -Dline=5
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.xqapp.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the plain http side bind any free port; proxy() then routes this JVM's http
        // and https through the server.
        StubServer server = new StubServer(new File("stubs/data"), 0);
        server.proxy();
        // line is null when -Dline is not given, and then no channel is picked.
        String line = System.getProperty("line");
        Activity screen = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Dialog shown = null;
        // Each round sleeps 100 ms ten times and idles the main looper after every sleep. With up
        // to 30 rounds, that is about 30 seconds in all.
        for (int second = 0; second < 30 && screen != null; second++) {
            for (int i = 0; i < 10; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // shown remembers the dialog already handled, so a dialog that stays open is printed
            // and answered once.
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                print("dialog", dialog.getWindow().getDecorView());
                // Only a dialog with a list, the channel picker, is answered. -Dline is taken as
                // the list position, so -Dline=5 checks position 5 and presses the positive
                // button. A value that is not a number throws NumberFormatException.
                if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null && line != null) {
                    AlertDialog channels = (AlertDialog) dialog;
                    channels.getListView().setItemChecked(Integer.parseInt(line), true);
                    System.out.println("picking line " + line);
                    channels.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                }
            }
            // Each round looks for one intent started by the current screen. The screen is printed
            // before it is left, and the started activity is built from that same intent, then
            // printed once the looper is idle.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                print(type.getSimpleName(), screen.getWindow().getDecorView());
                // A new FirstActivity keeps the walk going; the first other screen ends it.
                if (!(screen instanceof FirstActivity)) {
                    break;
                }
            }
        }
        server.stop();
    }

    // 每个可见的文字视图一行
    private static void print(String title, View root) {
        System.out.println("== " + title);
        print(root, "  ");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // The indent is passed on unchanged, so every line sits at the same depth whatever the
            // nesting.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
