/*
 * Binds a FrameLayout root from R.layout.pop_add_plots to an ImageView, a MiniLoadingView and
 * three XUIAlphaTextViews, all required. inflate delegates to bind, which looks up each view in
 * turn and builds the binding only once all five are found. A missing view stops binding with a
 * NullPointerException.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;

public final class PopAddPlotsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivErrorOrSuccess;

  @NonNull
  public final MiniLoadingView ivLoading;

  @NonNull
  public final XUIAlphaTextView tvCancel;

  @NonNull
  public final XUIAlphaTextView tvContent;

  @NonNull
  public final XUIAlphaTextView tvRetry;

  /**
   * Private constructor; bind is its only caller, so no field is ever null.
   */
  private PopAddPlotsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivErrorOrSuccess,
      @NonNull MiniLoadingView ivLoading, @NonNull XUIAlphaTextView tvCancel,
      @NonNull XUIAlphaTextView tvContent, @NonNull XUIAlphaTextView tvRetry) {
    this.rootView = rootView;
    this.ivErrorOrSuccess = ivErrorOrSuccess;
    this.ivLoading = ivLoading;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAddPlotsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAddPlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The addView below does, only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.pop_add_plots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAddPlotsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order written and stop at the first null, leaving id on it. For example,
    // with tvContent missing, the error names tvContent and tvRetry is not searched.
    missingId: {
      id = R.id.ivErrorOrSuccess;
      ImageView ivErrorOrSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorOrSuccess == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      MiniLoadingView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      XUIAlphaTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      XUIAlphaTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      XUIAlphaTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Casting the root here, after all lookups, means a root that is not a FrameLayout throws
      // ClassCastException.
      return new PopAddPlotsBinding((FrameLayout) rootView, ivErrorOrSuccess, ivLoading, tvCancel,
          tvContent, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resolved resource name of the missing id, in package:id/entry form, to
    // the fixed message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
