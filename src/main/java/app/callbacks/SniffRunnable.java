/*
 * Wraps one sniffed resource, a url plus an args pair of content type and size, in a Runnable that
 * records it on a screen. The constructor used fixes the kind. The SniffWebFragment constructor
 * sets 1, which files the resource into an image, video or audio list and updates the matching
 * tab. The ShortVideoFragment constructor sets 0, which adds a decoded url to a short-video
 * adapter. Both branches read args[0] and args[1], so args needs at least two entries.
 */
package app.callbacks;

import android.text.TextUtils;

import net.UrlHelper;

import com.app.xqapp.SearchActivity;
import com.app.xqapp.ShortVideoFragment;
import com.app.xqapp.fragment.SniffWebFragment;

import java.util.HashMap;
import java.util.Objects;

public final class SniffRunnable implements Runnable {
    public final Object owner;
    public final String[] args;
    public final String url;
    public final int kind;

    public SniffRunnable(SniffWebFragment owner, String[] args, String url) {
        this.kind = 1;
        this.owner = owner;
        this.args = args;
        this.url = url;
    }

    public SniffRunnable(ShortVideoFragment owner, String url, String[] args) {
        this.kind = 0;
        this.owner = owner;
        this.url = url;
        this.args = args;
    }

    @Override
    public void run() {
        switch(kind) {
            default:
                SniffWebFragment listener = (SniffWebFragment) owner;
                try {
                    // An empty or null type means nothing is recorded.
                    if (TextUtils.isEmpty(args[0])) {
                        return;
                    }

                    // The type is matched with contains, checked in the order image, video, audio,
                    // so a type such as "image/png" goes to the image list. A type that matches
                    // none of them is ignored.
                    if (args[0].contains("image")) {
                        // 添加到list
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("链接", url);
                        map.put("大小", args[1]);
                        listener.imageList.add(map);
                        // Tab 1 shows the image count. If the tab is missing, requireNonNull
                        // throws and the catch below only logs it, after the map has already been
                        // added to imageList.
                        Objects.requireNonNull(((SearchActivity) listener.requireActivity())
                                .getBinding().tabs.getTabAt(1)).setText("图片(" + listener.imageList.size() + ")");
                        ((SearchActivity) listener.requireActivity()).sniffImageFragment.addImages(map);
                    } else if (args[0].contains("video")) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("链接", url);
                        map.put("类型", args[0]);
                        map.put("大小", args[1]);
                        listener.videoList.add(map);
                        // Tab 2 counts videos and tab 3 counts audio, and each new map is also
                        // passed to the matching fragment's addImages.
                        Objects.requireNonNull(((SearchActivity) listener.requireActivity())
                                .getBinding().tabs.getTabAt(2)).setText("视频(" + listener.videoList.size() + ")");
                        ((SearchActivity) listener.requireActivity()).sniffVideoFragment.addImages(map);
                    } else if (args[0].contains("audio")) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("链接", url);
                        map.put("类型", args[0]);
                        map.put("大小", args[1]);
                        listener.audioList.add(map);
                        Objects.requireNonNull(((SearchActivity) listener.requireActivity())
                                .getBinding().tabs.getTabAt(3)).setText("音频(" + listener.audioList.size() + ")");
                        ((SearchActivity) listener.requireActivity()).sniffAudioFragment.addImages(map);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 0:
                ShortVideoFragment sniffer = (ShortVideoFragment) owner;
                try {
                    HashMap<String, Object> data = new HashMap<>();
                    // Backslashes are stripped, which turns escaped "\/" back into "/", and "http"
                    // is prepended, so url must hold the text that follows "http".
                    String url1 = "http" + url.replace("\\", "");
                    data.put("url", UrlHelper.decode(url1));
                    data.put("type", args[0]);
                    data.put("size", args[1]);
                    sniffer.sniffer.outer.shortVideoAdapter.addData(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


    }
}
