/*
 * Holds typed references into an inflated pop_color_picker tree whose root is a FrameLayout,
 * together with seven child views found by ID. The inflate overloads produce the tree and delegate
 * to bind. bind checks each child in a fixed order and builds the object only if all of them
 * exist. The root appears twice, as the private rootView returned by getRoot and as the public
 * content field.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class PopColorPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EditText etAlpha;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RadiusImageView vAlphaBar;

  @NonNull
  public final View vAlphaDot;

  private PopColorPickerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
      @NonNull EditText etAlpha, @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel,
      @NonNull TextView tvOk, @NonNull TextView tvTitle, @NonNull RadiusImageView vAlphaBar,
      @NonNull View vAlphaDot) {
    this.rootView = rootView;
    this.content = content;
    this.etAlpha = etAlpha;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.vAlphaBar = vAlphaBar;
    this.vAlphaDot = vAlphaDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent returns a detached root and drops any layout parameters that a parent
    // would supply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; adding the root happens on the next lines
    // so bind always receives the root itself.
    View root = inflater.inflate(R.layout.pop_color_picker, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call fails with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopColorPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any ID is checked.
      FrameLayout content = (FrameLayout) rootView;

      // Lookups stop at the first missing child, and id keeps that child's ID for the exception
      // message.
      id = R.id.etAlpha;
      EditText etAlpha = ViewBindings.findChildViewById(rootView, id);
      if (etAlpha == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAlphaBar;
      RadiusImageView vAlphaBar = ViewBindings.findChildViewById(rootView, id);
      if (vAlphaBar == null) {
        break missingId;
      }

      id = R.id.vAlphaDot;
      View vAlphaDot = ViewBindings.findChildViewById(rootView, id);
      if (vAlphaDot == null) {
        break missingId;
      }

      return new PopColorPickerBinding((FrameLayout) rootView, content, etAlpha, recyclerView,
          tvCancel, tvOk, tvTitle, vAlphaBar, vAlphaDot);
    }
    // Reached only by a break, and it reports the single ID that failed rather than every missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
