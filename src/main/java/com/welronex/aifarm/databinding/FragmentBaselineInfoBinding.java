/*
 * Binds the fragment_baseline_info layout into thirteen final view fields under a LinearLayout
 * root. These are four plain EditTexts, a name input of the app's InputTextNumEditText type, an
 * XUI alpha image view, a LinearLayout, a CommonMapView and five text views. Both inflate
 * overloads end in bind, which looks up each id in declaration order and builds the object through
 * the private constructor only when none is missing. The first absent id stops the process with a
 * NullPointerException that names it, so a caller never receives an instance with a null field.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.welronex.aifarm.view.InputTextNumEditText;
import com.welronex.aifarm.view.map.CommonMapView;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

public final class FragmentBaselineInfoBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; the cast in bind fixes it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etLatA;

    @NonNull
    public final EditText etLatB;

    @NonNull
    public final EditText etLonA;

    @NonNull
    public final EditText etLonB;

    /**
     * Typed as the app's InputTextNumEditText rather than EditText, so the view at this id must be
     * of that class or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final InputTextNumEditText etName;

    @NonNull
    public final XUIAlphaImageView ivEdit;

    @NonNull
    public final LinearLayout llyPlot;

    @NonNull
    public final CommonMapView mapView;

    @NonNull
    public final TextView tvDevice;

    @NonNull
    public final TextView tvDeviceTag;

    @NonNull
    public final TextView tvLength;

    @NonNull
    public final TextView tvPlot;

    @NonNull
    public final TextView tvType;

    /**
     * Only bind calls this, and only after every one of the thirteen lookups has returned a view.
     */
    private FragmentBaselineInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etLatA,
            @NonNull EditText etLatB, @NonNull EditText etLonA, @NonNull EditText etLonB,
            @NonNull InputTextNumEditText etName, @NonNull XUIAlphaImageView ivEdit,
            @NonNull LinearLayout llyPlot, @NonNull CommonMapView mapView,
            @NonNull TextView tvDevice, @NonNull TextView tvDeviceTag, @NonNull TextView tvLength,
            @NonNull TextView tvPlot, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.etLatA = etLatA;
        this.etLatB = etLatB;
        this.etLonA = etLonA;
        this.etLonB = etLonB;
        this.etName = etName;
        this.ivEdit = ivEdit;
        this.llyPlot = llyPlot;
        this.mapView = mapView;
        this.tvDevice = tvDevice;
        this.tvDeviceTag = tvDeviceTag;
        this.tvLength = tvLength;
        this.tvPlot = tvPlot;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object on every call: the view the caller places, or the one already
        // attached by inflate.
        return rootView;
    }

    @NonNull
    public static FragmentBaselineInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there are no parent-derived layout params and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaselineInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches, so the returned view is always the layout's own root,
        // which bind then casts.
        View root = inflater.inflate(R.layout.fragment_baseline_info, parent, false);
        if (attachToParent) {
            // addView is called on parent directly, so attachToParent set to true needs a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaselineInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each id is stored before its lookup, so a break leaves it naming the failed view;
            // for example, if etLatA, etLatB, etLonA and etLonB exist but etName does not, id is
            // R.id.etName and the eight lookups after it are skipped.
            id = R.id.etLatA;
            EditText etLatA = ViewBindings.findChildViewById(rootView, id);
            if (etLatA == null) {
                break missingId;
            }

            id = R.id.etLatB;
            EditText etLatB = ViewBindings.findChildViewById(rootView, id);
            if (etLatB == null) {
                break missingId;
            }

            id = R.id.etLonA;
            EditText etLonA = ViewBindings.findChildViewById(rootView, id);
            if (etLonA == null) {
                break missingId;
            }

            id = R.id.etLonB;
            EditText etLonB = ViewBindings.findChildViewById(rootView, id);
            if (etLonB == null) {
                break missingId;
            }

            id = R.id.etName;
            InputTextNumEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.ivEdit;
            XUIAlphaImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.llyPlot;
            LinearLayout llyPlot = ViewBindings.findChildViewById(rootView, id);
            if (llyPlot == null) {
                break missingId;
            }

            id = R.id.mapView;
            CommonMapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.tvDevice;
            TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvDevice == null) {
                break missingId;
            }

            id = R.id.tvDeviceTag;
            TextView tvDeviceTag = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceTag == null) {
                break missingId;
            }

            id = R.id.tvLength;
            TextView tvLength = ViewBindings.findChildViewById(rootView, id);
            if (tvLength == null) {
                break missingId;
            }

            id = R.id.tvPlot;
            TextView tvPlot = ViewBindings.findChildViewById(rootView, id);
            if (tvPlot == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // A root of any type other than LinearLayout fails here with ClassCastException, even
            // though all thirteen views were found.
            return new FragmentBaselineInfoBinding((LinearLayout) rootView, etLatA, etLatB, etLonA,
                    etLonB, etName, ivEdit, llyPlot, mapView, tvDevice, tvDeviceTag, tvLength,
                    tvPlot, tvType);
        }
        // The numeric id is turned into its readable resource name so that the message identifies
        // which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
