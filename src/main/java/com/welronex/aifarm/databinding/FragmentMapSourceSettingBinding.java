/*
 * Gives typed access to the fragment_map_source_setting layout: a LinearLayout root and the
 * RecyclerView rcyView inside it. Both inflate overloads end in bind, and bind builds an instance
 * only after rcyView has been found.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;

public final class FragmentMapSourceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyView;

  private FragmentMapSourceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcyView) {
    this.rootView = rootView;
    this.rcyView = rcyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapSourceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and a false flag, the root comes back unattached, with no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapSourceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params fit it, while attaching is left to the branch
    // below.
    View root = inflater.inflate(R.layout.fragment_map_source_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapSourceSettingBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id and ends in the exception below.
    int id;
    missingId: {
      id = R.id.rcyView;
      RecyclerView rcyView = ViewBindings.findChildViewById(rootView, id);
      if (rcyView == null) {
        break missingId;
      }

      return new FragmentMapSourceSettingBinding((LinearLayout) rootView, rcyView);
    }
    // Reached only when rcyView is missing; the resource name makes the error show the id's name
    // instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
