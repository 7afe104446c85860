/*
 * Binds the fragment_unit_setting layout: five TextViews (tvArea, tvDateFormat, tvDistance,
 * tvSpeed and tvTemperature) under a LinearLayout root. Each inflate overload ends in bind, which
 * looks up the five ids in that order. It builds the binding only if all exist and otherwise
 * throws, naming the first one missing. The fields are final and assigned once in the private
 * constructor.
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

/**
 * 单位设置
 */
public final class FragmentUnitSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvDateFormat;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTemperature;

  private FragmentUnitSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvArea,
      @NonNull TextView tvDateFormat, @NonNull TextView tvDistance, @NonNull TextView tvSpeed,
      @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.tvArea = tvArea;
    this.tvDateFormat = tvDateFormat;
    this.tvDistance = tvDistance;
    this.tvSpeed = tvSpeed;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unit_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnitSettingBinding bind(@NonNull View rootView) {
    // Holds the current id so the throw below can name it. For example, if only tvSpeed is
    // missing, tvArea, tvDateFormat and tvDistance resolve, then id becomes R.id.tvSpeed, its
    // lookup returns null, and tvTemperature is never searched.
    int id;
    missingId: {
      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvDateFormat;
      TextView tvDateFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFormat == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout's root is another view
      // type.
      return new FragmentUnitSettingBinding((LinearLayout) rootView, tvArea, tvDateFormat,
          tvDistance, tvSpeed, tvTemperature);
    }
    // The message joins the fixed prefix with the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
