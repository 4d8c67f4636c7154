/*
 * Robolectric tests for the app's small helpers and click listeners. They cover media types taken
 * from file names, substrings between markers, the image download shown on the downloads screen,
 * the password toggle, and which dialog or screen each listener acts on. Only the download test
 * calls App.serve.
 */
package com.app.xqapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.xqapp.databinding.ItemAppBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayoutMediator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.function.Function;

import app.banner.BannerItem;
import app.callbacks.ActionClickListener;
import app.callbacks.BottomSheetClickListener;
import app.callbacks.ClickListener;
import app.callbacks.DigitClickListener;
import app.callbacks.DispatchClickListener;
import app.callbacks.ItemClickListener;
import app.callbacks.MainClickListener;
import app.callbacks.PasswordToggleClickListener;
import app.callbacks.TabSelectedListener;
import app.callbacks.ViewClickListener;
import app.net.FileEntry;
import app.util.Host;
import utils.AppUtils;
import utils.StorageUtil;
import widget.PasswordToggleHelper;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {

    @Test
    public void fileEntryContentIsItsNameAsAMediaType() {
        // A name that parses as type/subtype becomes the content type; a plain file name, a
        // missing subtype or a null name gives null.
        assertEquals("image/png", new FileEntry("image/png", 1, null).getContent().toString());
        assertNull(new FileEntry("photo.png", 1, null).getContent());
        assertNull(new FileEntry("image/", 1, null).getContent());
        assertNull(new FileEntry(null, 1, null).getContent());
    }

    @Test
    public void substringsBetweenMarkers() {
        // The start marker ends at index 8 and the end marker is found at index 19, so characters
        // 8 to 18 are returned.
        assertEquals("abc.lanzoux", AppUtils.getSubString("https://abc.lanzoux.com/x", "https://", ".com/"));
        // An empty end marker takes everything after the first "=", including the quote.
        assertEquals("b\"c", AppUtils.getSubString("a=b\"c", "=", ""));
        // A missing start marker gives an empty string even though the end marker is present.
        assertEquals("", AppUtils.getSubString("abc", "x", "c"));
    }

    @Test
    public void atlasDownloadGoesToTheDownloadsPage() throws Exception {
        App.serve();
        AtlasActivity atlas = Robolectric.buildActivity(AtlasActivity.class).setup().get();
        HashMap<String, Object> image = new HashMap<>();
        image.put("url", "http://line5.example/splash.png");
        atlas.listmap.add(image);
        // The click is expected to start the downloads screen and to save the listed image as the
        // only .png in the app's 图片 folder under Downloads.
        new ClickListener(1, atlas).onClick(null);
        Intent intent = shadowOf(atlas).getNextStartedActivity();
        File folder = new File(StorageUtil.getStoragePath() + "/" + atlas.getString(R.string.app_name) + "/图片");
        // The file may appear after the click returns, so the folder is polled until exactly one
        // .png is there.
        File png = App.until(() -> {
            File[] files = folder.listFiles((dir, name) -> name.endsWith(".png"));
            return files != null && files.length == 1 ? files[0] : null;
        });
        // A byte length equal to the source file's shows that the whole file was written.
        assertEquals(new File("stubs/data/splash.png").length(), png.length());
        // The downloads screen is built from the same intent that the click started.
        DownActivity down = Robolectric.buildActivity(DownActivity.class, intent).setup().get();
        App.idle();
        RecyclerView rv = down.binding.rv;
        assertEquals(png.getName(), ItemAppBinding.bind(rv.getChildAt(0)).name.getText().toString());
    }

    @Test
    public void passwordToggleShowsAndHides() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        EditText field = new EditText(activity);
        field.setText("1234");
        // The field starts hidden with the cursor at 2, so the test also checks that the cursor
        // survives the toggle.
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        field.setSelection(2);
        TextView toggle = new TextView(activity);
        PasswordToggleClickListener listener = new PasswordToggleClickListener(9, new PasswordToggleHelper(field, toggle));
        // The first click shows the text: the field has no transformation and the toggle reads 隐藏.
        listener.onClick(toggle);
        assertNull(field.getTransformationMethod());
        assertEquals("隐藏", toggle.getText().toString());
        assertEquals(2, field.getSelectionEnd());
        // The second click hides the text again and the toggle reads 显示.
        listener.onClick(toggle);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("显示", toggle.getText().toString());
    }

    @Test
    public void listenersRouteToTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Eight listener kinds and codes, each expected to dismiss the dialog it is given when
        // clicked, even with a null view.
        Function<BottomSheetDialog, View.OnClickListener>[] dismissers = new Function[]{
                d -> new ActionClickListener(2, d), d -> new ViewClickListener(2, d), d -> new ClickListener(9, d),
                d -> new BottomSheetClickListener((BottomSheetDialog) d, 0), d -> new BottomSheetClickListener((BottomSheetDialog) d, 1),
                d -> new MainClickListener(1, d), d -> new DispatchClickListener(1, d), d -> new PasswordToggleClickListener(3, d)};
        for (Function<BottomSheetDialog, View.OnClickListener> dismisser : dismissers) {
            // Each listener gets a fresh dialog that is shown first, so a false isShowing proves
            // the click closed it.
            BottomSheetDialog dialog = new BottomSheetDialog(main);
            dialog.show();
            dismisser.apply(dialog).onClick(null);
            assertFalse(dialog.isShowing());
        }

        BannerItem banner = new BannerItem();
        banner.put("链接", "http://line5.example/index.html");
        // The banner's 链接 value becomes the data of the started activity.
        new DigitClickListener(1, banner).onClick(main.binding.lanzou);
        assertEquals("http://line5.example/index.html", shadowOf(main).getNextStartedActivity().getDataString());

        boolean[] handled = {false};
        // Code 9 with a ClickHandler is expected to call its handleClick.
        new MainClickListener(9, (widget.ClickHandler) () -> handled[0] = true).onClick(null);
        assertTrue(handled[0]);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.binding.viewpager.setAdapter(new com.app.xqapp.adapter.ViewPager2Adapter(search,
                java.util.Arrays.asList(new androidx.fragment.app.Fragment(), new androidx.fragment.app.Fragment())));
        // The mediator asks the listener for each tab's title, and tab 1 is expected to be 图片.
        new TabLayoutMediator(search.getBinding().tabs, search.binding.viewpager, new TabSelectedListener(search, 1)).attach();
        assertEquals("图片", search.binding.tabs.getTabAt(1).getText().toString());

        // 文件夹与应用条目按当前地址的域名拼出新地址
        Intent start = new Intent().putExtra("url", "https://abc.lanzoux.com/b0001").putExtra("position", 2);
        LanzouFolderActivity folder = Robolectric.buildActivity(LanzouFolderActivity.class, start).setup().get();
        HashMap<String, Object> app = new HashMap<>();
        app.put("id", "i42");
        app.put("name_all", "demo.apk");
        app.put("size", "1 M");
        app.put("time", "昨天");
        folder.listmap.add(app);
        folder.list.add(app);
        ListHolder holder = new ListHolder();
        holder.host = new Host();
        holder.host.outer = folder;
        // An ordinary entry opens the details screen. Its id i42 follows the host, the title drops
        // .apk, and the row goes along as JSON.
        new ItemClickListener(holder).onItemClick(null, 0, app);
        Intent details = shadowOf(folder).getNextStartedActivity();
        assertEquals("https://abc.lanzoux.com/i42", details.getStringExtra("url"));
        assertEquals("demo", details.getStringExtra("title"));
        assertTrue(details.getStringExtra("list").contains("\"id\":\"i42\""));
        HashMap<String, Object> sub = new HashMap<>();
        sub.put("id", "b0002");
        // A 文件夹 time marks a subfolder, which opens another folder page at the same host with the
        // subfolder's id.
        sub.put("time", "文件夹");
        new ItemClickListener(holder).onItemClick(null, 0, sub);
        assertEquals("https://abc.lanzoux.com/b0002", shadowOf(folder).getNextStartedActivity().getStringExtra("url"));
    }
}
