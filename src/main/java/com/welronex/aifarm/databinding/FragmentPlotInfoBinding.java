/*
 * Inflates the fragment_plot_info layout and binds a CommonMapView, a TabSegment and a ViewPager
 * under its LinearLayout root. The two inflate overloads build the tree and pass it to bind; bind
 * searches for the three ids in the order mapView, tsTab, vpRoot and throws, naming the first one
 * it cannot find. A successful bind returns a holder whose public fields are all non-null.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welronex.aifarm.R;
import com.welronex.aifarm.view.map.CommonMapView;
import com.xuexiang.xui.widget.tabbar.TabSegment;

/**
 * Built only by bind through the private constructor, so no instance exists with a missing view.
 */
public final class FragmentPlotInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonMapView mapView;

  @NonNull
  public final TabSegment tsTab;

  @NonNull
  public final ViewPager vpRoot;

  private FragmentPlotInfoBinding(@NonNull LinearLayout rootView, @NonNull CommonMapView mapView,
      @NonNull TabSegment tsTab, @NonNull ViewPager vpRoot) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.tsTab = tsTab;
    this.vpRoot = vpRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlotInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: a null parent means no layout params are created for the root and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlotInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the return value is the layout root; when attachToParent
    // is true the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_plot_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlotInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // A tree missing both mapView and vpRoot reports mapView, because the first break ends the
      // search.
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

      id = R.id.vpRoot;
      ViewPager vpRoot = ViewBindings.findChildViewById(rootView, id);
      if (vpRoot == null) {
        break missingId;
      }

      // All three views exist here; the cast requires the root to be a LinearLayout.
      return new FragmentPlotInfoBinding((LinearLayout) rootView, mapView, tsTab, vpRoot);
    }
    // Only reached by a break, so id is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
