/*
 * Binds the fragment_task_plot_map layout, whose root is itself a CommonMapView holding two
 * XUIAlphaImageViews. bind looks up the two image views by id. If both are found, it uses the root
 * as the map view, so mapView and getRoot return the same object.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.welronex.aifarm.view.map.CommonMapView;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

public final class FragmentTaskPlotMapBinding implements ViewBinding {
  @NonNull
  private final CommonMapView rootView;

  @NonNull
  public final XUIAlphaImageView ivFarmLocation;

  @NonNull
  public final XUIAlphaImageView ivLocation;

  @NonNull
  public final CommonMapView mapView;

  private FragmentTaskPlotMapBinding(@NonNull CommonMapView rootView,
      @NonNull XUIAlphaImageView ivFarmLocation, @NonNull XUIAlphaImageView ivLocation,
      @NonNull CommonMapView mapView) {
    this.rootView = rootView;
    this.ivFarmLocation = ivFarmLocation;
    this.ivLocation = ivLocation;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public CommonMapView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskPlotMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskPlotMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching happens below if requested, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_task_plot_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskPlotMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // No lookup is made for the map because it is the root. mapView and rootView end up as the
      // same reference.
      CommonMapView mapView = (CommonMapView) rootView;

      return new FragmentTaskPlotMapBinding((CommonMapView) rootView, ivFarmLocation, ivLocation,
          mapView);
    }
    // Can only name ivFarmLocation or ivLocation, since those are the only ids looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
