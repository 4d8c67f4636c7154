/*
 * Splash screen that downloads an encoded config text from one of seven mirror URLs, parses it
 * into maps, and publishes the parts in public static fields that other screens read. initActivity
 * styles the bars and cards, shows a loading dialog and requests the first URL. The callback
 * decodes the response, fills the splash image, titles and countdown length, then either starts
 * the countdown or, when a password is saved, shows an unlock dialog instead. A failed request or
 * a response that fails to parse bumps tries and opens a channel picker whose choice re-enters
 * makeHttpRequest, until seven counted failures send the user straight to MainActivity.
 */
package com.app.xqapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xqapp.base.BaseActivity;
import com.app.xqapp.databinding.ActivityFirstBinding;
import com.app.xqapp.databinding.DialogUnlockBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import app.callbacks.ActionClickListener;
import app.callbacks.ClickListener;
import app.callbacks.DigitClickListener;
import app.callbacks.DispatchClickListener;
import app.callbacks.PasswordToggleClickListener;
import app.callbacks.SearchClickListener;
import app.callbacks.SplashCountdownTask;
import app.callbacks.ButtonClickListener;
import app.callbacks.DownloadClickListener;
import app.callbacks.PanelClickListener;
import app.callbacks.ViewClickListener;
import callbacks.KeyClickListener;
import callbacks.KeypadClickListener;
import callbacks.InputClickListener;

import crypto.Decoder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import utils.AppUtils;
import utils.HttpCallback;
import utils.UiHelper;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {
    /**
     * Decoded config map, replaced wholesale on each successful parse; the list fields below are
     * carved out of it by key, and other activities read them statically, so they hold data only
     * after this screen has parsed a response.
     */
    public static HashMap<String, Object> config = new HashMap<>();
    public static ArrayList<HashMap<String, Object>> inform = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> fourItem = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> atlas_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> lanzou = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> task = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> banner = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> homeTools = new ArrayList<>();
    public static ArrayList<String> hotTools = new ArrayList<>();
    /**
     * Seconds for the splash countdown; starts at 5 and is overwritten from "启动页跳转时间" once the
     * config parses.
     */
    public int duration = 5;
    public Timer timer = new Timer();
    /**
     * java.util.Timer runs tasks on its own background thread, so each tick is posted back with
     * runOnUiThread before SplashCountdownTask touches views; a TimerTask instance can be
     * scheduled only once.
     */
    TimerTask timerTask =
            new TimerTask() {
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    runOnUiThread(new SplashCountdownTask(FirstActivity.this));
                }
            };
    // 可用的URL列表
    private String[] urls = {
        "https://line0.example/config.txt",
        "https://line1.example/config.txt",
        "https://line2.example/config.txt",
        "https://line3.example/config.txt",
        "https://line4.example/config.txt",
        "https://line5.example/config.txt",
        "https://line6.example/config.txt"
    };

    // 与URLs对应的通道名称
    private String[] titles = {"默认线路", "备用线路一", "备用线路二", "备用线路三", "备用线路四", "备用线路五", "备用线路六"};

    // 最大尝试次数和当前尝试次数
    private int MAX_TRIES = 7;
    /**
     * Counts failed attempts and doubles as the row preselected in the channel picker; reaching
     * MAX_TRIES stops offering channels.
     */
    private int tries = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 初始化状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // 让状态栏适配materialbutton1
        MaterialButton materialbutton1 = binding.materialbutton1;
        // titleBarMarginTop pushes the button down by the status bar height so it is not drawn
        // under the transparent bar.
        if (materialbutton1 != null) {
            immersionBar.titleBarMarginTop(materialbutton1);
        }
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.transparentNavigationBar();
        // Dark status-bar text and dark navigation icons are used whenever uiMode is anything
        // other than exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        // 设置卡片圆角
        AppUtils.setRoundRect(context, binding.cardOne, 18, 18, 0, 0);
        AppUtils.setRoundRect(context, binding.cardTwo, 24, 24, 24, 24);

        // 初始化对话框
        UiHelper.showLoading(context);

        // 开始尝试第一个URL
        makeHttpRequest(urls[0]);
    }

    /**
     * Fires one asynchronous GET for the given config URL; the callback either parses and shows
     * the splash or feeds the shared retry logic through tries.
     */
    public void makeHttpRequest(String url) {
        HttpRequest requestMaker = new HttpRequest();
        requestMaker.url = url;
        requestMaker.build().enqueue(
                new HttpCallback(1) {
                    @Override
                    public void onResult(int code, Object result) {
                        // The result is cast to String, so the callback must deliver the body as
                        // text; all parsing is delegated to onSuccess.
                        onSuccess((String) result);
                    }

                    public void onSuccess(String response) {
                        // The loader is closed before parsing, so on a parse error the channel
                        // picker appears without the loader behind it.
                        UiHelper.loadingDialog.dismiss();
                        try {
                            HashMap<String, Object> APPDATA;
                            // A body containing "fullMessage" is a wrapped envelope; any other
                            // body is treated as the encoded payload itself.
                            if (response.contains("fullMessage")) {
                                // 带fullMessage的响应需逐层取出data、file、data后再解码
                                APPDATA =
                                        new Gson()
                                                .fromJson(response, new ResponseMapType().getType());
                                // Each level is serialized back to JSON and parsed again as a map;
                                // if a key is absent, get returns null, Gson reads "null" back as
                                // null, and the next get throws NullPointerException, which the
                                // catch below counts as a failed attempt.
                                APPDATA =
                                        new Gson()
                                                .fromJson(
                                                        new Gson().toJson(APPDATA.get("data")),
                                                        new DataMapType().getType());
                                APPDATA =
                                        new Gson()
                                                .fromJson(
                                                        new Gson().toJson(APPDATA.get("file")),
                                                        new FileMapType().getType());
                                // The innermost "data" value is the encoded text; Decoder.decode
                                // turns it into JSON for the final config map.
                                APPDATA =
                                        new Gson()
                                                .fromJson(
                                                        Decoder.decode(
                                                                String.valueOf(APPDATA.get("data"))),
                                                        new ConfigMapType().getType());
                                config = APPDATA;
                            } else {
                                // Unwrapped body: the whole response is decoded directly into the
                                // config map.
                                APPDATA =
                                        new Gson()
                                                .fromJson(
                                                        Decoder.decode(response),
                                                        new PlainConfigMapType().getType());
                                config = APPDATA;
                            }

                            // Each list is pulled out of config by key with the same
                            // toJson/fromJson round trip to get typed lists; an absent key leaves
                            // the static field null rather than empty.
                            inform =
                                    new Gson()
                                            .fromJson(
                                                    new Gson()
                                                            .toJson(config.get("线报列表")),
                                                    new InformListType().getType());
                            fourItem =
                                    new Gson()
                                            .fromJson(
                                                    new Gson()
                                                            .toJson(config.get("界面四选项")),
                                                    new FourItemListType().getType());
                            task =
                                    new Gson()
                                            .fromJson(
                                                    new Gson()
                                                            .toJson(config.get("任务步骤")),
                                                    new TaskListType().getType());
                            banner =
                                    new Gson()
                                            .fromJson(
                                                    new Gson()
                                                            .toJson(config.get("首页轮播图")),
                                                    new BannerListType().getType());
                            app_top =
                                    new Gson()
                                            .fromJson(
                                                    new Gson()
                                                            .toJson(config.get("软件列表置顶")),
                                                    new AppTopListType().getType());
                            lanzou =
                                    new Gson()
                                            .fromJson(
                                                    new Gson()
                                                            .toJson(config.get("软件分类")),
                                                    new LanzouListType().getType());
                            homeTools =
                                    new Gson()
                                            .fromJson(
                                                    new Gson()
                                                            .toJson(config.get("首页列表")),
                                                    new HomeToolsListType().getType());
                            // Arms a 400 ms auto transition so the image, text and layout changes
                            // made just below animate instead of jumping.
                            TransitionManager.beginDelayedTransition(
                                    binding.getRoot(), new AutoTransition().setDuration(400L));
                            // The splash image cross-fades in over 300 ms at top load priority;
                            // String.valueOf turns a missing key into the text "null" rather than
                            // throwing.
                            Glide.with(context)
                                    .load(String.valueOf(config.get("启动页图片")))
                                    .centerCrop()
                                    .priority(Priority.IMMEDIATE)
                                    .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                                    .into(binding.image);
                            binding.image.setOnClickListener(
                                    new DispatchClickListener(0, FirstActivity.this));
                            binding.name.setText(String.valueOf(config.get("启动页标题")));
                            binding.date.setText(String.valueOf(config.get("启动页副标题")));
                            // A value that is not a plain integer throws NumberFormatException
                            // here, which is caught below and treated like a failed download.
                            duration = Integer.parseInt(String.valueOf(config.get("启动页跳转时间")));
                            // The empty-string default means no password has been saved, which
                            // selects the countdown branch.
                            String savedPassword =
                                    getSharedPreferences("sp", Context.MODE_PRIVATE)
                                            .getString("密码", "");
                            if (savedPassword.equals("")) {
                                // First tick after 1 s and then every second; each tick runs
                                // SplashCountdownTask on the UI thread.
                                timer.schedule(timerTask, 1000L, 1000L);
                                // The button listener is attached only in the no-password branch;
                                // with a password, leaving the splash goes through the unlock
                                // dialog.
                                binding.materialbutton1.setOnClickListener(
                                        new DispatchClickListener(0, FirstActivity.this));
                            } else {
                                DialogUnlockBinding dialogunlockBinding =
                                        DialogUnlockBinding.inflate(
                                                LayoutInflater.from(context));
                                AlertDialog dialog =
                                        new MaterialAlertDialogBuilder(context)
                                                .setView(dialogunlockBinding.getRoot())
                                                .create();
                                // Not cancelable, so back presses and outside taps cannot dismiss
                                // it; only the dialog's own controls can close it.
                                dialog.setCancelable(false);
                                dialog.show();
                                WindowManager.LayoutParams dialogParams =
                                        dialog.getWindow().getAttributes();
                                // 80 % of screen width with integer math: 1080 px gives 1080 / 10
                                // = 108, times 8 = 864; dividing first truncates, so 1085 px also
                                // gives 864.
                                dialogParams.width =
                                        context.getResources().getDisplayMetrics().widthPixels
                                                / 10
                                                * 8;
                                dialog.getWindow().setAttributes(dialogParams);
                                // The text watcher gets the activity and the dialog, so it can act
                                // on the entered password and close the dialog.
                                dialogunlockBinding.textInputEditText2.addTextChangedListener(
                                        new UnlockTextWatcher(FirstActivity.this, dialog));
                                // Each keypad view gets its own listener built over the dialog
                                // binding, so every key can edit the shared input field.
                                dialogunlockBinding.one.setOnClickListener(
                                        new PanelClickListener(2, dialogunlockBinding));
                                dialogunlockBinding.two.setOnClickListener(
                                        new ButtonClickListener(1, dialogunlockBinding));
                                dialogunlockBinding.three.setOnClickListener(
                                        new PasswordToggleClickListener(0, dialogunlockBinding));
                                dialogunlockBinding.four.setOnClickListener(
                                        new DownloadClickListener(2, dialogunlockBinding));
                                dialogunlockBinding.five.setOnClickListener(
                                        new KeyClickListener(1, dialogunlockBinding));
                                dialogunlockBinding.six.setOnClickListener(
                                        new KeypadClickListener(1, dialogunlockBinding));
                                dialogunlockBinding.seven.setOnClickListener(
                                        new ClickListener(2, dialogunlockBinding));
                                dialogunlockBinding.eight.setOnClickListener(
                                        new InputClickListener(1, dialogunlockBinding));
                                dialogunlockBinding.nine.setOnClickListener(
                                        new ActionClickListener(0, dialogunlockBinding));
                                dialogunlockBinding.zero.setOnClickListener(
                                        new DigitClickListener(0, dialogunlockBinding));
                                dialogunlockBinding.shan.setOnClickListener(
                                        new ViewClickListener(1, dialogunlockBinding));
                                // Unlike the other keys, tui gets the activity rather than the
                                // dialog binding.
                                dialogunlockBinding.tui.setOnClickListener(
                                        new SearchClickListener(0, FirstActivity.this));
                            }
                        } catch (JsonSyntaxException | NumberFormatException | NullPointerException | UnsupportedEncodingException e) {
                            // Parse, decode, number and null errors are all handled exactly like a
                            // network failure: one more counted attempt.
                            e.printStackTrace();
                            // 增加尝试次数
                            tries++;
                            // After MAX_TRIES counted failures the app gives up on config and
                            // opens MainActivity with the static fields as they are.
                            if (tries >= MAX_TRIES) {
                                // 所有URL都尝试失败，直接进入主页
                                UiHelper.loadingDialog.dismiss();
                                startActivity(new Intent(context, MainActivity.class));
                            } else {
                                // 显示对话框让用户选择通道
                                xuan(tries);
                            }
                        }
                    }

                    // Network failure path; uses the same counting as the parse-error path but
                    // never dismisses the loader unless giving up.
                    @Override
                    public void onFailure() {
                        // 增加尝试次数
                        tries++;
                        if (tries >= MAX_TRIES) {
                            // 所有URL都尝试失败，直接进入主页
                            UiHelper.loadingDialog.dismiss();
                            startActivity(new Intent(context, MainActivity.class));
                        } else {
                            // 显示对话框让用户选择通道
                            xuan(tries);
                        }
                    }
                });
    }

    // 显示通道选择对话框
    private void xuan(int selectedPosition) {
        // Both arrays are sized by MAX_TRIES and filled from urls and titles index by index, so
        // titles[i] is the label shown for urls[i] and the arrays must keep the same length and
        // order.
        String[] channelTitles = new String[MAX_TRIES];
        String[] channelUrls = new String[MAX_TRIES];

        // 填充通道信息
        for (int i = 0; i < urls.length; i++) {
            channelTitles[i] = titles[i];
            channelUrls[i] = urls[i];
        }

        // 创建对话框
        AlertDialog.Builder dialogBuilder =
                new MaterialAlertDialogBuilder(context)
                        .setPositiveButton(
                                "确定",
                                (dialog, which) -> { // 获取选中的位置
                                    // The single-choice list has no item listener, so the
                                    // selection matters only here, read when confirm is pressed.
                                    int currentPosition =
                                            ((AlertDialog) dialog).getListView().getCheckedItemPosition();

                                    // getCheckedItemPosition returns -1 when no row is checked, in
                                    // which case confirm does nothing more.
                                    if (currentPosition != -1) {
                                        // 尝试选中的URL
                                        makeHttpRequest(channelUrls[currentPosition]);

                                        // tries becomes the chosen index, so the next failure
                                        // moves to the following row: picking row 2 and failing
                                        // again gives tries 3 and preselects row 3; picking row 6
                                        // and failing once reaches 7 and opens MainActivity.
                                        tries = currentPosition;
                                    }
                                })
                        .setNegativeButton(
                                "取消",
                                (dialog, which) -> { // 用户取消，退出应用
                                    // finishAffinity closes this activity and every activity below
                                    // it in the same task.
                                    finishAffinity();
                                })
                        .setSingleChoiceItems(channelTitles, selectedPosition, null)
                        .setCancelable(false);

        // 创建并显示对话框
        AlertDialog dialog = dialogBuilder.create();
        dialog.setTitle("选择通道");
        dialog.show();

        // 设置对话框尺寸
        WindowManager.LayoutParams dialogParams =
                Objects.requireNonNull(dialog.getWindow()).getAttributes();
        // 90 % of screen width: 1080 px gives 108 × 9 = 972.
        dialogParams.width =
                context.getResources().getDisplayMetrics().widthPixels / 10 * 9; // 90%宽度
        dialog.getWindow().setAttributes(dialogParams);

        // 设置动画效果
        dialog.getWindow().setWindowAnimations(R.style.ChannelDialog_Animation);
    }

    // Gson 取回的类型
    static class ResponseMapType extends TypeToken<HashMap<String, Object>> {}
    /**
     * Gson needs a concrete TypeToken subclass to keep generic type arguments at runtime; the five
     * map tokens describe the same map type and the seven list tokens the same list type.
     */
    static class DataMapType extends TypeToken<HashMap<String, Object>> {}
    static class FileMapType extends TypeToken<HashMap<String, Object>> {}
    static class ConfigMapType extends TypeToken<HashMap<String, Object>> {}
    static class PlainConfigMapType extends TypeToken<HashMap<String, Object>> {}
    static class InformListType extends TypeToken<ArrayList<HashMap<String, Object>>> {}
    static class FourItemListType extends TypeToken<ArrayList<HashMap<String, Object>>> {}
    static class TaskListType extends TypeToken<ArrayList<HashMap<String, Object>>> {}
    static class BannerListType extends TypeToken<ArrayList<HashMap<String, Object>>> {}
    static class AppTopListType extends TypeToken<ArrayList<HashMap<String, Object>>> {}
    static class LanzouListType extends TypeToken<ArrayList<HashMap<String, Object>>> {}
    static class HomeToolsListType extends TypeToken<ArrayList<HashMap<String, Object>>> {}
}
