/*
 * Binds the fragment_change_phone layout and exposes a save button and two text labels on a
 * LinearLayout root. inflate creates the views and forwards the root to bind. bind checks the
 * three children in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first missing ID.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;

public final class FragmentChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XUIAlphaButton btnSave;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvNumber;

  /**
   * Private, so the only way in is bind, which guarantees all three views are non-null.
   */
  private FragmentChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull XUIAlphaButton btnSave, @NonNull TextView tvCode, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.tvCode = tvCode;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view with no parent layout params; attachToParent is false, so the null
    // parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_phone, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Lookups run btnSave, tvCode, tvNumber; if tvCode and tvNumber are both absent, the error
      // reports tvCode.
      id = R.id.btnSave;
      XUIAlphaButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new FragmentChangePhoneBinding((LinearLayout) rootView, btnSave, tvCode, tvNumber);
    }
    // The resource name makes the message readable; the ID used is the last one assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
