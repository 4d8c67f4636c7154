/*
 * Opens a page for a tapped search result, reaching the search activity through the adapter's
 * callback. Rows whose time value contains 文件夹 open the folder activity, and all other rows open
 * the details activity with title, size, time and icon extras. Both branches rebuild a url from
 * the search activity's own url plus an id, and both pass the position given at construction.
 */
package app.callbacks;

/** 搜索结果条目点击：文件夹打开文件夹页，否则打开应用详情页 */
public final class SearchItemClickListener implements com.app.xqapp.base.BaseAdapter.OnItemClickListener {
    public final com.app.xqapp.SearchResultAdapter owner;
    /**
     * This is fixed when the listener is built and sent unchanged as the position extra; it is
     * separate from the index the adapter reports on each click.
     */
    public final int position;

    public SearchItemClickListener(com.app.xqapp.SearchResultAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onItemClick(android.view.View view, int index, Object object) {
        java.util.HashMap<?,?> map = (java.util.HashMap<?,?>) object;
        utils.RequestCallback callback = owner.callback;
        if (String.valueOf(map.get("time")).contains("文件夹")) {
            android.content.Intent intent = new android.content.Intent(callback.activity.context, com.app.xqapp.LanzouFolderActivity.class);
            com.app.xqapp.SearchAppActivity activity = callback.activity;
            StringBuilder sb1 = new StringBuilder();
            String host = utils.AppUtils.getSubString(activity.url, "http", ".com/");
            intent.putExtra("url", sb1.append("http").append(host).append(".com/").append(String.valueOf(map.get("id"))).toString());
            intent.putExtra("position", position);
            activity.startActivity(intent);
        } else {
            android.content.Intent intent2 = new android.content.Intent(callback.activity.context, com.app.xqapp.AppDetailsActivity.class);
            intent2.putExtra("title", String.valueOf(map.get("name_all")).replace(".apk", ""));
            intent2.putExtra("size", String.valueOf(map.get("size")));
            intent2.putExtra("time", String.valueOf(map.get("time")));
            intent2.putExtra("image", "https://image.woozooo.com/image/ico/" + String.valueOf(map.get("ico")));
            com.app.xqapp.SearchAppActivity activity = callback.activity;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("http").append(utils.AppUtils.getSubString(activity.url, "http", ".com/")).append(".com/");
            // This branch reads the id from the activity's list at the reported index rather than
            // from the tapped map, so that list must hold the same row at that index.
            Object id = activity.listmap.get(index).get("id");
            intent2.putExtra("url", sb2.append(id).toString());
            intent2.putExtra("position", position);
            activity.startActivity(intent2);
        }
    }
}
