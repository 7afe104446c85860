/*
 * Binds the item_aif_car_info layout, a ConstraintLayout root holding two TextViews and a plain
 * View. inflate creates the row, and bind checks the three ids in order. bind returns a binding
 * only when all three exist and otherwise throws a NullPointerException that names the first
 * missing one.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;

@SuppressWarnings("all")
public final class ItemAifCarInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final View vLine;

    /**
     * Private; bind is the only caller, and it passes only views it has null-checked.
     */
    private ItemAifCarInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName, @NonNull TextView tvValue,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvValue = tvValue;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAifCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAifCarInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With a parent given and attachToParent false, the row gets layout params from the parent
        // but is left detached for the caller to add.
        View root = inflater.inflate(R.layout.item_aif_car_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAifCarInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // Declared as View, so any view class with this id satisfies the lookup.
            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; a root of any other type throws a
            // ClassCastException.
            return new ItemAifCarInfoBinding((ConstraintLayout) rootView, tvName, tvValue, vLine);
        }
        // id is the first of tvName, tvValue and vLine whose lookup returned null; for example, a
        // missing tvName means tvValue and vLine were never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
