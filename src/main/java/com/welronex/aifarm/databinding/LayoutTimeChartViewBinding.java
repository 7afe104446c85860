/*
 * Holds references to the seven required children of a time chart layout with a ConstraintLayout
 * root, including a WorkRangeTimeBarChartView. Both inflate overloads inflate
 * R.layout.layout_time_chart_view and pass the root to bind. bind resolves every child in a fixed
 * order and throws if one is missing. It also accepts a root inflated elsewhere.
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
import com.welronex.aifarm.view.chart.rangebar.WorkRangeTimeBarChartView;

public final class LayoutTimeChartViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WorkRangeTimeBarChartView chartView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvDrivingTime;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvWorkTime;

  @NonNull
  public final View vDrivingTime;

  @NonNull
  public final View vWorkTime;

  /**
   * Private, so bind, after all seven lookups have succeeded, is the only way to get an instance,
   * and every field is non-null.
   */
  private LayoutTimeChartViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WorkRangeTimeBarChartView chartView, @NonNull ImageView ivEmpty,
      @NonNull TextView tvDrivingTime, @NonNull TextView tvEmpty, @NonNull TextView tvWorkTime,
      @NonNull View vDrivingTime, @NonNull View vWorkTime) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.ivEmpty = ivEmpty;
    this.tvDrivingTime = tvDrivingTime;
    this.tvEmpty = tvEmpty;
    this.tvWorkTime = tvWorkTime;
    this.vDrivingTime = vDrivingTime;
    this.vWorkTime = vWorkTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent and no attachment; the returned root is left for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater only uses parent for layout params. Adding to the
    // parent happens below on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_time_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeChartViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw with id still on the failed lookup. For
    // example, with tvDrivingTime absent, the message names tvDrivingTime; chartView and ivEmpty
    // were found, and the lookups from tvEmpty onward are skipped.
    missingId: {
      id = R.id.chartView;
      WorkRangeTimeBarChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvDrivingTime;
      TextView tvDrivingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingTime == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvWorkTime;
      TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }

      id = R.id.vDrivingTime;
      View vDrivingTime = ViewBindings.findChildViewById(rootView, id);
      if (vDrivingTime == null) {
        break missingId;
      }

      id = R.id.vWorkTime;
      View vWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (vWorkTime == null) {
        break missingId;
      }

      // The ConstraintLayout cast is delayed until every child is found, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new LayoutTimeChartViewBinding((ConstraintLayout) rootView, chartView, ivEmpty,
          tvDrivingTime, tvEmpty, tvWorkTime, vDrivingTime, vWorkTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
