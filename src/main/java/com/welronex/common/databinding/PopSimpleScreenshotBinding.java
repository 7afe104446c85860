/*
 * View binding for the pop_simple_screenshot layout: a FrameLayout root with two XUIAlphaTextView
 * children, tvCancel and tvSure. The inflate overloads inflate the layout, add it to a parent when
 * asked, and pass it to bind, which finds both children by id or throws naming the first one
 * missing.
 */
package com.welronex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.common.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public final class PopSimpleScreenshotBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final XUIAlphaTextView tvCancel;

    @NonNull
    public final XUIAlphaTextView tvSure;

    private PopSimpleScreenshotBinding(@NonNull FrameLayout rootView, @NonNull XUIAlphaTextView tvCancel,
                                       @NonNull XUIAlphaTextView tvSure) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopSimpleScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopSimpleScreenshotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The view is inflated unattached with parent only for layout params; attaching is a
        // separate step that requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.pop_simple_screenshot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopSimpleScreenshotBinding bind(@NonNull View rootView) {
        // Lookups run in order tvCancel then tvSure; a break leaves id set to the failed lookup,
        // so if both are absent the message names tvCancel.
        int id;
        missingId:
        {
            id = R.id.tvCancel;
            XUIAlphaTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvSure;
            XUIAlphaTextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // Only reachable after both lookups succeed.
            return new PopSimpleScreenshotBinding((FrameLayout) rootView, tvCancel, tvSure);
        }
        // Converts the stored id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
