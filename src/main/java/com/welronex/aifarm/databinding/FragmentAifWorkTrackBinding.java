/*
 * Turns the fragment_aif_work_track layout into a typed holder of its views: inflate builds the
 * view tree, bind looks up fifteen child views by id, and the private constructor stores them with
 * the root in final fields. Every path goes through bind, so an instance exists only when every
 * listed id was found and the root could be cast to ConstraintLayout. The fields are set once and
 * never reassigned, so callers read the same view objects for the binding's whole life. If a view
 * is missing, construction stops with a NullPointerException that names the first absent id in
 * lookup order.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public final class FragmentAifWorkTrackBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and handed out only through getRoot; its type
     * matches the cast done in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cllContent;

    @NonNull
    public final ConstraintLayout cllNoSN;

    @NonNull
    public final ImageView ivNoSN;

    @NonNull
    public final StatefulLayout llStateful;

    @NonNull
    public final FrameLayout llyDistanceAll;

    @NonNull
    public final FrameLayout llyStopAllTime;

    @NonNull
    public final FrameLayout llyWorkAllTime;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvDistanceAll;

    @NonNull
    public final TextView tvNoSn1;

    @NonNull
    public final TextView tvNoSn2;

    @NonNull
    public final TextView tvNoSnAddDevice;

    @NonNull
    public final TextView tvStopAllTime;

    @NonNull
    public final TextView tvWorkAllTime;

    @NonNull
    public final TextView tvYear;

    /**
     * Private, so bind is the only way to build an instance; the arguments come in the same order
     * as the lookups in bind, and each is non-null by the time it arrives.
     */
    private FragmentAifWorkTrackBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cllContent, @NonNull ConstraintLayout cllNoSN,
            @NonNull ImageView ivNoSN, @NonNull StatefulLayout llStateful,
            @NonNull FrameLayout llyDistanceAll, @NonNull FrameLayout llyStopAllTime,
            @NonNull FrameLayout llyWorkAllTime, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvDistanceAll, @NonNull TextView tvNoSn1,
            @NonNull TextView tvNoSn2, @NonNull TextView tvNoSnAddDevice,
            @NonNull TextView tvStopAllTime, @NonNull TextView tvWorkAllTime,
            @NonNull TextView tvYear) {
        this.rootView = rootView;
        this.cllContent = cllContent;
        this.cllNoSN = cllNoSN;
        this.ivNoSN = ivNoSN;
        this.llStateful = llStateful;
        this.llyDistanceAll = llyDistanceAll;
        this.llyStopAllTime = llyStopAllTime;
        this.llyWorkAllTime = llyWorkAllTime;
        this.recyclerView = recyclerView;
        this.tvDistanceAll = tvDistanceAll;
        this.tvNoSn1 = tvNoSn1;
        this.tvNoSn2 = tvNoSn2;
        this.tvNoSnAddDevice = tvNoSnAddDevice;
        this.tvStopAllTime = tvStopAllTime;
        this.tvWorkAllTime = tvWorkAllTime;
        this.tvYear = tvYear;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Satisfies ViewBinding by returning the stored root, the same object on every call.
        return rootView;
    }

    @NonNull
    public static FragmentAifWorkTrackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout parameters and is
        // left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAifWorkTrackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, but attach is false
        // so that inflate returns the layout's own root rather than the parent, which bind needs
        // as rootView.
        View root = inflater.inflate(R.layout.fragment_aif_work_track, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and addView is called on parent directly,
            // so a non-null parent is required in that case.
            parent.addView(root);
        }
        // bind runs after any attach, so the lookups below behave the same whether or not the root
        // was added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentAifWorkTrackBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each step writes the id before its search so that, on a break, id still holds the id
            // that failed; for example, if cllContent and cllNoSN are found but ivNoSN is not, id
            // ends as R.id.ivNoSN and the later ids are never checked.
            id = R.id.cllContent;
            // findChildViewById searches the views below rootView, not rootView itself, so each id
            // must belong to a descendant of the root.
            ConstraintLayout cllContent = ViewBindings.findChildViewById(rootView, id);
            if (cllContent == null) {
                break missingId;
            }

            id = R.id.cllNoSN;
            ConstraintLayout cllNoSN = ViewBindings.findChildViewById(rootView, id);
            if (cllNoSN == null) {
                break missingId;
            }

            id = R.id.ivNoSN;
            ImageView ivNoSN = ViewBindings.findChildViewById(rootView, id);
            if (ivNoSN == null) {
                break missingId;
            }

            id = R.id.llStateful;
            // The generic lookup result is cast by this assignment, so a view with this id but of
            // another class throws ClassCastException here instead of being reported as missing.
            StatefulLayout llStateful = ViewBindings.findChildViewById(rootView, id);
            if (llStateful == null) {
                break missingId;
            }

            id = R.id.llyDistanceAll;
            FrameLayout llyDistanceAll = ViewBindings.findChildViewById(rootView, id);
            if (llyDistanceAll == null) {
                break missingId;
            }

            id = R.id.llyStopAllTime;
            FrameLayout llyStopAllTime = ViewBindings.findChildViewById(rootView, id);
            if (llyStopAllTime == null) {
                break missingId;
            }

            id = R.id.llyWorkAllTime;
            FrameLayout llyWorkAllTime = ViewBindings.findChildViewById(rootView, id);
            if (llyWorkAllTime == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvDistanceAll;
            TextView tvDistanceAll = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceAll == null) {
                break missingId;
            }

            id = R.id.tvNoSn1;
            TextView tvNoSn1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNoSn1 == null) {
                break missingId;
            }

            id = R.id.tvNoSn2;
            TextView tvNoSn2 = ViewBindings.findChildViewById(rootView, id);
            if (tvNoSn2 == null) {
                break missingId;
            }

            id = R.id.tvNoSnAddDevice;
            TextView tvNoSnAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvNoSnAddDevice == null) {
                break missingId;
            }

            id = R.id.tvStopAllTime;
            TextView tvStopAllTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStopAllTime == null) {
                break missingId;
            }

            id = R.id.tvWorkAllTime;
            TextView tvWorkAllTime = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkAllTime == null) {
                break missingId;
            }

            id = R.id.tvYear;
            TextView tvYear = ViewBindings.findChildViewById(rootView, id);
            if (tvYear == null) {
                break missingId;
            }

            // The root cast happens only after all fifteen lookups succeed, so a root that is not
            // a ConstraintLayout fails with ClassCastException even when every child exists.
            return new FragmentAifWorkTrackBinding((ConstraintLayout) rootView, cllContent,
                    cllNoSN, ivNoSN, llStateful, llyDistanceAll, llyStopAllTime, llyWorkAllTime,
                    recyclerView, tvDistanceAll, tvNoSn1, tvNoSn2, tvNoSnAddDevice, tvStopAllTime,
                    tvWorkAllTime, tvYear);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of inflate and bind never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
