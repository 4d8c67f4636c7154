/*
 * Fragments built on this get context from requireActivity in onViewCreated, and onInitView
 * receives the binding and activity before lazyLoad can run on the first resume.
 */
package com.app.xqapp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Inflates the subclass's binding, calls onInitView once the view exists and lazyLoad the first
 * time the page is shown.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;
    public FragmentActivity context;
    private boolean loaded;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attach is false because the fragment manager adds the returned root to the container
        // itself.
        binding = BaseActivity.inflate(getClass(), inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = requireActivity();
        // Reset for each new view, so a page whose view was rebuilt loads again on its next
        // resume, while resuming the same view does not.
        loaded = false;
        onInitView(savedInstanceState, binding, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    public abstract void onInitView(@Nullable Bundle savedInstanceState, @NonNull VB binding, @NonNull FragmentActivity activity);

    public abstract void lazyLoad();
}
