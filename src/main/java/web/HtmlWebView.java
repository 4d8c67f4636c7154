/*
 * Loads pages with JavaScript on and passes each page's HTML to one callback. A page start clears
 * the error flag. A main-frame error sets the flag and delivers an empty string. A page that
 * finishes without the flag set has its outer HTML read through JavaScript and delivered. Nothing
 * is delivered until setHtmlCallback has been called.
 */
package web;

import android.content.Context;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

/** A WebView that hands each loaded page's HTML to a callback ("" when the page fails). */
public class HtmlWebView extends WebView {

    /**
     * deliver ignores the returned boolean.
     */
    public interface HtmlCallback {
        boolean onHtml(String html);
    }

    private HtmlCallback htmlCallback;
    private boolean failed;

    public HtmlWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                failed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors for images, scripts or frames inside the page do not count as the page
                // failing.
                if (request.isForMainFrame()) {
                    failed = true;
                    deliver("");
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After a failed load the empty result has already been delivered, so the page
                // text is not read again.
                if (!failed) {
                    // 结果是 JSON 字符串字面量
                    evaluateJavascript("document.documentElement.outerHTML",
                            value -> deliver(value == null || value.equals("null") ? "" : new Gson().fromJson(value, String.class)));
                }
            }
        });
    }

    public void setHtmlCallback(HtmlCallback htmlCallback) {
        this.htmlCallback = htmlCallback;
    }

    private void deliver(String html) {
        if (htmlCallback != null) {
            htmlCallback.onHtml(html);
        }
    }
}
