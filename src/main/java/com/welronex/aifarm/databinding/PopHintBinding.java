/*
 * Binds the pop_hint layout, a FrameLayout root with three XUIAlphaTextView children, to typed
 * fields. Both inflate paths end in bind, which finds each child by ID and throws on the first one
 * that is absent. The object holds these references and the private root that getRoot returns.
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

public final class PopHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XUIAlphaTextView tvHint;

  @NonNull
  public final XUIAlphaTextView tvSure;

  @NonNull
  public final XUIAlphaTextView tvTitle;

  private PopHintBinding(@NonNull FrameLayout rootView, @NonNull XUIAlphaTextView tvHint,
      @NonNull XUIAlphaTextView tvSure, @NonNull XUIAlphaTextView tvTitle) {
    this.rootView = rootView;
    this.tvHint = tvHint;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is never attached by the inflater; the addView below is the only attaching step,
    // and it throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.pop_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHintBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      // tvHint comes from R.id.tv_hint, while the other two children use camel-case IDs, so the
      // lookup must match the layout's underscore name.
      id = R.id.tv_hint;
      XUIAlphaTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvSure;
      XUIAlphaTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      XUIAlphaTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three children are found, so a different
      // root type throws ClassCastException here.
      return new PopHintBinding((FrameLayout) rootView, tvHint, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
