/*
 * Fills a settings-style page from FirstActivity.config texts and from the first four entries of
 * FirstActivity.fourItem, then wires its buttons. Items one to three open their "链接" inside
 * BrowserActivity through the "网址" extra. Item four hands its link to any app through ACTION_VIEW.
 * The other buttons open DownActivity, share the config's "分享内容" text through a chooser, or show a
 * bottom sheet where a password is typed twice and saved to the "sp" preferences under "密码". The
 * public static methods forward to the private handlers, so callers outside the fragment can
 * trigger them with a fragment instance.
 */
package com.app.xqapp.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConfigTextHelper;

import com.app.xqapp.BrowserActivity;
import com.app.xqapp.DownActivity;
import com.app.xqapp.FirstActivity;
import com.app.xqapp.R;
import com.app.xqapp.base.BaseFragment;
import com.app.xqapp.databinding.DialogLockBinding;
import com.app.xqapp.databinding.FragmentFourBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import utils.AppUtils;

public class FourFragment extends BaseFragment<FragmentFourBinding> {

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState, @NonNull FragmentFourBinding binding, @NonNull FragmentActivity activity) {
        ConfigTextHelper.setText(FirstActivity.config, "界面四标题", binding.title);
        ConfigTextHelper.setText(FirstActivity.config, "界面四副标题", binding.subtitle);
        ConfigTextHelper.setText(FirstActivity.config, "界面四文字一", binding.name);
        ConfigTextHelper.setText(FirstActivity.config, "界面四文字二", binding.content);
        ConfigTextHelper.setText(FirstActivity.config, "界面四文字三", binding.size);
        //设置卡片圆角
        AppUtils.setRoundRect(context, binding.cardOne, 12, 12, 0, 0);
        AppUtils.setRoundRect(context, binding.cardTwo, 24, 24, 24, 24);


        // These three buttons depend only on config data, so they are wired before the fourItem
        // lookups that may fail.
        binding.one.setOnClickListener(v -> openDownload(v));
        binding.two.setOnClickListener(v -> shareContent(v));
        binding.three.setOnClickListener(v -> showPasswordDialog(v));


        // The four blocks run in order, so if fourItem has only three entries the fourth get
        // throws. Items one to three are then filled and wired, and itemFour keeps no text and no
        // click listener.
        try {
            // String.valueOf shows a missing "标题" or "副标题" as the text "null".
            binding.oneName.setText(String.valueOf(FirstActivity.fourItem.get(0).get("标题")));
            binding.oneContent.setText(String.valueOf(FirstActivity.fourItem.get(0).get("副标题")));
            binding.itemOne.setOnClickListener(v -> openFirstBrowser(v));

            binding.twoName.setText(String.valueOf(FirstActivity.fourItem.get(1).get("标题")));
            binding.twoContent.setText(String.valueOf(FirstActivity.fourItem.get(1).get("副标题")));
            binding.itemTwo.setOnClickListener(v -> openSecondLink(v));

            binding.threeName.setText(String.valueOf(FirstActivity.fourItem.get(2).get("标题")));
            binding.threeContent.setText(String.valueOf(FirstActivity.fourItem.get(2).get("副标题")));
            binding.itemThree.setOnClickListener(v -> openThirdLink(v));

            binding.fourName.setText(String.valueOf(FirstActivity.fourItem.get(3).get("标题")));
            binding.fourContent.setText(String.valueOf(FirstActivity.fourItem.get(3).get("副标题")));
            binding.itemFour.setOnClickListener(v -> openFourLink(v));

        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }

        // Wired after the try block, so the icon card works even when fourItem is null or short.
        binding.iconCard.setOnClickListener(v -> shareText(v));


    }


    /**
     * 打开下载页面
     */
    private void openDownload(View v) {
        // Opens DownActivity with no extras.
        Intent intent = new Intent(context, DownActivity.class);
        startActivity(intent);
    }


    /**
     * 分享文本内容
     */
    private void shareText(View v) {
        // Builds the same plain-text chooser intent as shareContent, carrying config's "分享内容" or
        // "null" if the key is absent.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
        shareIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(FirstActivity.config.get("分享内容")));//分享内容
        shareIntent.setType("text/plain");//设置分享内容的类型
        //创建分享的Dialog
        shareIntent = Intent.createChooser(shareIntent, "分享到");
        startActivity(shareIntent);
    }


    /**
     * 打开第四个
     */
    private void openFourLink(View v) {
        // The broad catch covers a missing fourth entry and the case where no installed app
        // handles the URI; either way the tap only logs a stack trace.
        try {
            //设置意图
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(String.valueOf(FirstActivity.fourItem.get(3).get("链接"))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开第三个
     */
    private void openThirdLink(View v) {
        // Has no try block; the listener is only attached when index 2 existed during onInitView,
        // so this throws only if fourItem shrinks afterwards.
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("网址", String.valueOf(FirstActivity.fourItem.get(2).get("链接")));
        startActivity(intent);
    }

    /**
     * 打开第二个
     */
    private void openSecondLink(View v) {
        // Same pattern as the other browser items, reading entry 1's "链接" into the "网址" extra that
        // BrowserActivity receives.
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("网址", String.valueOf(FirstActivity.fourItem.get(1).get("链接")));
        startActivity(intent);
    }

    /**
     * 跳转第一个
     */
    private void openFirstBrowser(View v) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("网址", String.valueOf(FirstActivity.fourItem.get(0).get("链接")));
        startActivity(intent);
    }

    /**
     * 分享页面
     */
    private void shareContent(View v) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
        shareIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(FirstActivity.config.get("分享内容")));//分享内容
        shareIntent.setType("text/plain");//设置分享内容的类型
        //创建分享的Dialog
        shareIntent = Intent.createChooser(shareIntent, "分享到");
        startActivity(shareIntent);
    }

    /**
     * 设置渐变背景
     */
    private void setGradientDrawable(@NonNull View view, String start, String end) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot read, such as
        // "#12", so both arguments must be valid color strings like "#RRGGBB".
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR,//方向从左上角到右下角
                new int[]{Color.parseColor(start), Color.parseColor(end)}//颜色数组
        );
        view.setBackground(gradientDrawable);
    }

    /**
     * 显示设置密码弹出框
     */
    private void showPasswordDialog(View v) {
        // Each tap inflates a new layout and a new dialog, so no input from an earlier dialog is
        // kept.
        DialogLockBinding lockBinding = DialogLockBinding.inflate(LayoutInflater.from(context));

        BottomSheetDialog lockDialog = new BottomSheetDialog(context, R.style.MyBottomSheetDialog);
        lockDialog.setContentView(lockBinding.getRoot());
        // Runs setupBottomSheet every time the dialog is shown, after the sheet container exists.
        lockDialog.setOnShowListener(dialog -> setupBottomSheet(lockDialog, lockBinding, dialog));
        lockDialog.show();
        // getWindow is read after show(); requireNonNull throws NullPointerException if the dialog
        // has no window.
        Objects.requireNonNull(lockDialog.getWindow()).setWindowAnimations(R.style.BottomDialog_Animation);
        AppUtils.setRoundRect(context, lockBinding.getRoot(), 36, 36, 0, 0);


        lockBinding.button1.setOnClickListener(v1 -> lockDialog.dismiss());
        // Confirm keeps the dialog open unless validation passes.
        lockBinding.button2.setOnClickListener(v1 -> confirmPassword(lockBinding, lockDialog, v1));
    }

    /**
     * 确认输入的密码
     */
    private void confirmPassword(@NonNull DialogLockBinding lockBinding, BottomSheetDialog lockDialog, View v) {
        // Both fields must be non-empty; if either is empty a toast appears and the dialog stays
        // open for editing.
        if (!TextUtils.isEmpty(lockBinding.textInputEditText1.getText()) && !TextUtils.isEmpty(lockBinding.textInputEditText2.getText())) {
            // Compares the two entries as strings; "1234" and "1234" save, "1234" and "1243" show
            // the mismatch toast and leave the dialog open.
            if (String.valueOf(lockBinding.textInputEditText2.getText()).equals(String.valueOf(lockBinding.textInputEditText1.getText()))) {
                lockDialog.dismiss();
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, replacing any earlier "密码" value.
                context.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("密码", String.valueOf(lockBinding.textInputEditText2.getText())).apply();
                Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "两次密码不一致", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "输入不完整", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置弹出框的属性
     */
    private void setupBottomSheet(BottomSheetDialog lockDialog, DialogLockBinding lockBinding, DialogInterface dialog) {
        // design_bottom_sheet is the container id used by Material's BottomSheetDialog;
        // requireNonNull throws if the layout lacks it.
        FrameLayout bottomSheet = lockDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet));
        // Starts fully expanded so the whole form is visible without dragging.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // 添加监听器来调整底部表单的滑动行为和布局
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), so the
                // line width is (offset + 1) * 40 dp: 80 dp when expanded, 40 dp when collapsed,
                // shrinking toward 0 as the sheet is dragged away.
                ConstraintLayout.LayoutParams st = (ConstraintLayout.LayoutParams) lockBinding.line.getLayoutParams();
                st.width = AppUtils.dp2px(context, (slideOffset + 1) * 40);
                lockBinding.line.setLayoutParams(st);
            }
        });
    }


    @Override
    public void lazyLoad() {

    }

    public static void openDownload(FourFragment fragment, View view) {
        fragment.openDownload(view);
    }

    public static void openFirstBrowser(FourFragment fragment, View view) {
        fragment.openFirstBrowser(view);
    }

    public static void openFourthLink(FourFragment fragment, View view) {
        fragment.openFourLink(view);
    }

    /**
     * Opens the password bottom sheet.
     */
    public static void onOptionClick(FourFragment fragment, View view) {
        fragment.showPasswordDialog(view);
    }

    /**
     * Opens the share chooser with config's "分享内容" text.
     */
    public static void onDonateClick(FourFragment fragment, View view) {
        fragment.shareContent(view);
    }

    // 关闭设置密码的底部弹框
    public static void dismissDialog(BottomSheetDialog lockDialog, View view) {
        // Closes the given password dialog; the view argument is not read.
        lockDialog.dismiss();
    }
}
