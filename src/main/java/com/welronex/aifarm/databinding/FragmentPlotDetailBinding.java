/*
 * Inflates the fragment_plot_detail layout and exposes six TextView children of its
 * ConstraintLayout root. Both inflate paths create the view tree and pass it to bind, which must
 * find all six ids before the private constructor runs; otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;

public final class FragmentPlotDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBaseline;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the views that bind located; being private, it guarantees every instance comes from a
   * successful bind.
   */
  private FragmentPlotDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvArea,
      @NonNull TextView tvBaseline, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvArea = tvArea;
    this.tvBaseline = tvBaseline;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout rather than View, so callers get the layout's own methods without
    // casting.
    return rootView;
  }

  @NonNull
  public static FragmentPlotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree with a null parent, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root layout params matching the
    // parent while still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_plot_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlotDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // If tv1 is found but tv2 is not, id holds R.id.tv2 when the break leaves the block, and
      // that is the id named in the exception.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvBaseline;
      TextView tvBaseline = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseline == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All six lookups passed; the cast requires the layout's top view to be a ConstraintLayout.
      return new FragmentPlotDetailBinding((ConstraintLayout) rootView, tv1, tv2, tv3, tvArea,
          tvBaseline, tvName);
    }
    // The labelled block lets one shared throw site report whichever id was set last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
