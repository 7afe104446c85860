/*
 * Binds the close button and two LinearLayouts of R.layout.pop_update_password under a FrameLayout
 * root. inflate hands the root to bind. bind checks btnClose, llEmail and llPhone in that order
 * and throws a NullPointerException naming the first absent id. Otherwise it returns a binding
 * whose fields are all non-null.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;

/**
 * Holds typed references to the views of R.layout.pop_update_password: reset by email, by phone, or close.
 */
public final class PopUpdatePasswordBinding implements ViewBinding {
  /**
   * This field is typed as FrameLayout because bind casts the root to it, and getRoot returns this
   * same view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XUIAlphaButton btnClose;

  /**
   * The generic result of findChildViewById is cast to the field type when assigned. A view at
   * this id of an unrelated class throws ClassCastException inside bind.
   */
  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPhone;

  private PopUpdatePasswordBinding(@NonNull FrameLayout rootView, @NonNull XUIAlphaButton btnClose, @NonNull LinearLayout llEmail, @NonNull LinearLayout llPhone) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llEmail = llEmail;
    this.llPhone = llPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpdatePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // The label lets any failed lookup jump past the return to the shared error path, where id
    // still holds the id that was not found.
    missingId: {
      id = R.id.btnClose;
      XUIAlphaButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      return new PopUpdatePasswordBinding((FrameLayout) rootView, btnClose, llEmail, llPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
