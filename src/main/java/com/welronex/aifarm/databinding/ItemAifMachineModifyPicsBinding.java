/*
 * Wraps the picture item layout, whose root is an XUIAlphaLinearLayout holding one ImageView
 * exposed as ivPics. inflate creates the layout, and bind checks that the image is present before
 * the private constructor runs, so ivPics is never null on a returned instance.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;

public final class ItemAifMachineModifyPicsBinding implements ViewBinding {
    @NonNull
    private final XUIAlphaLinearLayout rootView;

    @NonNull
    public final ImageView ivPics;

    private ItemAifMachineModifyPicsBinding(@NonNull XUIAlphaLinearLayout rootView,
            @NonNull ImageView ivPics) {
        this.rootView = rootView;
        this.ivPics = ivPics;
    }

    @Override
    @NonNull
    public XUIAlphaLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAifMachineModifyPicsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAifMachineModifyPicsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only provides layout params here. Attaching happens below, so bind
        // always receives the inflated item root rather than the parent.
        View root = inflater.inflate(R.layout.item_aif_machine_modify_pics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAifMachineModifyPicsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // With a single required child, the only break is for ivPics. A missing image yields a
        // NullPointerException naming its full resource name.
        missingId: {
            id = R.id.ivPics;
            ImageView ivPics = ViewBindings.findChildViewById(rootView, id);
            if (ivPics == null) {
                break missingId;
            }

            // Throws ClassCastException when rootView is not an XUIAlphaLinearLayout, for example
            // when bind is handed a view from a different layout.
            return new ItemAifMachineModifyPicsBinding((XUIAlphaLinearLayout) rootView, ivPics);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
