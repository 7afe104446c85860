/*
 * Binds the pop_delete_account layout, a FrameLayout root with one EditText and three
 * XUIAlphaTextView children, to typed fields. Callers either inflate through this class or pass an
 * existing tree to bind. bind checks every child by ID before any object exists, so a returned
 * binding always has all four fields set. The root is reachable only through getRoot.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public final class PopDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etDelete;

  @NonNull
  public final XUIAlphaTextView tvCancel;

  @NonNull
  public final XUIAlphaTextView tvDelete;

  @NonNull
  public final XUIAlphaTextView tvHint;

  private PopDeleteAccountBinding(@NonNull FrameLayout rootView, @NonNull EditText etDelete,
      @NonNull XUIAlphaTextView tvCancel, @NonNull XUIAlphaTextView tvDelete,
      @NonNull XUIAlphaTextView tvHint) {
    this.rootView = rootView;
    this.etDelete = etDelete;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that bind always receives the inflated root
    // itself.
    View root = inflater.inflate(R.layout.pop_delete_account, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent ends in NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDeleteAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // The four lookups run in declaration order; the first one that returns null stops the block
    // with id still set to that child's ID.
    missingId: {
      id = R.id.etDelete;
      EditText etDelete = ViewBindings.findChildViewById(rootView, id);
      if (etDelete == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      XUIAlphaTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      XUIAlphaTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvHint;
      XUIAlphaTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; otherwise a ClassCastException is thrown after all
      // lookups succeed.
      return new PopDeleteAccountBinding((FrameLayout) rootView, etDelete, tvCancel, tvDelete,
          tvHint);
    }
    // Builds the message from the resource name of the failing ID instead of its raw integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
