/*
 * View binding for the pop_loading layout: a FrameLayout root holding a LinearLayout llRoot and an
 * XUIAlphaTextView tvHint. Both inflate overloads end in bind, which looks up each child by id and
 * refuses to build the binding unless all of them are present.
 */
package com.welronex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.common.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public final class PopLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final XUIAlphaTextView tvHint;

    private PopLoadingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llRoot,
                              @NonNull XUIAlphaTextView tvHint) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopLoadingBinding bind(@NonNull View rootView) {
        // id always holds the id of the view being looked up, so when a lookup fails and the
        // labeled block is left, it names exactly the view that was missing.
        int id;
        missingId:
        {
            id = R.id.llRoot;
            // Lookup goes through ViewBindings under the root rather than by position, so extra or
            // reordered children in the layout still bind.
            LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRoot == null) {
                break missingId;
            }

            id = R.id.tvHint;
            XUIAlphaTextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // Reached only when both children were found; the root itself is cast to FrameLayout
            // without any lookup.
            return new PopLoadingBinding((FrameLayout) rootView, llRoot, tvHint);
        }
        // getResourceName turns the numeric id into its resource name, so the exception message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
