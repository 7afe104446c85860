/*
 * Holds direct references to the eight child views of the fragment_home_function layout. An
 * instance is built either by inflate, which inflates the layout and passes its root to bind, or
 * by bind on an existing tree. bind looks up each id in turn under the root and throws at the
 * first missing one, naming that id, so no binding is returned with a view absent.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.welronex.common.view.GridRecyclerView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class FragmentHomeFunctionBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts its argument to FrameLayout, so the
   * root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridRecyclerView grvMenu;

  @NonNull
  public final ImageView ivTheme;

  /**
   * The view with R.id.ivUser must be a RadiusImageView. Any other class fails with
   * ClassCastException in bind rather than with the missing-view error.
   */
  @NonNull
  public final RadiusImageView ivUser;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTmp;

  private FragmentHomeFunctionBinding(@NonNull FrameLayout rootView,
      @NonNull GridRecyclerView grvMenu, @NonNull ImageView ivTheme,
      @NonNull RadiusImageView ivUser, @NonNull ImageView ivWeather,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvRegion, @NonNull TextView tvTitle,
      @NonNull TextView tvTmp) {
    this.rootView = rootView;
    this.grvMenu = grvMenu;
    this.ivTheme = ivTheme;
    this.ivUser = ivUser;
    this.ivWeather = ivWeather;
    this.titleBar = titleBar;
    this.tvRegion = tvRegion;
    this.tvTitle = tvTitle;
    this.tvTmp = tvTmp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is then used for addView.
   * Passing false to the inflater keeps root as the layout's top view for bind.
   */
  @NonNull
  public static FragmentHomeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so if both ivTheme and tvTmp are absent, only ivTheme is named in
   * the error.
   */
  @NonNull
  public static FragmentHomeFunctionBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.grvMenu;
      GridRecyclerView grvMenu = ViewBindings.findChildViewById(rootView, id);
      if (grvMenu == null) {
        break missingId;
      }

      id = R.id.ivTheme;
      ImageView ivTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.ivUser;
      RadiusImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ivWeather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTmp;
      TextView tvTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvTmp == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The FrameLayout cast happens here, after
      // them.
      return new FragmentHomeFunctionBinding((FrameLayout) rootView, grvMenu, ivTheme, ivUser,
          ivWeather, titleBar, tvRegion, tvTitle, tvTmp);
    }
    // Runs only after a break, with id still holding the failed lookup's id. getResourceName gives
    // it in package:type/entry form, such as <package>:id/tvTmp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
