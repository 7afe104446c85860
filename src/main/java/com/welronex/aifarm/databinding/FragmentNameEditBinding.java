/*
 * Binds the fragment_name_edit layout: a LinearLayout root and one required CleanEditTextView,
 * etName. Callers get a binding from inflate, or from bind on an existing tree. bind either
 * returns a binding with etName set or throws, naming the missing id.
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
import com.welronex.common.view.input.CleanEditTextView;

public final class FragmentNameEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CleanEditTextView etName;

  private FragmentNameEditBinding(@NonNull LinearLayout rootView,
      @NonNull CleanEditTextView etName) {
    this.rootView = rootView;
    this.etName = etName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root returned has no parent, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static FragmentNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A true attachToParent then adds the root to parent,
    // which must be non-null.
    View root = inflater.inflate(R.layout.fragment_name_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNameEditBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id and ends in the exception below.
    int id;
    missingId: {
      id = R.id.etName;
      CleanEditTextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      return new FragmentNameEditBinding((LinearLayout) rootView, etName);
    }
    // Runs only when etName was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
