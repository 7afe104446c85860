/*
 * Binds the pop_del_hint layout, a FrameLayout root with four XUIAlphaTextView children, to typed
 * public fields. The inflate methods create the view tree and pass it to bind. bind looks up each
 * child by ID in order and fails on the first one that is absent. The object holds only these
 * references and exposes the root through getRoot.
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

public final class PopDelHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XUIAlphaTextView tvCancel;

  @NonNull
  public final XUIAlphaTextView tvDel;

  @NonNull
  public final XUIAlphaTextView tvHint;

  @NonNull
  public final XUIAlphaTextView tvTitle;

  private PopDelHintBinding(@NonNull FrameLayout rootView, @NonNull XUIAlphaTextView tvCancel,
      @NonNull XUIAlphaTextView tvDel, @NonNull XUIAlphaTextView tvHint,
      @NonNull XUIAlphaTextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDel = tvDel;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDelHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any parent and carries no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDelHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the following addView is the only place the root can
    // join the parent.
    View root = inflater.inflate(R.layout.pop_del_hint, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDelHintBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.tvCancel;
      XUIAlphaTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDel;
      XUIAlphaTextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      // The tvHint field is read from R.id.tv_hint, unlike the camel-case IDs around it, so the
      // XML ID and this lookup must stay paired.
      id = R.id.tv_hint;
      XUIAlphaTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      XUIAlphaTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four children are found, so a root of
      // another type throws ClassCastException here.
      return new PopDelHintBinding((FrameLayout) rootView, tvCancel, tvDel, tvHint, tvTitle);
    }
    // The name lookup reports only the first missing ID, because any later ones were never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
