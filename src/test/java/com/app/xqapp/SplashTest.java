/*
 * Robolectric tests of FirstActivity, the splash screen. They cover loading the config, the
 * channel dialog after failed lines, the skip countdown, and the password lock in front of
 * MainActivity. Every test starts with App.serve(). loaded() launches the activity and waits until
 * the name text is filled, the sign that the config has been applied. Tests that only look at the
 * config cancel the activity's timer afterwards, and every path into the main screen is checked
 * with App.next.
 */
package com.app.xqapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        App.serve();
    }

    private static FirstActivity loaded() throws InterruptedException {
        FirstActivity first = App.launch();
        App.until(() -> first.binding.name.getText().length() > 0);
        return first;
    }

    @Test
    public void configLoadsInBothForms() throws Exception {
        // 线路 5 走 https：明文的路不通也取得到配置
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        FirstActivity first = loaded();
        assertEquals("小工具箱", first.binding.name.getText().toString());
        assertEquals("每天都有新内容", first.binding.date.getText().toString());
        // The parsed lists are static fields of FirstActivity, so they are read from the class,
        // not the instance.
        assertEquals("使用帮助", FirstActivity.fourItem.get(0).get("标题"));
        assertEquals("常用软件", FirstActivity.lanzou.get(0).get("标题"));
        assertEquals(1, FirstActivity.banner.size());
        // This stops the first activity's countdown before the second launch.
        first.timer.cancel();

        // The served config is base64 text. The MIME decoder accepts line breaks inside it and
        // yields the JSON.
        String json = new String(Base64.getMimeDecoder().decode(Files.readAllBytes(Paths.get("stubs/data/config.txt"))), StandardCharsets.UTF_8);
        // The JSON is changed in one place, re-encoded and put inside a data.file.data envelope.
        // Seeing the new name then proves the wrapped form is unpacked too.
        String wrapped = Base64.getEncoder().encodeToString(json.replace("小工具箱", "包装的配置").getBytes(StandardCharsets.UTF_8));
        App.write("config.txt", "{\"fullMessage\":\"ok\",\"data\":{\"file\":{\"data\":\"" + wrapped + "\"}}}");
        FirstActivity second = loaded();
        assertEquals("包装的配置", second.binding.name.getText().toString());
        second.timer.cancel();
    }

    @Test
    public void failedLinesOfferTheNextChannel() throws Exception {
        // A page that is not a config makes the line fail and brings up the channel dialog.
        App.write("config.txt", "<html>not a config</html>");
        FirstActivity first = App.launch();
        AlertDialog channels = App.until(() -> App.shownDialog(true));
        assertEquals("选择通道", ((TextView) channels.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Seven channels are listed, with position 6 preselected.
        assertEquals(7, channels.getListView().getCount());
        assertEquals(6, channels.getListView().getCheckedItemPosition());

        // With config.txt removed, the next line also fails whatever channel is picked.
        new java.io.File(App.root, "config.txt").delete();
        App.pick(channels, 5);
        AlertDialog again = App.until(() -> App.shownDialog(true));
        // After position 5 fails, the dialog preselects 6, the channel after it.
        assertEquals(6, again.getListView().getCheckedItemPosition());

        // 第七次失败后进入主页
        App.pick(again, 6);
        App.next(first, MainActivity.class);

        // A fresh launch fails the same way; its negative button finishes the activity instead of
        // trying another line.
        FirstActivity cancelled = Robolectric.buildActivity(FirstActivity.class).setup().get();
        App.until(() -> App.shownDialog(true)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void countdownOpensMain() throws Exception {
        FirstActivity first = loaded();
        // The skip button counts down inside its text, "3 | 跳过" and then lower.
        App.until(() -> first.binding.materialbutton1.getText().toString().equals("3 | 跳过"));
        App.next(first, MainActivity.class);
        // By the time MainActivity has started, the text still reads 1. So main opens as the count
        // leaves 1, not after a 0 is shown.
        assertEquals("1 | 跳过", first.binding.materialbutton1.getText().toString());
    }

    @Test
    public void skipAndSplashImageOpenMain() throws Exception {
        FirstActivity first = loaded();
        first.binding.materialbutton1.performClick();
        App.next(first, MainActivity.class);
        // Waiting 1.5 seconds and idling gives a running countdown time to act. No second start of
        // main, plus the bare 跳过 text, show the countdown stopped on skip.
        Thread.sleep(1500);
        App.idle();
        assertNull(shadowOf(first).getNextStartedActivity());
        assertEquals("跳过", first.binding.materialbutton1.getText().toString());

        FirstActivity second = loaded();
        // Tapping the splash image is a second way into main.
        second.binding.image.performClick();
        App.next(second, MainActivity.class);
    }

    @Test
    public void unlockWithTheSavedPassword() throws Exception {
        // A password saved under 密码 in the preferences file sp makes the launch show the lock
        // dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("密码", "1234567890").commit();
        FirstActivity first = App.launch();
        AlertDialog lock = App.until(() -> App.shownDialog(false));
        TextView field = lock.findViewById(R.id.textInputEditText2);
        // Deleting from an empty field leaves it empty.
        lock.findViewById(R.id.shan).performClick();
        assertEquals("", field.getText().toString());
        int[] keys = {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};
        for (int key : keys) {
            lock.findViewById(key).performClick();
        }
        assertEquals("123456789", field.getText().toString());
        // Delete and then 9 gives 123456789 again. That is nine digits, short of the ten saved, so
        // the lock stays and nothing starts.
        lock.findViewById(R.id.shan).performClick();
        lock.findViewById(R.id.nine).performClick();
        assertTrue(lock.isShowing());
        assertNull(shadowOf(first).getNextStartedActivity());
        // 0 completes 1234567890. The lock closes on that key press alone, with no confirm button,
        // and main opens.
        lock.findViewById(R.id.zero).performClick();
        assertFalse(lock.isShowing());
        App.next(first, MainActivity.class);

        FirstActivity second = App.launch();
        // The tui button on the lock finishes the activity without unlocking.
        App.until(() -> App.shownDialog(false)).findViewById(R.id.tui).performClick();
        assertTrue(second.isFinishing());
    }
}
