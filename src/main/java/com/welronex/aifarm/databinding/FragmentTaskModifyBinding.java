/*
 * Turns the fragment_task_modify layout into one object holding typed references to its
 * LinearLayout root and twelve child views: one XUIAlphaButton, one EditText, one
 * InputTextNumVerEditText, six TextViews and three plain Views. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up every child by id in a fixed order and calls
 * the private constructor only after all twelve are found. The first id it cannot find is reported
 * by name in a NullPointerException.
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
import com.welronex.aifarm.view.InputTextNumVerEditText;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;

public final class FragmentTaskModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XUIAlphaButton btnModify;

  @NonNull
  public final EditText etName;

  @NonNull
  public final InputTextNumVerEditText etRemark;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvPlanTime;

  @NonNull
  public final TextView tvPlot;

  @NonNull
  public final TextView tvTerminal;

  @NonNull
  public final TextView tvTools;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  /**
   * Private so that bind is the only way to create an instance, and by then every argument has
   * passed a null check.
   */
  private FragmentTaskModifyBinding(@NonNull LinearLayout rootView,
      @NonNull XUIAlphaButton btnModify, @NonNull EditText etName,
      @NonNull InputTextNumVerEditText etRemark, @NonNull TextView tvDatetime,
      @NonNull TextView tvPlanTime, @NonNull TextView tvPlot, @NonNull TextView tvTerminal,
      @NonNull TextView tvTools, @NonNull TextView tvType, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull View vLine3) {
    this.rootView = rootView;
    this.btnModify = btnModify;
    this.etName = etName;
    this.etRemark = etRemark;
    this.tvDatetime = tvDatetime;
    this.tvPlanTime = tvPlanTime;
    this.tvPlot = tvPlot;
    this.tvTerminal = tvTerminal;
    this.tvTools = tvTools;
    this.tvType = tvType;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params measured against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is still passed so that the
    // root's layout attributes become params for that parent type, and addView below does the
    // attach.
    View root = inflater.inflate(R.layout.fragment_task_modify, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskModifyBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // Leaving this block by break skips the constructor and falls through to the throw below.
    missingId: {
      id = R.id.btnModify;
      // Searches the views below rootView for this id; null means the layout has no such child.
      XUIAlphaButton btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etRemark;
      InputTextNumVerEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.tvDatetime;
      TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvDatetime == null) {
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

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vLine3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      return new FragmentTaskModifyBinding((LinearLayout) rootView, btnModify, etName, etRemark,
          tvDatetime, tvPlanTime, tvPlot, tvTerminal, tvTools, tvType, vLine1, vLine2, vLine3);
    }
    // Turns the numeric id into its resource name so the message says which view is missing. For
    // example, if only tvPlot is absent, id equals R.id.tvPlot here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
