/*
 * Binds the fragment_farm_tools layout: a LinearLayout root carrying a search field with its
 * icons, an add button, a StatefulLayout, a SmartRefreshLayout and a RecyclerView. The two inflate
 * overloads produce the tree and call bind. bind resolves the eight ids in order, then either
 * returns a holder with every field set or throws naming the first id it could not find.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * An instance wraps exactly one inflated tree, and its references stay fixed for that tree.
 */
public final class FragmentFarmToolsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final XUIAlphaImageView ivAdd;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivSearch;

    /**
     * Lookups match ids anywhere beneath rootView. How llStateful, refreshLayout and recyclerView
     * are nested inside each other in the layout does not affect binding.
     */
    @NonNull
    public final StatefulLayout llStateful;

    /**
     * The RecyclerView is bound bare. Adapter and layout manager are left to the caller.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as the SmartRefreshLayout library class, so the view with this id must be that class
     * or a subclass.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Declared as a plain View, so any widget class under this id is accepted.
     */
    @NonNull
    public final View vSearch;

    /**
     * Several parameters share the ImageView type. bind must pass ivClear and ivSearch in this
     * order, because a swap would compile unnoticed.
     */
    private FragmentFarmToolsBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
                                     @NonNull XUIAlphaImageView ivAdd, @NonNull ImageView ivClear,
                                     @NonNull ImageView ivSearch,
                                     @NonNull StatefulLayout llStateful,
                                     @NonNull RecyclerView recyclerView,
                                     @NonNull SmartRefreshLayout refreshLayout,
                                     @NonNull View vSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivAdd = ivAdd;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.llStateful = llStateful;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.vSearch = vSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFarmToolsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root is detached until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFarmToolsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is used only to derive layout params. Attaching is decided by the flag below,
        // and a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_farm_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFarmToolsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Each failure breaks out before the return. For example, if etSearch is missing, id still
        // equals R.id.etSearch and none of the other seven views is looked up.
        missingId: {
            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivAdd;
            XUIAlphaImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.ivClear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.llStateful;
            StatefulLayout llStateful = ViewBindings.findChildViewById(rootView, id);
            if (llStateful == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            // A view with this id that is not a SmartRefreshLayout throws ClassCastException at
            // this assignment instead of being reported as missing.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.vSearch;
            View vSearch = ViewBindings.findChildViewById(rootView, id);
            if (vSearch == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The cast then requires the inflated
            // root to be a LinearLayout.
            return new FragmentFarmToolsBinding((LinearLayout) rootView, etSearch, ivAdd, ivClear,
                    ivSearch, llStateful, recyclerView, refreshLayout, vSearch);
        }
        // getResourceName turns the last recorded id into its readable package:type/entry form for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
