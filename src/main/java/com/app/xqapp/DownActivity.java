/*
 * Lists every file under the folder named after the app on the storage path, subfolders included,
 * as rows with a name and a readable size; the static onMenuClick is the entry point that closes
 * the screen.
 */
package com.app.xqapp;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.xqapp.adapter.AppListAdapter;
import com.app.xqapp.base.BaseActivity;
import com.app.xqapp.databinding.ActivityDownBinding;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.stream.Stream;

import app.callbacks.DownloadClickListener;
import utils.StorageUtil;

/** 下载页：列出下载文件夹里的文件 */
public class DownActivity extends BaseActivity<ActivityDownBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.back.setOnClickListener(new DownloadClickListener(1, this));
        ArrayList<HashMap<String, Object>> files = new ArrayList<>();
        File folder = new File(StorageUtil.getStoragePath() + "/" + getString(R.string.app_name));
        // A missing folder, or a plain file at that path, leaves the list empty instead of
        // failing.
        if (folder.isDirectory()) {
            try (Stream<Path> paths = Files.walk(folder.toPath())) {
                // Files.walk also yields folders, so only regular files become rows, sorted by
                // full path so files of one folder stay together.
                paths.map(Path::toFile).filter(File::isFile).sorted().forEach(file -> {
                    // Rows carry no time key, so that column shows blank.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("name_all", file.getName());
                    map.put("size", Formatter.formatFileSize(context, file.length()));
                    files.add(map);
                });
            } catch (IOException e) {
                // An IOException opening the walk is only logged, and the screen opens with an
                // empty list.
                e.printStackTrace();
            }
        }
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.rv.setAdapter(new AppListAdapter(files));
    }

    private void close(View view) {
        finish();
    }

    public static void onMenuClick(DownActivity activity, View view) {
        activity.close(view);
    }
}
