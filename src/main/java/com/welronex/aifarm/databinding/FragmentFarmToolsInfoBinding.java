/*
 * Binds the three views of R.layout.fragment_farm_tools_info to final fields. Both inflate
 * overloads inflate the layout, optionally add it to the parent, and hand the root to bind. bind
 * looks up each view by id and either builds the binding or throws, naming the first id it could
 * not find. getRoot returns the root that bind cast to LinearLayout.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * Holds typed references to the views of R.layout.fragment_farm_tools_info: the tool picture above its detail rows.
 */
public final class FragmentFarmToolsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final StatefulLayout llStateful;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFarmToolsInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic, @NonNull StatefulLayout llStateful, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llStateful = llStateful;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFarmToolsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching: the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFarmToolsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false, so inflate returns the layout's own root and not the
    // parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.fragment_farm_tools_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFarmToolsInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      // id is kept outside the block so the message after it names the lookup that failed.
      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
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

      // Assumes the layout's root is a LinearLayout; any other root fails this cast.
      return new FragmentFarmToolsInfoBinding((LinearLayout) rootView, ivPic, llStateful, recyclerView);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
