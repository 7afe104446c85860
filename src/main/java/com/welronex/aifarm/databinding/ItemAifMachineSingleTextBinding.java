/*
 * Gives typed access to a single-text item layout: a LinearLayout root with one TextView, tvName.
 * inflate produces the views and passes the root to bind. bind requires tvName among the root's
 * descendants and otherwise throws before any instance is built.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;

public final class ItemAifMachineSingleTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    private ItemAifMachineSingleTextBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAifMachineSingleTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with no parent and attachToParent false, so the
        // returned root is detached and the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAifMachineSingleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding afterwards keeps the returned root equal to the item
        // itself rather than the parent. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_aif_machine_single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAifMachineSingleTextBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // findChildViewById searches the views below the root, so a root whose own id is tvName
        // would not satisfy this lookup.
        missingId: {
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound view is not a LinearLayout.
            return new ItemAifMachineSingleTextBinding((LinearLayout) rootView, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
