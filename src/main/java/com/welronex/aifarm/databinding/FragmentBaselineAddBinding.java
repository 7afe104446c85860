/*
 * Turns the fragment_baseline_add layout into a holder for three views: a save button, a name
 * input of the app's InputTextNumEditText type, and a text view, all under a LinearLayout root.
 * inflate builds the tree and hands it to bind, which looks the views up in the order btnSave,
 * etName, tvPlot and passes them to the private constructor. If one is missing, bind raises a
 * NullPointerException that names it.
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
import com.welronex.aifarm.view.InputTextNumEditText;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;

public final class FragmentBaselineAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XUIAlphaButton btnSave;

    @NonNull
    public final InputTextNumEditText etName;

    @NonNull
    public final TextView tvPlot;

    /**
     * Only bind calls this, and only after all three lookups have returned non-null views.
     */
    private FragmentBaselineAddBinding(@NonNull LinearLayout rootView,
            @NonNull XUIAlphaButton btnSave, @NonNull InputTextNumEditText etName,
            @NonNull TextView tvPlot) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etName = etName;
        this.tvPlot = tvPlot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaselineAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaselineAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params, but inflation itself never attaches, so root is always
        // the layout's own top view.
        View root = inflater.inflate(R.layout.fragment_baseline_add, parent, false);
        if (attachToParent) {
            // A non-null parent is needed whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaselineAddBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btnSave;
            XUIAlphaButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            // If btnSave was found but this lookup fails, id keeps R.id.etName and the break skips
            // tvPlot entirely.
            id = R.id.etName;
            InputTextNumEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.tvPlot;
            TextView tvPlot = ViewBindings.findChildViewById(rootView, id);
            if (tvPlot == null) {
                break missingId;
            }

            return new FragmentBaselineAddBinding((LinearLayout) rootView, btnSave, etName,
                    tvPlot);
        }
        // Only reached through a break, with id naming the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
