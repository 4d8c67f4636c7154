package com.app.xqapp.fragment;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

/** Named by SniffRunnable: the media found on a page. */
public class SniffWebFragment extends Fragment {
    /**
     * There are three separate lists, one per media kind. All start empty.
     */
    public final ArrayList<HashMap<String, Object>> imageList = new ArrayList<>();
    public final ArrayList<HashMap<String, Object>> videoList = new ArrayList<>();
    public final ArrayList<HashMap<String, Object>> audioList = new ArrayList<>();
}
