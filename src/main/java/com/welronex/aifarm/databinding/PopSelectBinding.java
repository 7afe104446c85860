/*
 * Binds the pop_select layout: a FrameLayout root holding three XUIAlphaTextView children. inflate
 * builds the tree, and bind fetches each child by id, so a binding exists only when all three are
 * present.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public final class PopSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XUIAlphaTextView tvCancel;

  @NonNull
  public final XUIAlphaTextView tvHint;

  @NonNull
  public final XUIAlphaTextView tvSignOut;

  private PopSelectBinding(@NonNull FrameLayout rootView, @NonNull XUIAlphaTextView tvCancel,
      @NonNull XUIAlphaTextView tvHint, @NonNull XUIAlphaTextView tvSignOut) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvHint = tvHint;
    this.tvSignOut = tvSignOut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. The root is added with addView after being
    // inflated with attach set to false.
    View root = inflater.inflate(R.layout.pop_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the throw below with id still naming that view. A successful
    // run returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.tvCancel;
      XUIAlphaTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvHint;
      XUIAlphaTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvSignOut;
      XUIAlphaTextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException, even after
      // all three lookups succeed.
      return new PopSelectBinding((FrameLayout) rootView, tvCancel, tvHint, tvSignOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
