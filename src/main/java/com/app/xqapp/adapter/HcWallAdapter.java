/*
 * Shows wallpaper tiles: each loads the image at img with Glide and sizes its height from the
 * row's width and height values, so the tile keeps the image's shape.
 */
package com.app.xqapp.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xqapp.base.BaseAdapter;
import com.app.xqapp.databinding.ItemWallBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

/** Wallpaper tiles: the image img shown at its width:height. */
public class HcWallAdapter extends BaseAdapter {

    public HcWallAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    protected ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup parent) {
        return ItemWallBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void onBind(ViewBinding viewBinding, HashMap<String, Object> map) {
        ItemWallBinding binding = (ItemWallBinding) viewBinding;
        int width = parse(map.get("width"));
        int height = parse(map.get("height"));
        // 按宽高比留出图片的高度
        binding.img.post(() -> {
            ViewGroup.LayoutParams params = binding.img.getLayoutParams();
            params.height = binding.img.getWidth() * height / width;
            binding.img.setLayoutParams(params);
        });
        Glide.with(binding.img).load(String.valueOf(map.get("img"))).into(binding.img);
    }

    /**
     * Non-numeric values and values below 1 become 1, e.g. "abc" or "0" give 1, which keeps the
     * division above from dividing by zero.
     */
    private static int parse(Object value) {
        try {
            return Math.max(1, Integer.parseInt(String.valueOf(value)));
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
