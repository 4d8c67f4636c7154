/*
 * Builds one list entry from a url fragment and two extra values, then appends it to the short
 * video adapter of the activity reached through the source callback. Both selector branches do the
 * same work and differ only in the callback type the source is cast to: 0 for the parse callback
 * and any other value for the sniff callback.
 */
package app.callbacks;

/** 将解析出的视频链接加入短视频列表 */
public final class VideoEntryAddTask implements Runnable {
    public final int selector;
    public final utils.RequestCallback source;
    public final String url;
    public final String[] values;

    public VideoEntryAddTask(utils.RequestCallback source, String url, String[] values, int selector) {
        this.selector = selector;
        this.source = source;
        this.url = url;
        this.values = values;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: {
                com.app.xqapp.VideoParseCallback sniff = (com.app.xqapp.VideoParseCallback) source;
                try {
                    java.util.HashMap entry = new java.util.HashMap<>();
                    entry.put("url", net.UrlHelper.decode("http" + url.replace("\\", "")));
                    // values needs at least two elements. A shorter array throws inside the try
                    // block, the exception is printed, and no entry is added.
                    entry.put("type", values[0]);
                    entry.put("size", values[1]);
                    sniff.parent.activity.shortVideoAdapter.addData(entry);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                com.app.xqapp.VideoSniffCallback sniff = (com.app.xqapp.VideoSniffCallback) source;
                try {
                    java.util.HashMap entry = new java.util.HashMap<>();
                    entry.put("url", net.UrlHelper.decode("http" + url.replace("\\", "")));
                    entry.put("type", values[0]);
                    entry.put("size", values[1]);
                    sniff.parent.activity.shortVideoAdapter.addData(entry);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
