/*
 * Binds the fragment_baseline_draw_point layout into twelve final fields: a CommonMapView, two XUI
 * buttons, an EditText, five image views, a nested LinearLayout and ConstraintLayout, and a text
 * view, all under a LinearLayout root. inflate produces the view tree and passes it straight to
 * bind. bind resolves the ids in declaration order and calls the private constructor only once all
 * twelve are present. The instance holds no state besides these view references, which never
 * change after construction. Any absent id ends binding with a NullPointerException that carries
 * that id's resource name.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.welronex.aifarm.view.map.CommonMapView;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;

public final class FragmentBaselineDrawPointBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; the cast in bind requires the layout's top element to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XUIAlphaButton btnA;

    @NonNull
    public final XUIAlphaButton btnB;

    @NonNull
    public final EditText etOffset;

    @NonNull
    public final ImageView ivEast;

    @NonNull
    public final ImageView ivNorth;

    @NonNull
    public final ImageView ivSouth;

    @NonNull
    public final ImageView ivTarget;

    @NonNull
    public final ImageView ivWest;

    @NonNull
    public final LinearLayout llyABPoint;

    @NonNull
    public final ConstraintLayout llyOffset;

    /**
     * Typed as the app's own CommonMapView; bind requires it like every other view, so a layout
     * without it cannot be bound.
     */
    @NonNull
    public final CommonMapView mapView;

    @NonNull
    public final TextView tvClickSide;

    /**
     * Private and called only from bind, with the arguments in the same order as the lookups.
     */
    private FragmentBaselineDrawPointBinding(@NonNull LinearLayout rootView,
            @NonNull XUIAlphaButton btnA, @NonNull XUIAlphaButton btnB, @NonNull EditText etOffset,
            @NonNull ImageView ivEast, @NonNull ImageView ivNorth, @NonNull ImageView ivSouth,
            @NonNull ImageView ivTarget, @NonNull ImageView ivWest,
            @NonNull LinearLayout llyABPoint, @NonNull ConstraintLayout llyOffset,
            @NonNull CommonMapView mapView, @NonNull TextView tvClickSide) {
        this.rootView = rootView;
        this.btnA = btnA;
        this.btnB = btnB;
        this.etOffset = etOffset;
        this.ivEast = ivEast;
        this.ivNorth = ivNorth;
        this.ivSouth = ivSouth;
        this.ivTarget = ivTarget;
        this.ivWest = ivWest;
        this.llyABPoint = llyABPoint;
        this.llyOffset = llyOffset;
        this.mapView = mapView;
        this.tvClickSide = tvClickSide;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaselineDrawPointBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the returned root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaselineDrawPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false whatever the caller asked, so inflate returns the layout's own
        // root; any attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_baseline_draw_point, parent, false);
        if (attachToParent) {
            // A non-null parent is needed when attachToParent is true.
            parent.addView(root);
        }
        // bind runs on the root whether or not it was attached, so both paths go through the same
        // checks.
        return bind(root);
    }

    @NonNull
    public static FragmentBaselineDrawPointBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookups run in a fixed order and the first failure wins: if btnA, btnB and
            // etOffset exist but ivEast does not, id is left as R.id.ivEast and none of the eight
            // lookups after it run.
            id = R.id.btnA;
            XUIAlphaButton btnA = ViewBindings.findChildViewById(rootView, id);
            if (btnA == null) {
                break missingId;
            }

            id = R.id.btnB;
            XUIAlphaButton btnB = ViewBindings.findChildViewById(rootView, id);
            if (btnB == null) {
                break missingId;
            }

            id = R.id.etOffset;
            EditText etOffset = ViewBindings.findChildViewById(rootView, id);
            if (etOffset == null) {
                break missingId;
            }

            id = R.id.ivEast;
            ImageView ivEast = ViewBindings.findChildViewById(rootView, id);
            if (ivEast == null) {
                break missingId;
            }

            id = R.id.ivNorth;
            ImageView ivNorth = ViewBindings.findChildViewById(rootView, id);
            if (ivNorth == null) {
                break missingId;
            }

            id = R.id.ivSouth;
            ImageView ivSouth = ViewBindings.findChildViewById(rootView, id);
            if (ivSouth == null) {
                break missingId;
            }

            id = R.id.ivTarget;
            ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
            if (ivTarget == null) {
                break missingId;
            }

            id = R.id.ivWest;
            ImageView ivWest = ViewBindings.findChildViewById(rootView, id);
            if (ivWest == null) {
                break missingId;
            }

            id = R.id.llyABPoint;
            LinearLayout llyABPoint = ViewBindings.findChildViewById(rootView, id);
            if (llyABPoint == null) {
                break missingId;
            }

            id = R.id.llyOffset;
            ConstraintLayout llyOffset = ViewBindings.findChildViewById(rootView, id);
            if (llyOffset == null) {
                break missingId;
            }

            id = R.id.mapView;
            // The lookup result is cast to CommonMapView by this assignment, so a view of another
            // class at this id throws ClassCastException rather than being reported as missing.
            CommonMapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.tvClickSide;
            TextView tvClickSide = ViewBindings.findChildViewById(rootView, id);
            if (tvClickSide == null) {
                break missingId;
            }

            // All twelve checks have passed at this point; the one remaining failure is a root
            // that is not a LinearLayout, which throws ClassCastException on this cast.
            return new FragmentBaselineDrawPointBinding((LinearLayout) rootView, btnA, btnB,
                    etOffset, ivEast, ivNorth, ivSouth, ivTarget, ivWest, llyABPoint, llyOffset,
                    mapView, tvClickSide);
        }
        // Reached only by a break; getResourceName converts the saved id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
