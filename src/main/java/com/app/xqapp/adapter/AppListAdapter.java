/*
 * Fills file list rows from each row map's name_all, size and time values; BaseAdapter does the
 * creating, binding and click wiring.
 */
package com.app.xqapp.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.xqapp.base.BaseAdapter;
import com.app.xqapp.databinding.ItemAppBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/** File rows: name_all, size and time. */
public class AppListAdapter extends BaseAdapter {

    public AppListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    protected ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup parent) {
        return ItemAppBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void onBind(ViewBinding viewBinding, HashMap<String, Object> map) {
        ItemAppBinding binding = (ItemAppBinding) viewBinding;
        // A missing key gives empty text instead of "null", so rows without a time, such as the
        // download list's, show a blank there.
        binding.name.setText(Objects.toString(map.get("name_all"), ""));
        binding.size.setText(Objects.toString(map.get("size"), ""));
        binding.time.setText(Objects.toString(map.get("time"), ""));
    }
}
