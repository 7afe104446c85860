/*
 * Gives typed, final access to the eight required children of R.layout.fragment_task_add:
 * btnModify, etName, etRemark and five TextViews (tvPlot, tvTerminal, tvTime, tvTools, tvType).
 * inflate creates the view tree from the layout and passes its root to bind. bind resolves the ids
 * one after another in that order and stops at the first null, so only a tree containing all eight
 * yields a holder. A failure surfaces as a NullPointerException whose message carries the resource
 * name of the missing id.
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
import com.welronex.aifarm.view.InputTextNumVerEditText;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;

/**
 * Holds typed references to the views of R.layout.fragment_task_add.
 */
public final class FragmentTaskAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XUIAlphaButton btnModify;

  /**
   * etName and etRemark have different declared classes, and each lookup's implicit cast checks
   * the found view against its own field's type.
   */
  @NonNull
  public final InputTextNumEditText etName;

  @NonNull
  public final InputTextNumVerEditText etRemark;

  @NonNull
  public final TextView tvPlot;

  @NonNull
  public final TextView tvTerminal;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTools;

  @NonNull
  public final TextView tvType;

  /**
   * Argument order follows the lookup order in bind. Swapping two of the TextView parameters would
   * still compile but bind the wrong views, since five of them share one type.
   */
  private FragmentTaskAddBinding(@NonNull LinearLayout rootView, @NonNull XUIAlphaButton btnModify, @NonNull InputTextNumEditText etName, @NonNull InputTextNumVerEditText etRemark, @NonNull TextView tvPlot, @NonNull TextView tvTerminal, @NonNull TextView tvTime, @NonNull TextView tvTools, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnModify = btnModify;
    this.etName = etName;
    this.etRemark = etRemark;
    this.tvPlot = tvPlot;
    this.tvTerminal = tvTerminal;
    this.tvTime = tvTime;
    this.tvTools = tvTools;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root. parent, when given, is used
    // only for the root's layout params.
    View root = inflater.inflate(R.layout.fragment_task_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // Worked case: btnModify, etName and etRemark are found and tvPlot is missing. id is
    // R.id.tvPlot at the break, the remaining four lookups never run, and the message ends with
    // that id's resource name.
    missingId: {
      id = R.id.btnModify;
      XUIAlphaButton btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.etName;
      InputTextNumEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etRemark;
      InputTextNumVerEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      return new FragmentTaskAddBinding((LinearLayout) rootView, btnModify, etName, etRemark, tvPlot, tvTerminal, tvTime, tvTools, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
