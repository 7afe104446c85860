/*
 * Wraps the inflated fragment_baseline_list layout and gives typed access to the nine child views
 * it needs, rooted at a LinearLayout. Callers either use inflate, which builds the view tree and
 * then hands it to bind, or call bind directly on a view they already hold. bind looks up each
 * child by ID in a fixed order and builds the object only once every lookup has succeeded, so a
 * returned binding never holds a null field. getRoot hands back the same view that bind was given.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.welronex.aifarm.view.map.CommonMapView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public final class FragmentBaselineListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final StatefulLayout llStateful;

  @NonNull
  public final CommonMapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final View vSearch;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FragmentBaselineListBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivSearch, @NonNull StatefulLayout llStateful,
      @NonNull CommonMapView mapView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvCount, @NonNull View vSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.llStateful = llStateful;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCount = tvCount;
    this.vSearch = vSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaselineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaselineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the parent is used only to produce layout
    // params during inflation.
    View root = inflater.inflate(R.layout.fragment_baseline_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the one-argument overload always passes
      // false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaselineListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llStateful;
      StatefulLayout llStateful = ViewBindings.findChildViewById(rootView, id);
      if (llStateful == null) {
        break missingId;
      }

      id = R.id.mapView;
      CommonMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.vSearch;
      View vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new FragmentBaselineListBinding((LinearLayout) rootView, etSearch, ivClear, ivSearch,
          llStateful, mapView, recyclerView, refreshLayout, tvCount, vSearch);
    }
    // Turns the numeric ID into its resource name, so the exception names the missing view instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
