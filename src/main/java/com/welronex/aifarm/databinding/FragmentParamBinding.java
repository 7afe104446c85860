/*
 * Holds typed references to the fragment_param layout: its LinearLayout root and five views inside
 * it, found by id. inflate builds the tree and hands the root to bind. bind looks up etMachine,
 * ivMachine, llStateful, recyclerView and vMachine in that order. It builds the binding only when
 * all five are present; otherwise it throws, naming the first id it failed on.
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
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public final class FragmentParamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMachine;

  @NonNull
  public final ImageView ivMachine;

  /**
   * The view under this id must be a StatefulLayout or a subclass. A view of another class fails
   * with ClassCastException at the assignment in bind, rather than being reported as missing.
   */
  @NonNull
  public final StatefulLayout llStateful;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed only as View, so a view of any class carrying the id vMachine satisfies bind.
   */
  @NonNull
  public final View vMachine;

  private FragmentParamBinding(@NonNull LinearLayout rootView, @NonNull EditText etMachine,
      @NonNull ImageView ivMachine, @NonNull StatefulLayout llStateful,
      @NonNull RecyclerView recyclerView, @NonNull View vMachine) {
    this.rootView = rootView;
    this.etMachine = etMachine;
    this.ivMachine = ivMachine;
    this.llStateful = llStateful;
    this.recyclerView = recyclerView;
    this.vMachine = vMachine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params, but attaching waits for the check below, which needs
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParamBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id and ends in the exception below.
    int id;
    missingId: {
      id = R.id.etMachine;
      EditText etMachine = ViewBindings.findChildViewById(rootView, id);
      if (etMachine == null) {
        break missingId;
      }

      // Example: etMachine is present and ivMachine is absent. id becomes R.id.ivMachine, the
      // break skips the last three lookups, and the error names ivMachine.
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

      id = R.id.vMachine;
      View vMachine = ViewBindings.findChildViewById(rootView, id);
      if (vMachine == null) {
        break missingId;
      }

      return new FragmentParamBinding((LinearLayout) rootView, etMachine, ivMachine, llStateful,
          recyclerView, vMachine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
