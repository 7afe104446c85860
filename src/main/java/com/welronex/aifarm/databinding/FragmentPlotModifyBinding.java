/*
 * Inflates the fragment_plot_modify layout and binds five children of its LinearLayout root: an
 * InputTextNumEditText, two XUIAlphaImageView, a CommonMapView and a TextView. Both inflate
 * overloads create the tree and pass it to bind, which checks the ids in a fixed order and either
 * builds the holder through the private constructor or throws a NullPointerException naming the
 * first id not found. Every public field of a returned holder is therefore non-null.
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
import com.welronex.aifarm.view.map.CommonMapView;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

public final class FragmentPlotModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputTextNumEditText etName;

  @NonNull
  public final XUIAlphaImageView ivColorPicker;

  @NonNull
  public final XUIAlphaImageView ivEdit;

  @NonNull
  public final CommonMapView mapView;

  @NonNull
  public final TextView tvArea;

  /**
   * Private, so every instance is produced by a bind that found all five views.
   */
  private FragmentPlotModifyBinding(@NonNull LinearLayout rootView,
      @NonNull InputTextNumEditText etName, @NonNull XUIAlphaImageView ivColorPicker,
      @NonNull XUIAlphaImageView ivEdit, @NonNull CommonMapView mapView, @NonNull TextView tvArea) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivColorPicker = ivColorPicker;
    this.ivEdit = ivEdit;
    this.mapView = mapView;
    this.tvArea = tvArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, already checked by the cast there.
    return rootView;
  }

  @NonNull
  public static FragmentPlotModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards a null parent and false, giving a root not attached anywhere and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlotModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching happens below via addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_plot_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlotModifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // Order matters for the report: with etName present and both ivEdit and tvArea absent, id is
      // R.id.ivEdit at the break and that name appears in the message.
      id = R.id.etName;
      InputTextNumEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivColorPicker;
      XUIAlphaImageView ivColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivColorPicker == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      XUIAlphaImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.mapView;
      CommonMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      // Reached only with all five views found; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentPlotModifyBinding((LinearLayout) rootView, etName, ivColorPicker, ivEdit,
          mapView, tvArea);
    }
    // The shared throw after the labelled block uses the id left by the last assignment before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
