/*
 * Binds the work entry of the timeline layout: a LinearLayout root holding a ConstraintLayout, an
 * image, five text views and two plain Views. bind finds each of these eight children by id. Only
 * if all exist does the private constructor store them in public final fields. inflate is the
 * usual entry point and always ends in bind, and the root is exposed through getRoot typed as
 * LinearLayout.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;

public final class ItemAifWorkTimeLineWorkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested container located by id, unlike the root, so it is a distinct view from rootView.
     */
    @NonNull
    public final ConstraintLayout fbLayout;

    @NonNull
    public final ImageView ivWorkState;

    @NonNull
    public final TextView tvArea;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvWorkTime;

    @NonNull
    public final View vEndDot;

    @NonNull
    public final View vTopLine;

    private ItemAifWorkTimeLineWorkBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout fbLayout, @NonNull ImageView ivWorkState,
            @NonNull TextView tvArea, @NonNull TextView tvDistance, @NonNull TextView tvSpeed,
            @NonNull TextView tvTime, @NonNull TextView tvWorkTime, @NonNull View vEndDot,
            @NonNull View vTopLine) {
        this.rootView = rootView;
        this.fbLayout = fbLayout;
        this.ivWorkState = ivWorkState;
        this.tvArea = tvArea;
        this.tvDistance = tvDistance;
        this.tvSpeed = tvSpeed;
        this.tvTime = tvTime;
        this.tvWorkTime = tvWorkTime;
        this.vEndDot = vEndDot;
        this.vTopLine = vTopLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAifWorkTimeLineWorkBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, which leaves the item detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAifWorkTimeLineWorkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent argument is used only for layout params at this point. When attachToParent is
        // true it must be non-null despite the Nullable mark, because addView is called on it.
        View root = inflater.inflate(R.layout.item_aif_work_time_line_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAifWorkTimeLineWorkBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The labelled block lets every failed lookup jump to one shared throw while id remembers
        // which lookup failed. Example: if tvSpeed is missing, fbLayout through tvDistance succeed
        // and the fifth check breaks. The exception then names tvSpeed even if tvTime is also
        // absent.
        missingId: {
            id = R.id.fbLayout;
            // findChildViewById is generic, so the declared type of the local decides the cast. A
            // view with this id that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout fbLayout = ViewBindings.findChildViewById(rootView, id);
            if (fbLayout == null) {
                break missingId;
            }

            id = R.id.ivWorkState;
            ImageView ivWorkState = ViewBindings.findChildViewById(rootView, id);
            if (ivWorkState == null) {
                break missingId;
            }

            id = R.id.tvArea;
            TextView tvArea = ViewBindings.findChildViewById(rootView, id);
            if (tvArea == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tvSpeed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvWorkTime;
            TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkTime == null) {
                break missingId;
            }

            id = R.id.vEndDot;
            View vEndDot = ViewBindings.findChildViewById(rootView, id);
            if (vEndDot == null) {
                break missingId;
            }

            id = R.id.vTopLine;
            View vTopLine = ViewBindings.findChildViewById(rootView, id);
            if (vTopLine == null) {
                break missingId;
            }

            return new ItemAifWorkTimeLineWorkBinding((LinearLayout) rootView, fbLayout, ivWorkState,
                    tvArea, tvDistance, tvSpeed, tvTime, tvWorkTime, vEndDot, vTopLine);
        }
        // Converts the failing id into its full resource name, so the NullPointerException message
        // identifies the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
