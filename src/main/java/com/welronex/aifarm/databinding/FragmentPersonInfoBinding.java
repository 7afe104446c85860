/*
 * Binds the fragment_person_info layout: a LinearLayout root with two XUIAlphaButton views and an
 * EditText, each found by id. Each inflate overload ends in bind. bind checks btnDelete, btnSave
 * and editText in that order, then either builds the binding with all three set or throws naming
 * the first one missing.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;

public final class FragmentPersonInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two buttons share a type, so they are told apart only by their ids, R.id.btnDelete and
   * R.id.btnSave.
   */
  @NonNull
  public final XUIAlphaButton btnDelete;

  @NonNull
  public final XUIAlphaButton btnSave;

  @NonNull
  public final EditText editText;

  private FragmentPersonInfoBinding(@NonNull LinearLayout rootView,
      @NonNull XUIAlphaButton btnDelete, @NonNull XUIAlphaButton btnSave,
      @NonNull EditText editText) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params based on a parent.
   */
  @NonNull
  public static FragmentPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id and ends in the exception below.
    int id;
    missingId: {
      id = R.id.btnDelete;
      XUIAlphaButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSave;
      XUIAlphaButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups have succeeded.
      return new FragmentPersonInfoBinding((LinearLayout) rootView, btnDelete, btnSave, editText);
    }
    // Example: if editText is missing, both buttons are found first, id ends as R.id.editText, and
    // the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
