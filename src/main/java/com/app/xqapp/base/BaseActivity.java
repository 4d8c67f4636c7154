/*
 * Base for screens: onCreate sets context, inflates the view binding named by the subclass's type
 * argument, sets its root as content, then calls initActivity, so binding and context are ready
 * there. The static inflate is also used by BaseFragment.
 */
package com.app.xqapp.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/**
 * Inflates the binding named by the subclass's type argument, sets it as content and hands over to
 * initActivity.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    public VB binding;
    public BaseActivity<VB> context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = inflate(getClass(), getLayoutInflater());
        setContentView(binding.getRoot());
        initActivity(savedInstanceState);
    }

    public VB getBinding() {
        return binding;
    }

    public abstract void initActivity(Bundle savedInstanceState);

    // 按子类的泛型参数调用 XxxBinding.inflate
    @SuppressWarnings("unchecked")
    static <VB> VB inflate(Class<?> type, LayoutInflater inflater, Object... parentAndAttach) {
        // Climbs superclasses until one is declared with type arguments, so a subclass of a
        // subclass still finds its binding type.
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
            type = type.getSuperclass();
        }
        // e.g. for MainActivity extends BaseActivity<ActivityMainBinding> this picks
        // ActivityMainBinding and calls its static inflate(LayoutInflater); with extra arguments
        // it calls inflate(LayoutInflater, ViewGroup, boolean) with them.
        Class<?> vb = (Class<?>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return parentAndAttach.length == 0
                    ? (VB) vb.getMethod("inflate", LayoutInflater.class).invoke(null, inflater)
                    : (VB) vb.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class)
                            .invoke(null, inflater, parentAndAttach[0], parentAndAttach[1]);
        } catch (ReflectiveOperationException e) {
            // A binding class without the expected inflate method fails here as an
            // IllegalStateException wrapping the reflection error.
            throw new IllegalStateException(e);
        }
    }
}
