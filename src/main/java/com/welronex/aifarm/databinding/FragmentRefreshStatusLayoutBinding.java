/*
 * Binds R.layout.fragment_refresh_status_layout, whose root is a FrameLayout rather than a
 * LinearLayout, to typed fields for llRoot, llStateful, recyclerView and refreshLayout. inflate
 * creates the tree and passes its root to bind. bind finds the four children by id in that order
 * and builds the holder, or throws a NullPointerException naming the first id that returned null.
 * The fields are final, so a holder keeps pointing at the tree it was bound to.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * Holds typed references to the views of R.layout.fragment_refresh_status_layout.
 */
public final class FragmentRefreshStatusLayoutBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class; getRoot returns the same
   * object with that narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XUILinearLayout llRoot;

  @NonNull
  public final StatefulLayout llStateful;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentRefreshStatusLayoutBinding(@NonNull FrameLayout rootView, @NonNull XUILinearLayout llRoot, @NonNull StatefulLayout llStateful, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.llStateful = llStateful;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefreshStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefreshStatusLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only informs layout params here. Attachment is left to the addView call, because with
    // attachToRoot true the inflater would return parent and bind would receive the wrong root.
    View root = inflater.inflate(R.layout.fragment_refresh_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefreshStatusLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.llRoot;
      XUILinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.llStateful;
      StatefulLayout llStateful = ViewBindings.findChildViewById(rootView, id);
      if (llStateful == null) {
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

      // Passing bind any view whose class is not FrameLayout ends in ClassCastException at this
      // cast, after all four lookups have succeeded.
      return new FragmentRefreshStatusLayoutBinding((FrameLayout) rootView, llRoot, llStateful, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
