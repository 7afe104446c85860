/*
 * Binds the baseline list item: a ConstraintLayout root holding an image, a ThumbLineView and
 * three text views. The root is exposed twice, through getRoot and as the public llyContent field,
 * and both refer to the same object. inflate creates the views and hands them to bind, which
 * checks five children by id and throws if any is missing.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.welronex.aifarm.view.ThumbLineView;

public final class ItemBaselineListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMore;

    /**
     * Same view as rootView, so changing its padding or listeners changes the root returned by
     * getRoot.
     */
    @NonNull
    public final ConstraintLayout llyContent;

    @NonNull
    public final ThumbLineView tlThumb;

    @NonNull
    public final TextView tvMeter;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSn;

    private ItemBaselineListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMore,
            @NonNull ConstraintLayout llyContent, @NonNull ThumbLineView tlThumb,
            @NonNull TextView tvMeter, @NonNull TextView tvName, @NonNull TextView tvSn) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.llyContent = llyContent;
        this.tlThumb = tlThumb;
        this.tvMeter = tvMeter;
        this.tvName = tvName;
        this.tvSn = tvSn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBaselineListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBaselineListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the result is the item root, then added to parent only when asked.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_baseline_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBaselineListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run ivMore, tlThumb, tvMeter, tvName, tvSn, and the first absent one is
        // reported. With tvMeter and tvSn missing, the message names tvMeter.
        missingId: {
            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            // The content view is the root itself, so it is cast rather than searched for among
            // the children. A root that is not a ConstraintLayout throws ClassCastException here,
            // before the remaining lookups.
            ConstraintLayout llyContent = (ConstraintLayout) rootView;

            id = R.id.tlThumb;
            // The local's type ThumbLineView sets the cast applied to the found view, so a
            // different view under this id fails with ClassCastException.
            ThumbLineView tlThumb = ViewBindings.findChildViewById(rootView, id);
            if (tlThumb == null) {
                break missingId;
            }

            id = R.id.tvMeter;
            TextView tvMeter = ViewBindings.findChildViewById(rootView, id);
            if (tvMeter == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvSn;
            TextView tvSn = ViewBindings.findChildViewById(rootView, id);
            if (tvSn == null) {
                break missingId;
            }

            return new ItemBaselineListBinding((ConstraintLayout) rootView, ivMore, llyContent,
                    tlThumb, tvMeter, tvName, tvSn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
