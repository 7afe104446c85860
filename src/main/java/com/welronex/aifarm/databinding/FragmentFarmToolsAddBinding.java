/*
 * Gives typed access to twenty-one views of the fragment_farm_tools_add layout under a
 * LinearLayout root. These are two kinds of custom edit text, image views, a RecyclerView, many
 * TextViews, an XUIAlphaTextView and two plain Views. Both inflate overloads create the tree and
 * hand it to bind. bind looks up each id in declaration order and returns a holder only if every
 * view is present and of the declared class. The first absent id ends the lookups with a
 * NullPointerException naming it. After construction the references never change, and callers fill
 * and read the widgets through these public final fields.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.welronex.aifarm.view.InputTextNumEditText;
import com.welronex.aifarm.view.InputTextNumVerEditText;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

/**
 * One instance wraps one inflated tree. Re-inflating the layout needs a new instance, because
 * every field is final.
 */
public final class FragmentFarmToolsAddBinding implements ViewBinding {
    /**
     * Reached only through getRoot. Typed as LinearLayout because bind casts the root to that
     * class.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * etModel and etName share one custom edit-text class, while etRemark uses another. bind
     * requires each id to resolve to its declared class or a subclass.
     */
    @NonNull
    public final InputTextNumEditText etModel;

    @NonNull
    public final InputTextNumEditText etName;

    @NonNull
    public final InputTextNumVerEditText etRemark;

    @NonNull
    public final ImageView ivCreateYear;

    @NonNull
    public final ImageView ivMount;

    @NonNull
    public final ImageView ivPic;

    /**
     * Only the RecyclerView itself is bound here. No adapter or layout manager is set, so the
     * caller must attach them before any item can be shown.
     */
    @NonNull
    public final RecyclerView rcyPics;

    @NonNull
    public final TextView tvBrand;

    @NonNull
    public final TextView tvBrandValue;

    @NonNull
    public final TextView tvCreateYear;

    @NonNull
    public final TextView tvCreateYearValue;

    @NonNull
    public final TextView tvModel;

    @NonNull
    public final TextView tvModify;

    @NonNull
    public final TextView tvMount;

    @NonNull
    public final TextView tvMountValue;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOtherInfo;

    @NonNull
    public final TextView tvRemark;

    /**
     * Declared as XUIAlphaTextView, so the view with this id must be that class or a subclass, not
     * merely a TextView.
     */
    @NonNull
    public final XUIAlphaTextView uploadPic;

    /**
     * vCreateYear and vMount are declared as plain View. Any widget class with these ids satisfies
     * the lookup, and only their absence fails.
     */
    @NonNull
    public final View vCreateYear;

    @NonNull
    public final View vMount;

    /**
     * Eleven of these parameters share the TextView type, so bind's return must match this list by
     * position. A swap between two TextViews compiles and binds fields to the wrong views.
     */
    private FragmentFarmToolsAddBinding(@NonNull LinearLayout rootView,
                                        @NonNull InputTextNumEditText etModel,
                                        @NonNull InputTextNumEditText etName,
                                        @NonNull InputTextNumVerEditText etRemark,
                                        @NonNull ImageView ivCreateYear, @NonNull ImageView ivMount,
                                        @NonNull ImageView ivPic, @NonNull RecyclerView rcyPics,
                                        @NonNull TextView tvBrand, @NonNull TextView tvBrandValue,
                                        @NonNull TextView tvCreateYear,
                                        @NonNull TextView tvCreateYearValue,
                                        @NonNull TextView tvModel, @NonNull TextView tvModify,
                                        @NonNull TextView tvMount, @NonNull TextView tvMountValue,
                                        @NonNull TextView tvName, @NonNull TextView tvOtherInfo,
                                        @NonNull TextView tvRemark,
                                        @NonNull XUIAlphaTextView uploadPic,
                                        @NonNull View vCreateYear, @NonNull View vMount) {
        this.rootView = rootView;
        this.etModel = etModel;
        this.etName = etName;
        this.etRemark = etRemark;
        this.ivCreateYear = ivCreateYear;
        this.ivMount = ivMount;
        this.ivPic = ivPic;
        this.rcyPics = rcyPics;
        this.tvBrand = tvBrand;
        this.tvBrandValue = tvBrandValue;
        this.tvCreateYear = tvCreateYear;
        this.tvCreateYearValue = tvCreateYearValue;
        this.tvModel = tvModel;
        this.tvModify = tvModify;
        this.tvMount = tvMount;
        this.tvMountValue = tvMountValue;
        this.tvName = tvName;
        this.tvOtherInfo = tvOtherInfo;
        this.tvRemark = tvRemark;
        this.uploadPic = uploadPic;
        this.vCreateYear = vCreateYear;
        this.vMount = vMount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFarmToolsAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving placement of the root to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFarmToolsAddBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is passed only to resolve the root's layout params. attachToRoot is false, so
        // attaching happens in the next step when requested.
        View root = inflater.inflate(R.layout.fragment_farm_tools_add, parent, false);
        // A true attachToParent requires a non-null parent, since addView is invoked on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. If a view is missing, the root stays attached to parent when
        // the exception propagates.
        return bind(root);
    }

    @NonNull
    public static FragmentFarmToolsAddBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // The labelled block holds twenty-one checks, and any failure breaks straight to the error
        // reporting below. For example, if tvMountValue is absent, the first fourteen lookups
        // succeed. id then holds R.id.tvMountValue when control leaves, and the six views after it
        // are never looked up.
        missingId: {
            id = R.id.etModel;
            InputTextNumEditText etModel = ViewBindings.findChildViewById(rootView, id);
            if (etModel == null) {
                break missingId;
            }

            id = R.id.etName;
            InputTextNumEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.etRemark;
            // etRemark's lookup needs the other custom class. A view of etModel's class under this
            // id would fail with ClassCastException, not as missing.
            InputTextNumVerEditText etRemark = ViewBindings.findChildViewById(rootView, id);
            if (etRemark == null) {
                break missingId;
            }

            id = R.id.ivCreateYear;
            ImageView ivCreateYear = ViewBindings.findChildViewById(rootView, id);
            if (ivCreateYear == null) {
                break missingId;
            }

            id = R.id.ivMount;
            ImageView ivMount = ViewBindings.findChildViewById(rootView, id);
            if (ivMount == null) {
                break missingId;
            }

            id = R.id.ivPic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.rcyPics;
            // The generic lookup result is checked against RecyclerView only at this assignment. A
            // view of another class with this id throws ClassCastException here.
            RecyclerView rcyPics = ViewBindings.findChildViewById(rootView, id);
            if (rcyPics == null) {
                break missingId;
            }

            id = R.id.tvBrand;
            TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
            if (tvBrand == null) {
                break missingId;
            }

            id = R.id.tvBrandValue;
            TextView tvBrandValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBrandValue == null) {
                break missingId;
            }

            id = R.id.tvCreateYear;
            TextView tvCreateYear = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateYear == null) {
                break missingId;
            }

            id = R.id.tvCreateYearValue;
            TextView tvCreateYearValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateYearValue == null) {
                break missingId;
            }

            id = R.id.tvModel;
            TextView tvModel = ViewBindings.findChildViewById(rootView, id);
            if (tvModel == null) {
                break missingId;
            }

            id = R.id.tvModify;
            TextView tvModify = ViewBindings.findChildViewById(rootView, id);
            if (tvModify == null) {
                break missingId;
            }

            id = R.id.tvMount;
            TextView tvMount = ViewBindings.findChildViewById(rootView, id);
            if (tvMount == null) {
                break missingId;
            }

            id = R.id.tvMountValue;
            TextView tvMountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMountValue == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvOtherInfo;
            TextView tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherInfo == null) {
                break missingId;
            }

            id = R.id.tvRemark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.uploadPic;
            XUIAlphaTextView uploadPic = ViewBindings.findChildViewById(rootView, id);
            if (uploadPic == null) {
                break missingId;
            }

            id = R.id.vCreateYear;
            // Because the local is a plain View, this lookup cannot fail on class and only checks
            // presence.
            View vCreateYear = ViewBindings.findChildViewById(rootView, id);
            if (vCreateYear == null) {
                break missingId;
            }

            id = R.id.vMount;
            View vMount = ViewBindings.findChildViewById(rootView, id);
            if (vMount == null) {
                break missingId;
            }

            // Reached only when all twenty-one views were found. The root must still be a
            // LinearLayout for the cast to succeed.
            return new FragmentFarmToolsAddBinding((LinearLayout) rootView, etModel, etName,
                    etRemark, ivCreateYear, ivMount, ivPic, rcyPics, tvBrand, tvBrandValue,
                    tvCreateYear, tvCreateYearValue, tvModel, tvModify, tvMount, tvMountValue,
                    tvName, tvOtherInfo, tvRemark, uploadPic, vCreateYear, vMount);
        }
        // The message names the last id recorded before the break, which is the first one that
        // failed to resolve.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as NullPointerException, so code catching by type must expect
        // that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
