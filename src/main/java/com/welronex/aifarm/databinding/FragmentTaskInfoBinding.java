/*
 * Gives typed access to the views of R.layout.fragment_task_info. Both inflate overloads end in
 * bind. bind looks up every child view by id in a fixed order. It either builds the binding from
 * all of them or throws for the first id it cannot find. A binding holds only the references set
 * in its constructor, so one is either complete or never created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * Holds typed references to the views of R.layout.fragment_task_info.
 */
public final class FragmentTaskInfoBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast there to LinearLayout, and getRoot
   * returns it. A layout whose root is another type makes the cast in bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XUIAlphaButton btnDelete;

  @NonNull
  public final XUIAlphaButton btnModify;

  @NonNull
  public final ImageView ivTerminal;

  @NonNull
  public final ImageView ivTools;

  @NonNull
  public final StatefulLayout llStateful;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPlanTime;

  @NonNull
  public final TextView tvPlot;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTerminal;

  @NonNull
  public final TextView tvTools;

  @NonNull
  public final TextView tvType;

  /**
   * The constructor is private, so the only way in is through bind after every lookup has returned
   * a view, which is what allows each field to be non-null.
   */
  private FragmentTaskInfoBinding(@NonNull LinearLayout rootView, @NonNull XUIAlphaButton btnDelete, @NonNull XUIAlphaButton btnModify, @NonNull ImageView ivTerminal, @NonNull ImageView ivTools, @NonNull StatefulLayout llStateful, @NonNull TextView tvAddress, @NonNull TextView tvDatetime, @NonNull TextView tvName, @NonNull TextView tvPercent, @NonNull TextView tvPlanTime, @NonNull TextView tvPlot, @NonNull TextView tvRemark, @NonNull TextView tvStatus, @NonNull TextView tvTerminal, @NonNull TextView tvTools, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnModify = btnModify;
    this.ivTerminal = ivTerminal;
    this.ivTools = ivTools;
    this.llStateful = llStateful;
    this.tvAddress = tvAddress;
    this.tvDatetime = tvDatetime;
    this.tvName = tvName;
    this.tvPercent = tvPercent;
    this.tvPlanTime = tvPlanTime;
    this.tvPlot = tvPlot;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvTerminal = tvTerminal;
    this.tvTools = tvTools;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's own
    // layout_ attributes are not applied. Use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // This always inflates with attachToRoot false, even when attaching. With true, LayoutInflater
    // returns the parent instead of the inflated root, and bind would search the wrong view. The
    // parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_task_info, parent, false);
    // Passing attachToParent true needs a non-null parent; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // Each step stores the id before its lookup, so after a break, id names the view that failed.
    // When several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.btnDelete;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // for every id when rootView is not a ViewGroup.
      XUIAlphaButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnModify;
      XUIAlphaButton btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.ivTerminal;
      ImageView ivTerminal = ViewBindings.findChildViewById(rootView, id);
      if (ivTerminal == null) {
        break missingId;
      }

      id = R.id.ivTools;
      ImageView ivTools = ViewBindings.findChildViewById(rootView, id);
      if (ivTools == null) {
        break missingId;
      }

      id = R.id.llStateful;
      StatefulLayout llStateful = ViewBindings.findChildViewById(rootView, id);
      if (llStateful == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDatetime;
      TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPlanTime;
      TextView tvPlanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTime == null) {
        break missingId;
      }

      id = R.id.tvPlot;
      TextView tvPlot = ViewBindings.findChildViewById(rootView, id);
      if (tvPlot == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTerminal;
      TextView tvTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminal == null) {
        break missingId;
      }

      id = R.id.tvTools;
      TextView tvTools = ViewBindings.findChildViewById(rootView, id);
      if (tvTools == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Eleven of the parameters are TextViews, so arguments in the wrong order would still
      // compile and bind a field to the wrong view. The order here must match the constructor's.
      return new FragmentTaskInfoBinding((LinearLayout) rootView, btnDelete, btnModify, ivTerminal, ivTools, llStateful, tvAddress, tvDatetime, tvName, tvPercent, tvPlanTime, tvPlot, tvRemark, tvStatus, tvTerminal, tvTools, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, at bind time, as a NullPointerException carrying the name from
    // getResourceName, rather than later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
