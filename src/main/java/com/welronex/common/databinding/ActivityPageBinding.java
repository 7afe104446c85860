/*
 * View binding for the activity_page layout, whose root is itself the single FrameLayout, exposed
 * both by getRoot() and as flRoot. Both inflate overloads end in bind, which can also wrap a view
 * inflated elsewhere.
 */
package com.welronex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welronex.common.R;

/**
 * 通用activity布局
 */
public final class ActivityPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flRoot;

    private ActivityPageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot) {
        this.rootView = rootView;
        this.flRoot = flRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from the
        // parent without adding the view, so attachToParent true needs a non-null parent for the
        // addView below.
        View root = inflater.inflate(R.layout.activity_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPageBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is also flRoot, so both fields hold the same object, and a root that is not a
        // FrameLayout fails this cast.
        FrameLayout flRoot = (FrameLayout) rootView;

        return new ActivityPageBinding((FrameLayout) rootView, flRoot);
    }
}
