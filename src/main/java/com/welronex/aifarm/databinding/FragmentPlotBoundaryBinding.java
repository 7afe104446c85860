/*
 * Inflates the fragment_plot_boundary layout and binds nine children of its LinearLayout root: two
 * XUIAlphaButton, three XUIAlphaImageView, an ImageView, a CommonMapView, a TabSegment and a
 * TextView. The two inflate overloads build the view tree and hand it to bind, which callers may
 * also use directly on a tree they already have. bind either returns a holder with every field
 * filled or throws, so callers can read any public field without null checks.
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
import com.welronex.aifarm.view.map.CommonMapView;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.tabbar.TabSegment;

/**
 * Instances come only from bind because the constructor is private, and the final fields keep the
 * same view references for the holder's lifetime.
 */
public final class FragmentPlotBoundaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XUIAlphaButton btnComplete;

  @NonNull
  public final XUIAlphaButton btnStart;

  @NonNull
  public final XUIAlphaImageView ivColorPicker;

  @NonNull
  public final XUIAlphaImageView ivFarmLocation;

  @NonNull
  public final XUIAlphaImageView ivLocation;

  @NonNull
  public final ImageView ivTarget;

  @NonNull
  public final CommonMapView mapView;

  @NonNull
  public final TabSegment tsTab;

  @NonNull
  public final TextView tvAccuracy;

  private FragmentPlotBoundaryBinding(@NonNull LinearLayout rootView,
      @NonNull XUIAlphaButton btnComplete, @NonNull XUIAlphaButton btnStart,
      @NonNull XUIAlphaImageView ivColorPicker, @NonNull XUIAlphaImageView ivFarmLocation,
      @NonNull XUIAlphaImageView ivLocation, @NonNull ImageView ivTarget,
      @NonNull CommonMapView mapView, @NonNull TabSegment tsTab, @NonNull TextView tvAccuracy) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnStart = btnStart;
    this.ivColorPicker = ivColorPicker;
    this.ivFarmLocation = ivFarmLocation;
    this.ivLocation = ivLocation;
    this.ivTarget = ivTarget;
    this.mapView = mapView;
    this.tsTab = tsTab;
    this.tvAccuracy = tvAccuracy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received; when inflate was called without attaching,
    // the caller must place this view in a hierarchy itself.
    return rootView;
  }

  @NonNull
  public static FragmentPlotBoundaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached tree: no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlotBoundaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent; the addView below then attaches it only when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_plot_boundary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlotBoundaryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // Ids are checked in the order listed, so with both btnComplete and mapView absent the
      // exception names btnComplete, because the first break leaves the block before mapView is
      // tried.
      id = R.id.btnComplete;
      XUIAlphaButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btnStart;
      XUIAlphaButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ivColorPicker;
      XUIAlphaImageView ivColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivColorPicker == null) {
        break missingId;
      }

      id = R.id.ivFarmLocation;
      XUIAlphaImageView ivFarmLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivFarmLocation == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      XUIAlphaImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      // ivTarget is requested as a plain ImageView, so any ImageView subclass under this id is
      // accepted.
      id = R.id.ivTarget;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.mapView;
      CommonMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tsTab;
      TabSegment tsTab = ViewBindings.findChildViewById(rootView, id);
      if (tsTab == null) {
        break missingId;
      }

      id = R.id.tvAccuracy;
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the cast requires the root to be a
      // LinearLayout.
      return new FragmentPlotBoundaryBinding((LinearLayout) rootView, btnComplete, btnStart,
          ivColorPicker, ivFarmLocation, ivLocation, ivTarget, mapView, tsTab, tvAccuracy);
    }
    // Reached only through a break, so id still holds the id whose lookup failed; getResourceName
    // turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
