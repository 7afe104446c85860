/*
 * Holds direct references to the seven required children of an inflated chart layout whose root is
 * a ConstraintLayout. Both inflate overloads inflate R.layout.layout_area_chart_view and hand the
 * root to bind, which is the only place the children are resolved and checked. bind also accepts a
 * root that was inflated elsewhere. The fields never change after construction.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.welronex.aifarm.view.chart.WorkAreaBarChartView;

public final class LayoutAreaChartViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WorkAreaBarChartView chartView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvQualifiedArea;

  @NonNull
  public final TextView tvWorkArea;

  @NonNull
  public final View vQualifiedArea;

  @NonNull
  public final View vWorkArea;

  /**
   * Private, so each instance comes from bind after all seven lookups succeeded, which keeps every
   * field non-null.
   */
  private LayoutAreaChartViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WorkAreaBarChartView chartView, @NonNull ImageView ivEmpty,
      @NonNull TextView tvEmpty, @NonNull TextView tvQualifiedArea, @NonNull TextView tvWorkArea,
      @NonNull View vQualifiedArea, @NonNull View vWorkArea) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.tvQualifiedArea = tvQualifiedArea;
    this.tvWorkArea = tvWorkArea;
    this.vQualifiedArea = vQualifiedArea;
    this.vWorkArea = vWorkArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAreaChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAreaChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach forced to false lets the parent supply layout params
    // without adding the view. The view is added below only on request, and a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_area_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAreaChartViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break skips the return and reaches the throw while id still holds the failed lookup. For
    // example, if ivEmpty is absent, the message ends with its full resource name in
    // package:id/entry form, and the later views are never searched.
    missingId: {
      id = R.id.chartView;
      WorkAreaBarChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvQualifiedArea;
      TextView tvQualifiedArea = ViewBindings.findChildViewById(rootView, id);
      if (tvQualifiedArea == null) {
        break missingId;
      }

      id = R.id.tvWorkArea;
      TextView tvWorkArea = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkArea == null) {
        break missingId;
      }

      id = R.id.vQualifiedArea;
      View vQualifiedArea = ViewBindings.findChildViewById(rootView, id);
      if (vQualifiedArea == null) {
        break missingId;
      }

      id = R.id.vWorkArea;
      View vWorkArea = ViewBindings.findChildViewById(rootView, id);
      if (vWorkArea == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new LayoutAreaChartViewBinding((ConstraintLayout) rootView, chartView, ivEmpty, tvEmpty,
          tvQualifiedArea, tvWorkArea, vQualifiedArea, vWorkArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
