/*
 * Wraps R.layout.fragment_set_password so callers reach btnSure and rsvPassword as typed fields
 * instead of searching by id themselves. inflate builds the tree and calls bind. bind looks up
 * btnSure, then rsvPassword, and creates the holder around the LinearLayout root only when both
 * are present.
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
import com.welronex.common.view.SuperRowTextView;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

/**
 * Holds typed references to the views of R.layout.fragment_set_password.
 */
public final class FragmentSetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnSure;

  @NonNull
  public final SuperRowTextView rsvPassword;

  private FragmentSetPasswordBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btnSure, @NonNull SuperRowTextView rsvPassword) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.rsvPassword = rsvPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag makes the inflater return the layout's own root, which bind needs for its
    // cast, rather than parent.
    View root = inflater.inflate(R.layout.fragment_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      // btnSure is checked first, so a tree missing both children reports btnSure in the
      // exception.
      id = R.id.btnSure;
      RoundButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.rsvPassword;
      SuperRowTextView rsvPassword = ViewBindings.findChildViewById(rootView, id);
      if (rsvPassword == null) {
        break missingId;
      }

      return new FragmentSetPasswordBinding((LinearLayout) rootView, btnSure, rsvPassword);
    }
    // Reaching here means one lookup returned null and every lookup after it was skipped;
    // rsvPassword is not checked at all when btnSure is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
