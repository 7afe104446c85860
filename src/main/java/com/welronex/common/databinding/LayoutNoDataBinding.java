/*
 * View binding for the layout_no_data layout, whose root is a LinearLayout held both as the
 * private root and in the public field flRoot. The inflate overloads inflate the layout,
 * optionally add it to a parent, and hand the result to bind.
 */
package com.welronex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welronex.common.R;

/**
 * 空页面布局
 */
public final class LayoutNoDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout flRoot;

    private LayoutNoDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flRoot) {
        this.rootView = rootView;
        this.flRoot = flRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; adding the view happens in the next step,
        // which dereferences parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_no_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNoDataBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is done: the root view and flRoot are the same LinearLayout, and a root
        // of any other type throws ClassCastException.
        LinearLayout flRoot = (LinearLayout) rootView;
        return new LayoutNoDataBinding((LinearLayout) rootView, flRoot);
    }
}
