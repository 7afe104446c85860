/*
 * Binds the device card item: a CardView root with an icon and three text views. The inflate
 * overloads create the layout and delegate to bind, which finds the four children by id in a fixed
 * order. The object is built only when all four are present; otherwise bind throws with the
 * missing view's resource name. Callers set text and images through the public fields and add
 * getRoot to their container.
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

public final class ItemDeviceBinding implements ViewBinding {
    /**
     * Private, so the root is read only through getRoot, which returns it as a CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvAifMachine;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvState;

    private ItemDeviceBinding(@NonNull CardView rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvAifMachine, @NonNull TextView tvName, @NonNull TextView tvState) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvAifMachine = tvAifMachine;
        this.tvName = tvName;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached regardless of attachToParent, so bind always receives the card itself.
        // addView then attaches it when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Order is ivIcon, tvAifMachine, tvName, tvState. With tvName and tvState both absent, the
        // exception reports tvName.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvAifMachine;
            TextView tvAifMachine = ViewBindings.findChildViewById(rootView, id);
            if (tvAifMachine == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvState;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            // The CardView cast throws ClassCastException when the bound view is of a different
            // type.
            return new ItemDeviceBinding((CardView) rootView, ivIcon, tvAifMachine, tvName, tvState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
