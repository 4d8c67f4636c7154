/*
 * End-to-end tests of the category screen reached from the main screen. They check its tabs, and a
 * first-tab list made of a pinned entry followed by the files of served folder b0001. They also
 * check row clicks, the top and back controls, and what happens when the folder is gone, when the
 * screen is re-created, or when the config has no categories.
 */
package com.app.xqapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xqapp.databinding.ItemAppBinding;
import com.app.xqapp.fragment.AppListFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class LanzouTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so the writes and deletions below never reach another test.
        App.serve();
    }

    private static LanzouActivity categories() throws InterruptedException {
        MainActivity main = App.main();
        main.binding.lanzou.performClick();
        return App.next(main, LanzouActivity.class);
    }

    private static RecyclerView firstList(LanzouActivity lanzou) throws InterruptedException {
        // The first page fragment is attached some time after the screen starts, so its tag f0 is
        // polled.
        AppListFragment page = App.until(() -> (AppListFragment) lanzou.getSupportFragmentManager().findFragmentByTag("f0"));
        return page.binding.rv;
    }

    private static String name(RecyclerView rv, int position) {
        return ItemAppBinding.bind(rv.getChildAt(position)).name.getText().toString();
    }

    @Test
    public void categoriesListPinnedEntriesThenTheFolder() throws Exception {
        for (int i = 0; i < 20; i++) {
            // Adds twenty files, 0.apk to 19.apk, to the folder that the first tab lists.
            App.write("b0001/" + i + ".apk", "apk");
        }
        LanzouActivity lanzou = categories();
        assertEquals(2, lanzou.binding.tabs.getTabCount());
        assertEquals("实用工具", lanzou.binding.tabs.getTabAt(1).getText().toString());
        RecyclerView rv = firstList(lanzou);
        // 23 rows: 1 pinned entry, the folder's 2 served files and the 20 just written. The
        // failed-listing test shows that the pinned entry alone gives 1 row, and the re-created
        // test shows that the served total is 3.
        App.until(() -> rv.getAdapter().getItemCount() == 23);
        assertEquals("置顶推荐.apk", name(rv, 0));
        assertEquals("2.0 M", ItemAppBinding.bind(rv.getChildAt(0)).size.getText().toString());
        assertTrue(name(rv, 1).endsWith(".apk"));

        // The pinned row opens its own page, while a folder row opens its file path under the
        // folder on the listing host.
        rv.getChildAt(0).performClick();
        assertEquals("http://line5.example/top.html", shadowOf(lanzou).getNextStartedActivity().getDataString());
        rv.getChildAt(2).performClick();
        assertEquals("http://lanzou.example/b0001/" + name(rv, 2), shadowOf(lanzou).getNextStartedActivity().getDataString());

        // 顶部 brings row 0 back into view
        LinearLayoutManager layout = (LinearLayoutManager) rv.getLayoutManager();
        // Scrolling to the last row makes the first visible row something other than 0.
        rv.scrollToPosition(22);
        App.idle();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        ((View) rv.getParent()).findViewById(R.id.top).performClick();
        App.idle();
        assertEquals(0, layout.findFirstVisibleItemPosition());

        lanzou.binding.back.performClick();
        assertTrue(lanzou.isFinishing());
    }

    @Test
    public void aFailedListingLeavesThePinnedEntries() throws Exception {
        for (File file : new File(App.root, "b0001").listFiles()) {
            file.delete();
        }
        // With folder b0001 gone, the listing request fails.
        new File(App.root, "b0001").delete();
        RecyclerView rv = firstList(categories());
        App.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failure shows a 没有了 toast and leaves only the pinned entry.
        assertEquals("没有了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void aRecreatedCategoryListsAgain() throws Exception {
        App.main();
        ActivityController<LanzouActivity> rotated = Robolectric.buildActivity(LanzouActivity.class).setup();
        firstList(rotated.get());
        // Recreating builds a new activity and new fragments, so the list is loaded again and must
        // still reach 3 rows.
        rotated.recreate();
        RecyclerView rv = firstList(rotated.get());
        App.until(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("置顶推荐.apk", name(rv, 0));
    }

    @Test
    public void noCategoriesOpenAnEmptyPage() throws Exception {
        // The MIME decoder accepts line breaks in the stored Base64; the edited config is written
        // back as a single Base64 line.
        JsonObject config = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(Files.readAllBytes(Paths.get("stubs/data/config.txt"))), StandardCharsets.UTF_8)).getAsJsonObject();
        // An empty 软件分类 array is expected to give zero tabs rather than an error.
        config.add("软件分类", new JsonArray());
        App.write("config.txt", Base64.getEncoder().encodeToString(config.toString().getBytes(StandardCharsets.UTF_8)));
        assertEquals(0, categories().binding.tabs.getTabCount());
    }
}
