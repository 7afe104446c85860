/*
 * Binds the pop_error layout, a FrameLayout root with two RoundButtons, an AppCompatImageView and
 * an XUIAlphaTextView, to typed fields. Inflation goes through bind, which resolves each child by
 * ID and throws with the name of the first one that is absent. After construction the binding
 * stores references only, and getRoot returns the root typed as a FrameLayout.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class PopErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundButton btnCancel;

  @NonNull
  public final RoundButton btnRetry;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final XUIAlphaTextView tvHint;

  private PopErrorBinding(@NonNull FrameLayout rootView, @NonNull RoundButton btnCancel,
      @NonNull RoundButton btnRetry, @NonNull AppCompatImageView ivIcon,
      @NonNull XUIAlphaTextView tvHint) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.ivIcon = ivIcon;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller gets a detached root whose own layout parameters
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only guides layout parameters here; the root is added separately below, so bind
    // sees the root in both cases.
    View root = inflater.inflate(R.layout.pop_error, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent cannot be null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // Each assignment to id comes before its lookup, so on a break id identifies exactly the child
    // that was missing.
    missingId: {
      id = R.id.btnCancel;
      RoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      RoundButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvHint;
      XUIAlphaTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after all four children are found; a root of a
      // different type throws ClassCastException here.
      return new PopErrorBinding((FrameLayout) rootView, btnCancel, btnRetry, ivIcon, tvHint);
    }
    // The numeric ID is turned into its resource name, so the exception text shows which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
