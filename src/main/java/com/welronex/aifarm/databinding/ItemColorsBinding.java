/*
 * Binds the color swatch item: a FrameLayout root with a RadiusImageView and an ImageView, plus
 * vContent, which is the root itself. inflate builds the layout, and bind verifies the two child
 * images by id before constructing the object.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemColorsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RadiusImageView ivColor;

    /**
     * Refers to the same FrameLayout as rootView, so bind does no separate id lookup for it.
     */
    @NonNull
    public final FrameLayout vContent;

    @NonNull
    public final ImageView vIsSelect;

    private ItemColorsBinding(@NonNull FrameLayout rootView, @NonNull RadiusImageView ivColor,
            @NonNull FrameLayout vContent, @NonNull ImageView vIsSelect) {
        this.rootView = rootView;
        this.ivColor = ivColor;
        this.vContent = vContent;
        this.vIsSelect = vIsSelect;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemColorsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemColorsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The item is never attached during inflation. addView below does that when asked, and it
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_colors, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemColorsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ivColor;
            RadiusImageView ivColor = ViewBindings.findChildViewById(rootView, id);
            if (ivColor == null) {
                break missingId;
            }

            // Cast straight from the root. A root of another type fails here with
            // ClassCastException, after ivColor was found and before vIsSelect is checked.
            FrameLayout vContent = (FrameLayout) rootView;

            // Checked last, so the exception names vIsSelect only when ivColor was present.
            id = R.id.vIsSelect;
            ImageView vIsSelect = ViewBindings.findChildViewById(rootView, id);
            if (vIsSelect == null) {
                break missingId;
            }

            return new ItemColorsBinding((FrameLayout) rootView, ivColor, vContent, vIsSelect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
