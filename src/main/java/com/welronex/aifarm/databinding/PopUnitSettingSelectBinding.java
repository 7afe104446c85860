/*
 * Binds the pop_unit_setting_select layout: a ConstraintLayout root holding an XUIAlphaButton, an
 * XUILinearLayout, a RecyclerView and a title TextView. inflate creates the tree, and bind
 * resolves the four children by id in field order. The first missing one stops the search and is
 * named in the thrown NullPointerException.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class PopUnitSettingSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XUIAlphaButton btnCancel;

  @NonNull
  public final XUILinearLayout llyContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, where each argument has been checked non-null.
   */
  private PopUnitSettingSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull XUIAlphaButton btnCancel, @NonNull XUILinearLayout llyContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llyContent = llyContent;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUnitSettingSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUnitSettingSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params for it. Attaching
    // waits for the check below, where a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.pop_unit_setting_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUnitSettingSelectBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the message: with btnCancel and recyclerView both absent, the break
    // happens at btnCancel, so only its name is reported.
    missingId: {
      id = R.id.btnCancel;
      XUIAlphaButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.llyContent;
      XUILinearLayout llyContent = ViewBindings.findChildViewById(rootView, id);
      if (llyContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopUnitSettingSelectBinding((ConstraintLayout) rootView, btnCancel, llyContent,
          recyclerView, tvTitle);
    }
    // id still holds the failing lookup's id here, because the block's only exit without returning
    // is a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
