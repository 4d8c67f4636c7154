package androidx.recyclerview.widget;

import android.widget.TextView;

import java.util.Map;

/** Shows a config value in a view. */
public class ConfigTextHelper {

    // 配置里没有这个键时视图保持原样
    public static void setText(Map<String, Object> config, String key, TextView view) {
        // Only a present key is shown; a key mapped to null shows the text "null", since
        // String.valueOf turns null into that.
        if (config != null && config.containsKey(key)) {
            view.setText(String.valueOf(config.get(key)));
        }
    }
}
