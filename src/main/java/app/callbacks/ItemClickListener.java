/*
 * Handles clicks on a list of file-share entries, each a HashMap, and picks one of three
 * destinations from the entry's size and time fields. Entries without a size that are not folders
 * open their url in an external viewer. Folder entries reopen LanzouFolderActivity on the
 * sub-folder, and everything else opens AppDetailsActivity. Both in-app branches take the base url
 * and the position extra from the activity reached through the holder's host.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import app.util.Host;
import utils.AppUtils;

import com.app.xqapp.AppDetailsActivity;
import com.app.xqapp.LanzouFolderActivity;
import com.app.xqapp.ListHolder;
import com.app.xqapp.base.BaseAdapter;

import java.util.HashMap;

public final class ItemClickListener implements BaseAdapter.OnItemClickListener {
    public final ListHolder holder;

    public ItemClickListener(ListHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        HashMap<String, Object> item = (HashMap<String, Object>) data;
        Host callback = holder.host;
        // String.valueOf turns a missing or null size into the text "null", so this one comparison
        // covers both cases.
        if (String.valueOf(item.get("size")).equals("null") && !String.valueOf(item.get("time")).contains("文件夹")) {
            // no size and not a folder: open the link via a view action intent.
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(String.valueOf(item.get("url"))));
                callback.outer.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (String.valueOf(item.get("time")).contains("文件夹")) {
            // folder: open LanzouFolderActivity with the item id appended to the base url.
            LanzouFolderActivity activity = callback.outer;
            Intent intent = new Intent(activity.context, LanzouFolderActivity.class);
            // Rebuilds a base url by wrapping whatever AppUtils.getSubString extracts between
            // "http" and ".com/" in those two markers again, and the folder id is then appended to
            // it.
            String baseUrl = "http" + AppUtils.getSubString(activity.getIntent().getStringExtra("url"), "http", ".com/") + ".com/";
            intent.putExtra("url", baseUrl + item.get("id"));
            intent.putExtra("position", activity.getIntent().getIntExtra("position", 0));
            activity.startActivity(intent);
        } else {
            // 启动目标Activity
            LanzouFolderActivity activity = callback.outer;
            Intent intent = new Intent(activity.context, AppDetailsActivity.class);
            intent.putExtra("title", String.valueOf(item.get("name_all")).replace(".apk", ""));
            intent.putExtra("size", String.valueOf(item.get("size")));
            intent.putExtra("time", String.valueOf(item.get("time")));
            intent.putExtra("image", "https://image.woozooo.com/image/ico/" + item.get("ico"));
            String baseUrl = "http" + AppUtils.getSubString(activity.getIntent().getStringExtra("url"), "http", ".com/") + ".com/";
            // The id here comes from the activity's listmap at the clicked position rather than
            // from item, and the whole activity list is passed along as JSON.
            intent.putExtra("url", baseUrl + activity.listmap.get(position).get("id"));
            intent.putExtra("list", new Gson().toJson(activity.list));
            intent.putExtra("position", activity.getIntent().getIntExtra("position", 0));
            activity.startActivity(intent);
        }
    }
}
