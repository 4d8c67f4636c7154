/*
 * Shows an image wall for one tag. A refresh makes an HtmlWebView load the first page for that
 * tag. The HTML callback splits the returned page at each picture-list div, reads the src, a_width
 * and a_height attributes from each piece, and shows them in a two-column staggered grid. The tag
 * travels in the fragment arguments so that a recreated fragment keeps it. lazyLoad starts the
 * first refresh, and an empty HTML result ends the refresh as failed and leaves the current list
 * on screen.
 */
package com.app.xqapp.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xqapp.adapter.HcWallAdapter;
import com.app.xqapp.base.BaseAdapter;
import com.app.xqapp.base.BaseFragment;
import com.app.xqapp.databinding.FragmentWallBinding;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import utils.AppUtils;
import web.HtmlWebView;

public class HcWallFragment extends BaseFragment<FragmentWallBinding> {

    private String tag;

    /**
     * Rebuilt from scratch on every non-empty page load and shared with the adapter created for
     * that load.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    private HtmlWebView webView;

    /**
     * Reset to 1 on every refresh, so only the first page is requested.
     */
    private int page = 1;

    // 系统重建页面时用无参构造，标签从 arguments 取回
    public HcWallFragment() {
    }

    /**
     * The tag is stored in arguments rather than a field so that onInitView can still read it
     * after the system recreates the fragment with the no-argument constructor.
     */
    public HcWallFragment(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        setArguments(args);
    }


    @Override
    public void lazyLoad() {
        // Triggers the refresh listener, which starts the page load.
        binding.srl.autoRefresh();
    }


    @Override
    public void onInitView(Bundle savedInstanceState, @NonNull FragmentWallBinding binding, @NonNull FragmentActivity activity) {
        // requireArguments throws IllegalStateException when no arguments bundle exists, so the
        // no-argument constructor only works when the system restores the saved arguments.
        tag = requireArguments().getString("tag");
        webView = new HtmlWebView(context);


        // A cache this large keeps nearly every item view bound rather than recycled as the grid
        // scrolls.
        binding.rv.setItemViewCacheSize(9999);

        binding.srl.setOnRefreshListener(refreshLayout -> refreshWall(refreshLayout));


        webView.setHtmlCallback(html -> {
            if (TextUtils.isEmpty(html)) {
                binding.srl.finishRefresh(false);
            } else {
                binding.srl.finishRefresh(true);
                try {
                    listmap.clear();
                    String str = AppUtils.getSubString(html, "<div class=\"mbig_pic_list_li\" name=\"mbig_pic_list_li\">", "");
                    // Every piece produced by split becomes one map, even a piece without image
                    // attributes, whose fields then hold whatever getSubString returns when a
                    // marker is not found.
                    String[] urls = str.split("<div class=\"mbig_pic_list_li\" name=\"mbig_pic_list_li\">");

                    if (urls.length != 0) {
                        for (String item : urls) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("img", AppUtils.getSubString(item, "src=\"", "\""));
                            map.put("width", AppUtils.getSubString(item, "a_width=\"", "\""));
                            map.put("height", AppUtils.getSubString(item, "a_height=\"", "\""));
                            listmap.add(map);
                        }
                    }

                    // Animates the change from the old grid contents to the new adapter.
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    BaseAdapter adapter = new HcWallAdapter(listmap);

                    adapter.setOnItemClickListener((view, position, data) -> {});

                    StaggeredGridLayoutManager stagger = new StaggeredGridLayoutManager(
                            2,
                            StaggeredGridLayoutManager.VERTICAL);

                    // With GAP_HANDLING_NONE the manager does not move items between columns to
                    // close gaps, so column positions stay as first laid out.
                    stagger.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

                    binding.rv.setLayoutManager(stagger);
                    binding.rv.setItemAnimator(new DefaultItemAnimator());
                    binding.rv.setAdapter(adapter);


                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }

            }
            return true;
        });
    }


    /**
     * 刷新
     */
    private void refreshWall(RefreshLayout refreshLayout) {
        page = 1;
        // The request combines tag and page; for example, tag 12 on page 1 gives the path
        // tag-12/1.html. The result arrives later through the HTML callback set in onInitView.
        webView.loadUrl("https://www.hczm1.com/tag-" + tag + "/" + page + ".html");
    }
}
