/*
 * Binds the machine layout to typed fields for an EditText, three image views, a stateful layout,
 * a RecyclerView, a refresh layout and a plain View. Callers use inflate, which inflates the
 * layout and passes its root to bind. bind checks the eight ids in a fixed order. It either builds
 * the binding through the private constructor or throws a NullPointerException naming the first id
 * it could not find.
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
 * Fields are final and assigned once, so a binding keeps pointing at the views of the tree it was
 * bound to even if that tree is later detached.
 */
public final class FragmentAifMachineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etMachine;

    @NonNull
    public final XUIAlphaImageView ivAdd;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivMachine;

    @NonNull
    public final StatefulLayout llStateful;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Typed as plain View, so bind accepts any view class under this id.
     */
    @NonNull
    public final View vMachine;

    private FragmentAifMachineBinding(@NonNull LinearLayout rootView, @NonNull EditText etMachine,
            @NonNull XUIAlphaImageView ivAdd, @NonNull ImageView ivClear,
            @NonNull ImageView ivMachine, @NonNull StatefulLayout llStateful,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull View vMachine) {
        this.rootView = rootView;
        this.etMachine = etMachine;
        this.ivAdd = ivAdd;
        this.ivClear = ivClear;
        this.ivMachine = ivMachine;
        this.llStateful = llStateful;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.vMachine = vMachine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAifMachineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAifMachineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; when attachToParent is true, addView below adds the root to
        // parent as its last child.
        View root = inflater.inflate(R.layout.fragment_aif_machine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAifMachineBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each of the eight lookups, so after a break it holds the id that
        // failed. For example, if the first four views exist and the stateful layout does not, it
        // holds R.id.llStateful.
        missingId: {
            id = R.id.etMachine;
            EditText etMachine = ViewBindings.findChildViewById(rootView, id);
            if (etMachine == null) {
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

            id = R.id.ivMachine;
            ImageView ivMachine = ViewBindings.findChildViewById(rootView, id);
            if (ivMachine == null) {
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
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.vMachine;
            View vMachine = ViewBindings.findChildViewById(rootView, id);
            if (vMachine == null) {
                break missingId;
            }

            // Reached only after all eight views were found; the cast requires the root to be a
            // LinearLayout, or it fails with a ClassCastException.
            return new FragmentAifMachineBinding((LinearLayout) rootView, etMachine, ivAdd, ivClear,
                    ivMachine, llStateful, recyclerView, refreshLayout, vMachine);
        }
        // getResourceName turns the failed id into its full resource name of the form
        // package:id/entry, which is appended to the fixed message before the exception is thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
