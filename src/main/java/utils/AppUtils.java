/*
 * Helpers for dp sizes, rounded view backgrounds and cutting text between two markers.
 */
package utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** View and text helpers. */
public class AppUtils {

    // 按左上、右上、右下、左下（dp）给视图的背景加圆角
    public static void setRoundRect(Context context, View view, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float tl = dp2px(context, topLeft), tr = dp2px(context, topRight);
        float br = dp2px(context, bottomRight), bl = dp2px(context, bottomLeft);
        Drawable background = view.getBackground();
        GradientDrawable shape = new GradientDrawable();
        // A plain colour background keeps its colour; any other background, or none, is replaced
        // by white.
        shape.setColor(background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.WHITE);
        // Each corner takes an x and a y radius, in the order top-left, top-right, bottom-right,
        // bottom-left.
        shape.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        view.setBackground(shape);
    }

    // start 第一次出现之后到其后 end 之前的文字；end 为空取到末尾，找不到 start 为 ""
    public static String getSubString(String text, String start, String end) {
        int from = text.indexOf(start);
        if (from < 0) {
            return "";
        }
        from += start.length();
        // end is searched only after start, so an end marker that appears earlier in the text is
        // ignored.
        int to = end.isEmpty() ? -1 : text.indexOf(end, from);
        return to < 0 ? text.substring(from) : text.substring(from, to);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, and adding 0.5
        // gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
