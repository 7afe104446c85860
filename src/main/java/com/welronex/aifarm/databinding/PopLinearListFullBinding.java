/*
 * Binds the pop_linear_list_full layout: the FrameLayout root, exposed both as the root and as
 * content, plus a RecyclerView found by id. The inflate overloads create the tree and route it
 * through bind, the only place that builds an instance.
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

import com.welronex.aifarm.R;

public final class PopLinearListFullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RecyclerView rvList;

  private PopLinearListFullBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.content = content;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLinearListFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLinearListFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards keeps layout params suited
    // to the parent while the caller still chooses whether to attach. attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.pop_linear_list_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLinearListFullBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is the same object as the root, so a root that is not a FrameLayout throws
      // ClassCastException before any lookup runs.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new PopLinearListFullBinding((FrameLayout) rootView, content, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
