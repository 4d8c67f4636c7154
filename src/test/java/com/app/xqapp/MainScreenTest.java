/*
 * Robolectric tests that drive the main activity from its view pager pages down to the activities
 * and dialogs they open. Each test gets its activity from App.main() after App.serve(). page()
 * switches the pager and returns the first attached fragment of a type. The test then clicks bound
 * views and checks what follows: the next started intent, the latest toast or dialog, saved
 * preferences, or what a WebView shadow recorded. Page 0 holds FiveFragment, page 1 HcWallFragment
 * and page 2 FourFragment. page() and started() both read the field main, so a test that rebuilds
 * the activity must reassign it first.
 */
package com.app.xqapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.xqapp.databinding.DialogLockBinding;
import com.app.xqapp.fragment.FiveFragment;
import com.app.xqapp.fragment.FourFragment;
import com.app.xqapp.fragment.HcWallFragment;
import com.app.xqapp.fragment.WebFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

import utils.StorageUtil;
import web.HtmlWebView;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        App.serve();
        main = App.main();
    }

    private <T extends Fragment> T page(int position, Class<T> type) throws InterruptedException {
        // Passing false jumps straight to the page without a smooth scroll animation.
        main.binding.viewpager.setCurrentItem(position, false);
        // The lambda yields null while no fragment of the type is attached to the activity's
        // fragment manager. When several are attached, it takes the first in the manager's list.
        return App.until(() -> main.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().orElse(null));
    }

    private Intent started() throws InterruptedException {
        // Robolectric hands back started intents one at a time and null when none is left. So each
        // click in a test is read by its own call, and an intent read here is not seen again.
        return App.until(() -> shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mainHasThreePagesAndOpensCategories() throws Exception {
        // Tab 1 is the wallpaper tab, matching HcWallFragment at pager position 1.
        assertEquals(3, main.binding.tabs.getTabCount());
        assertEquals("壁纸", main.binding.tabs.getTabAt(1).getText().toString());
        main.binding.lanzou.performClick();
        assertEquals(LanzouActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void fourFragmentShowsConfigAndOpensRows() throws Exception {
        FourFragment four = page(2, FourFragment.class);
        assertEquals("我的", four.binding.title.getText().toString());
        assertEquals("密码", four.binding.size.getText().toString());
        assertEquals("意见反馈", four.binding.twoName.getText().toString());
        // The about row passes its address as the extra named 网址, while the next row puts its
        // address in the intent data instead.
        four.binding.itemThree.performClick();
        assertEquals("http://line5.example/about.html", started().getStringExtra("网址"));
        four.binding.itemFour.performClick();
        assertEquals("http://line5.example/index.html", started().getDataString());
        four.binding.one.performClick();
        assertEquals(DownActivity.class.getName(), started().getComponent().getClassName());
        four.binding.two.performClick();
        // The share row starts a chooser-style intent, so the share intent itself, with its text,
        // is read from EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("一起来用小工具箱", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void passwordSheetSavesOnlyTwoEqualEntries() throws Exception {
        FourFragment four = page(2, FourFragment.class);
        four.binding.three.performClick();
        // The password row shows a bottom sheet rather than an activity, so it is read as the
        // latest dialog.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // BottomSheetDialog places its content inside the design_bottom_sheet frame. Child 0 there
        // is the inflated lock layout, and the binding is bound to it to reach the fields and the
        // button.
        DialogLockBinding lock = DialogLockBinding.bind(((FrameLayout) sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet)).getChildAt(0));
        // Three presses check the rules in order: both fields empty gives the incomplete toast, 12
        // against 13 gives the mismatch toast, and only 12 with 12 succeeds.
        lock.button2.performClick();
        assertEquals("输入不完整", ShadowToast.getTextOfLatestToast());
        lock.textInputEditText1.setText("12");
        lock.textInputEditText2.setText("13");
        lock.button2.performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        lock.textInputEditText2.setText("12");
        lock.button2.performClick();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // On success the sheet closes and the entry is stored under key 密码 in the preferences file
        // sp.
        assertFalse(sheet.isShowing());
        assertEquals("12", main.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("密码", ""));
    }

    @Test
    public void fiveFragmentShowsOneWebPagePerCategory() throws Exception {
        FiveFragment five = page(0, FiveFragment.class);
        assertEquals("软件", five.binding.title.getText().toString());
        assertEquals(2, five.binding.tabs.getTabCount());
        assertEquals("实用工具", five.binding.tabs.getTabAt(1).getText().toString());
        WebFragment web = page(0, WebFragment.class);
        ShadowWebView shadow = shadowOf(web.binding.web);
        // The load is waited for rather than read at once; the first category's folder address is
        // expected.
        assertEquals("http://lanzou.example/b0001", App.until(shadow::getLastLoadedUrl));
        web.binding.refresh.performClick();
        // Shadow counters start at zero, so 1 means the refresh button caused exactly one reload.
        assertEquals(1, shadow.getReloadInvocations());
        // The shadow is told the WebView has history before back is pressed, so the press is
        // counted as one goBack.
        shadow.setCanGoBack(true);
        web.binding.back.performClick();
        assertEquals(1, shadow.getGoBackInvocations());
    }

    @Test
    public void wallpapersComeFromTheTagPage() throws Exception {
        HcWallFragment wall = page(1, HcWallFragment.class);
        // webView is private in HcWallFragment, so it is read by reflection. The same Field is
        // reused on the recreated fragment at the end.
        java.lang.reflect.Field field = HcWallFragment.class.getDeclaredField("webView");
        field.setAccessible(true);
        HtmlWebView web = (HtmlWebView) field.get(wall);
        ShadowWebView shadow = shadowOf(web);
        String url = App.until(shadow::getLastLoadedUrl);
        assertEquals("https://www.hczm1.com/tag-风景/1.html", url);
        // Quotes are escaped because the page HTML comes back as evaluateJavascript returns a
        // string, as a JSON string literal. %d sets the image number; width and height are 300 and
        // 400.
        String item = "<div class=\\\"mbig_pic_list_li\\\" name=\\\"mbig_pic_list_li\\\"><img src=\\\"http://img.example/%d.jpg\\\" a_width=\\\"300\\\" a_height=\\\"400\\\"></div>";
        // The page events are fired by hand, started then finished. After that, the fragment's
        // latest evaluateJavascript call is answered with two items.
        shadow.getWebViewClient().onPageStarted(web, url, null);
        shadow.getWebViewClient().onPageFinished(web, url);
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"<html>" + String.format(item, 1) + String.format(item, 2) + "</html>\"");
        RecyclerView rv = wall.binding.rv;
        // Two parsed items become two adapter rows in a staggered grid of two spans.
        assertEquals(2, ((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(2, rv.getAdapter().getItemCount());
        // The refresh layout must be back at None before the next autoRefresh, so the Refreshing
        // state awaited below comes from that call.
        App.until(() -> wall.binding.srl.getState() == RefreshState.None);

        wall.binding.srl.autoRefresh();
        App.until(() -> wall.binding.srl.getState() == RefreshState.Refreshing);
        // An empty page answer ends the refresh and leaves the two rows already shown in place.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"\"");
        App.until(() -> wall.binding.srl.getState() == RefreshState.None);
        assertEquals(2, rv.getAdapter().getItemCount());

        // 重建（旋转、进程被回收）后各页还原，壁纸页仍取同一标签
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
        main = rotated.get();
        // Both pages are visited before recreate, so both fragments exist to be restored.
        page(0, WebFragment.class);
        page(1, HcWallFragment.class);
        rotated.recreate();
        main = rotated.get();
        HcWallFragment again = page(1, HcWallFragment.class);
        // The restored wallpaper fragment has its own WebView, found through the same reflected
        // field. It must load the same tag page as before.
        assertEquals(url, App.until(shadowOf((HtmlWebView) field.get(again))::getLastLoadedUrl));
    }

    @Test
    public void browserShowsTheRowAddress() throws Exception {
        FourFragment four = page(2, FourFragment.class);
        four.binding.itemOne.performClick();
        // App.next returns the BrowserActivity started from main, so its binding can be used.
        BrowserActivity browser = App.next(main, BrowserActivity.class);
        ShadowWebView shadow = shadowOf(browser.binding.web);
        assertEquals("http://line5.example/help.html", shadow.getLastLoadedUrl());
        browser.binding.reload.performClick();
        assertEquals(1, shadow.getReloadInvocations());
        browser.binding.menu.performClick();
        // The menu button hands the current address to another activity as intent data.
        assertEquals("http://line5.example/help.html", shadowOf(browser).getNextStartedActivity().getDataString());
        shadow.setCanGoBack(true);
        browser.binding.back.performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        // With no history left, back finishes the browser instead of calling goBack.
        shadow.setCanGoBack(false);
        browser.binding.back.performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void downloadsListTheAppFolder() throws Exception {
        File folder = new File(StorageUtil.getStoragePath() + "/" + RuntimeEnvironment.getApplication().getString(R.string.app_name) + "/图片");
        folder.mkdirs();
        // 2048 zero bytes give the size text checked below.
        Files.write(new File(folder, "a.png").toPath(), new byte[2048]);
        FourFragment four = page(2, FourFragment.class);
        four.binding.one.performClick();
        DownActivity down = App.next(main, DownActivity.class);
        App.idle();
        RecyclerView rv = down.binding.rv;
        assertEquals(1, rv.getAdapter().getItemCount());
        com.app.xqapp.databinding.ItemAppBinding row = com.app.xqapp.databinding.ItemAppBinding.bind(rv.getChildAt(0));
        assertEquals("a.png", row.name.getText().toString());
        // 2048 bytes read as 2.05 kB: 2048 / 1000 = 2.048, rounded to two decimals. So the size
        // text counts in units of 1000.
        assertEquals("2.05 kB", row.size.getText().toString());
        down.binding.back.performClick();
        assertTrue(down.isFinishing());
    }
}
