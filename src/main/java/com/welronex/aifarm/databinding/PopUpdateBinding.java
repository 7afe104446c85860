/*
 * Binds the pop_update layout: a FrameLayout root, also exposed as content, with four text views.
 * inflate builds the tree, and bind looks up btnNextTime, btnUpdate, tvContent and tvVersion in
 * that order. Callers receive either a binding with all four or an exception naming the first one
 * absent.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public final class PopUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnNextTime;

  @NonNull
  public final XUIAlphaTextView btnUpdate;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvVersion;

  private PopUpdateBinding(@NonNull FrameLayout rootView, @NonNull TextView btnNextTime,
      @NonNull XUIAlphaTextView btnUpdate, @NonNull FrameLayout content,
      @NonNull TextView tvContent, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnNextTime = btnNextTime;
    this.btnUpdate = btnUpdate;
    this.content = content;
    this.tvContent = tvContent;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params. addView below runs only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view's id; a successful pass returns
    // inside the block.
    missingId: {
      id = R.id.btnNextTime;
      TextView btnNextTime = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTime == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      XUIAlphaTextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // content is the root cast, taken between lookups. It is not searched for, and a root that
      // is not a FrameLayout throws ClassCastException here.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new PopUpdateBinding((FrameLayout) rootView, btnNextTime, btnUpdate, content, tvContent,
          tvVersion);
    }
    // Turns the int id into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
