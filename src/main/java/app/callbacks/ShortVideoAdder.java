/*
 * Builds a map describing one short video and appends it to the short video adapter when run,
 * holding the owner, url fragment and type/size pair needed for that single addition.
 */
package app.callbacks;

import com.app.xqapp.VideoFeed;

import java.util.HashMap;

import net.UrlHelper;

public final class ShortVideoAdder implements Runnable {
    public final VideoFeed    owner;
    public final String       url;
    public final String[]     typeAndSize;

    @Override
    public final void run() {
        String rawUrl      = this.url;
        String[] extras    = this.typeAndSize;

        VideoFeed self     = this.owner;

        try {
            HashMap entry = new HashMap<>();
            entry.put("url",  UrlHelper.decode("http" + rawUrl.replace("\\", "")));
            // typeAndSize needs at least two elements; with fewer, the index throws, the catch
            // prints the trace, and addData is never reached.
            entry.put("type", extras[0]);
            entry.put("size", extras[1]);
            self.helper.activity.shortVideoAdapter.addData(entry);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ShortVideoAdder(VideoFeed helper, String url, String[] typeAndSize) {
        this.owner       = helper;
        this.url         = url;
        this.typeAndSize = typeAndSize;
    }
}
