/*
 * Loads one software category page: rows passed as pinned come first, then the files of the folder
 * the link points at, fetched from that site's file list endpoint; clicking any row opens its url.
 * link and pinned travel in the arguments, so a page the system recreates with the no-arg
 * constructor gets them back, and both are read only in lazyLoad.
 */
package com.app.xqapp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.xqapp.adapter.AppListAdapter;
import com.app.xqapp.base.BaseFragment;
import com.app.xqapp.databinding.FragmentAppListBinding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import app.callbacks.DigitClickListener;
import http.HttpRequest;
import utils.HttpCallback;

/** 一个软件分类：置顶的条目在前，其后是分类的蓝奏云文件夹里的文件 */
public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private AppListAdapter adapter;

    // 系统重建页面时用无参构造，链接和置顶条目从 arguments 取回
    public AppListFragment() {
    }

    public AppListFragment(String link, int index, ArrayList<HashMap<String, Object>> pinned) {
        Bundle args = new Bundle();
        args.putString("link", link);
        args.putSerializable("pinned", pinned);
        setArguments(args);
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState, @NonNull FragmentAppListBinding binding, @NonNull FragmentActivity activity) {
        adapter = new AppListAdapter(listmap);
        // Rows open through their url key, which pinned rows must carry themselves.
        adapter.setOnItemClickListener((view, position, data) -> openItem((HashMap<String, Object>) data));
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.rv.setAdapter(adapter);
        binding.top.setOnClickListener(new DigitClickListener(2, binding));
    }

    @Override
    public void lazyLoad() {
        // Pinned rows are added before the request starts, so they stay above the fetched files.
        ArrayList<HashMap<String, Object>> pinned = (ArrayList<HashMap<String, Object>>) requireArguments().getSerializable("pinned");
        if (pinned != null) {
            for (HashMap<String, Object> map : pinned) {
                adapter.addData(map);
            }
        }
        // 蓝奏云文件夹的列表接口
        Uri uri = Uri.parse(requireArguments().getString("link"));
        String host = uri.getScheme() + "://" + uri.getHost() + "/";
        HttpRequest request = new HttpRequest();
        request.url = host + "filemoreajax.php";
        request.form = "lx=2&fid=" + uri.getLastPathSegment() + "&pg=1";
        request.build().enqueue(new HttpCallback(1) {
            @Override
            public void onResult(int code, Object result) {
                try {
                    HashMap<String, Object> answer = new Gson().fromJson((String) result, new TypeToken<HashMap<String, Object>>() {}.getType());
                    // Gson reads JSON numbers as Double, hence the Number cast; any zt other than
                    // 1 shows the server's info text and adds no rows.
                    if (((Number) answer.get("zt")).intValue() != 1) {
                        Toast.makeText(context, String.valueOf(answer.get("info")), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // text is written back to JSON and read again to turn Gson's generic list into
                    // a list of string-keyed maps.
                    ArrayList<HashMap<String, Object>> files = new Gson().fromJson(new Gson().toJson(answer.get("text")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                    for (HashMap<String, Object> map : files) {
                        map.put("url", host + map.get("id"));
                        adapter.addData(map);
                    }
                } catch (JsonSyntaxException | ClassCastException | NullPointerException e) {
                    // Malformed JSON, an unexpected type, or a missing zt or text all end in the
                    // same load-failure toast.
                    onFailure();
                }
            }

            @Override
            public void onFailure() {
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openItem(HashMap<String, Object> map) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(map.get("url")))));
    }

    // 回到列表顶部
    public static void handleClick(FragmentAppListBinding binding, View view) {
        // Jumps to the first row at once, without a scroll animation.
        binding.rv.scrollToPosition(0);
    }
}
