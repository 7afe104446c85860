/*
 * Inflates or wraps the machine card layout and hands its image, three text views and top View
 * back as public final fields. Both inflate overloads end in bind, which looks up every child by
 * id before the private constructor runs. An instance therefore exists only when all five views
 * were found, and callers read the fields directly and place getRoot in their container.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;

public final class ItemAifMachineBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as CardView so callers need no cast.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivMachine;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSn;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final View vTop;

    private ItemAifMachineBinding(@NonNull CardView rootView, @NonNull ImageView ivMachine,
            @NonNull TextView tvName, @NonNull TextView tvSn, @NonNull TextView tvState,
            @NonNull View vTop) {
        this.rootView = rootView;
        this.ivMachine = ivMachine;
        this.tvName = tvName;
        this.tvSn = tvSn;
        this.tvState = tvState;
        this.vTop = vTop;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAifMachineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's XML
        // width and height are not applied until the card is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAifMachineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view by hand, so the parent only
        // supplies layout params. When attachToParent is true the parent must not be null, or
        // addView throws.
        View root = inflater.inflate(R.layout.item_aif_machine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAifMachineBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each child is looked up in a fixed order, and id is overwritten before each lookup. When
        // several views are missing the message names the first: with tvName and tvSn both absent
        // it reports tvName.
        missingId: {
            id = R.id.ivMachine;
            ImageView ivMachine = ViewBindings.findChildViewById(rootView, id);
            if (ivMachine == null) {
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

            id = R.id.tvState;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.vTop;
            View vTop = ViewBindings.findChildViewById(rootView, id);
            if (vTop == null) {
                break missingId;
            }

            // Throws ClassCastException if the view given to bind is not a CardView.
            return new ItemAifMachineBinding((CardView) rootView, ivMachine, tvName, tvSn, tvState,
                    vTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
