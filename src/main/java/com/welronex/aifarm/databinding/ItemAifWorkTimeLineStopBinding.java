/*
 * Binds the stop entry of a work timeline layout: a ConstraintLayout root carrying two images,
 * four text views and three plain Views. inflate turns the layout into views, and bind resolves
 * all nine children by id before the private constructor stores them. Each public field is
 * therefore non-null for the life of the object. Callers fill the text and image fields and show
 * getRoot.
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

public final class ItemAifWorkTimeLineStopBinding implements ViewBinding {
    /**
     * Returned by getRoot as a ConstraintLayout. It is the same reference that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivStop;

    @NonNull
    public final ImageView ivWorkState;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvStopTime;

    @NonNull
    public final TextView tvStopTimeTitle;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final View vEndDot;

    @NonNull
    public final View vLineBottom;

    @NonNull
    public final View vTopLine;

    private ItemAifWorkTimeLineStopBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivStop, @NonNull ImageView ivWorkState, @NonNull TextView tvAddress,
            @NonNull TextView tvStopTime, @NonNull TextView tvStopTimeTitle,
            @NonNull TextView tvTime, @NonNull View vEndDot, @NonNull View vLineBottom,
            @NonNull View vTopLine) {
        this.rootView = rootView;
        this.ivStop = ivStop;
        this.ivWorkState = ivWorkState;
        this.tvAddress = tvAddress;
        this.tvStopTime = tvStopTime;
        this.tvStopTimeTitle = tvStopTimeTitle;
        this.tvTime = tvTime;
        this.vEndDot = vEndDot;
        this.vLineBottom = vLineBottom;
        this.vTopLine = vTopLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAifWorkTimeLineStopBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for when no container is known yet. The root's XML layout params are
        // dropped because no parent is given to build them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAifWorkTimeLineStopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView keeps the returned root equal to the item
        // itself. A null parent with attachToParent true fails on addView with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_aif_work_time_line_stop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAifWorkTimeLineStopBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Nine lookups run in declaration order, ivStop first and vTopLine last, and each assigns
        // id before searching, so on failure id holds the view that was not found. Example: a
        // layout lacking vEndDot passes the first six checks and breaks at the seventh, and the
        // message reports vEndDot's resource name.
        missingId: {
            id = R.id.ivStop;
            ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
            if (ivStop == null) {
                break missingId;
            }

            id = R.id.ivWorkState;
            ImageView ivWorkState = ViewBindings.findChildViewById(rootView, id);
            if (ivWorkState == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvStopTime;
            TextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStopTime == null) {
                break missingId;
            }

            id = R.id.tvStopTimeTitle;
            TextView tvStopTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStopTimeTitle == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The three plain View children are checked only for presence, not for any specific
            // subclass.
            id = R.id.vEndDot;
            View vEndDot = ViewBindings.findChildViewById(rootView, id);
            if (vEndDot == null) {
                break missingId;
            }

            id = R.id.vLineBottom;
            View vLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (vLineBottom == null) {
                break missingId;
            }

            id = R.id.vTopLine;
            View vTopLine = ViewBindings.findChildViewById(rootView, id);
            if (vTopLine == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The ConstraintLayout cast fails with
            // ClassCastException for a root of another type.
            return new ItemAifWorkTimeLineStopBinding((ConstraintLayout) rootView, ivStop,
                    ivWorkState, tvAddress, tvStopTime, tvStopTimeTitle, tvTime, vEndDot,
                    vLineBottom, vTopLine);
        }
        // Runs only after a break. The resource name turns the numeric id into a readable name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
