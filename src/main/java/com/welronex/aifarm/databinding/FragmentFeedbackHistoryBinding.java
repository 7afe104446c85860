/*
 * Connects R.layout.fragment_feedback_history to code through typed fields: llStateful,
 * recyclerView, refreshLayout and tvType under a LinearLayout root. inflate produces the tree from
 * the layout and delegates to bind. bind resolves each field by its R.id constant in a fixed order
 * and builds the holder only when every lookup succeeds. Nothing changes after construction; the
 * fields are final references into the one inflated tree.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * Holds typed references to the views of R.layout.fragment_feedback_history: the type filter above a refreshable list.
 */
public final class FragmentFeedbackHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatefulLayout llStateful;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvType;

  private FragmentFeedbackHistoryBinding(@NonNull LinearLayout rootView, @NonNull StatefulLayout llStateful, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.llStateful = llStateful;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and the root's layout_ attributes are not turned into params because
    // there is no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are absent. With both
      // llStateful and tvType missing, the error names llStateful.
      id = R.id.llStateful;
      // The generic result type is taken from this variable. A view found under this id but of
      // another class therefore fails with ClassCastException here instead of coming back as null.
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

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new FragmentFeedbackHistoryBinding((LinearLayout) rootView, llStateful, recyclerView, refreshLayout, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
