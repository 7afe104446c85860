/*
 * Wraps R.layout.fragment_feedback in a holder whose fields point at clFunction, clProduct and
 * tvHistory under a LinearLayout root. Either inflate overload creates the tree and passes it to
 * bind. Because bind is public and static, it can also be called on a tree inflated elsewhere from
 * the same layout.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;

/**
 * Holds typed references to the views of R.layout.fragment_feedback: the two feedback kinds and the history link.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFunction;

  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final TextView tvHistory;

  /**
   * The constructor is private, so within this class holders come only from bind, which has
   * already checked every argument for null.
   */
  private FragmentFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clFunction, @NonNull ConstraintLayout clProduct, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.clFunction = clFunction;
    this.clProduct = clProduct;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // id is reassigned before every lookup, so at the break it holds the id that came back null.
    // With clFunction found and clProduct missing, id equals R.id.clProduct and the message names
    // it.
    missingId: {
      id = R.id.clFunction;
      ConstraintLayout clFunction = ViewBindings.findChildViewById(rootView, id);
      if (clFunction == null) {
        break missingId;
      }

      id = R.id.clProduct;
      ConstraintLayout clProduct = ViewBindings.findChildViewById(rootView, id);
      if (clProduct == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      return new FragmentFeedbackBinding((LinearLayout) rootView, clFunction, clProduct, tvHistory);
    }
    // getResourceName gives the full resource name in package:type/entry form, which ends in
    // id/clProduct in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
