/*
 * Binds the fragment_language_setting layout: a LinearLayout root holding one required
 * GridRecyclerView, grvList. inflate builds the tree and calls bind. bind either returns a binding
 * with grvList set or throws, naming the id it could not find.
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

import com.welronex.aifarm.R;
import com.welronex.common.view.GridRecyclerView;

public final class FragmentLanguageSettingBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridRecyclerView grvList;

  private FragmentLanguageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull GridRecyclerView grvList) {
    this.rootView = rootView;
    this.grvList = grvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageSettingBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id and ends in the exception below.
    int id;
    missingId: {
      id = R.id.grvList;
      GridRecyclerView grvList = ViewBindings.findChildViewById(rootView, id);
      if (grvList == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of any other class throws ClassCastException here,
      // after grvList has already been found.
      return new FragmentLanguageSettingBinding((LinearLayout) rootView, grvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
