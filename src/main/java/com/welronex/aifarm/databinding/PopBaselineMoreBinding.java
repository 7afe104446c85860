/*
 * Wraps an inflated pop_baseline_more view tree and keeps typed references to eight of its
 * children, so callers use fields instead of repeated ID lookups. Both inflate overloads build the
 * tree and pass it to bind. bind can also be called directly on a tree inflated elsewhere. bind
 * checks every required ID and then constructs the object, which only stores references
 * afterwards.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;

public final class PopBaselineMoreBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llyDelete;

  @NonNull
  public final LinearLayout llyModify;

  @NonNull
  public final LinearLayout llyTerminal;

  @NonNull
  public final TextView tv3;

  private PopBaselineMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv3,
      @NonNull ImageView ivDelete, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout llyDelete, @NonNull LinearLayout llyModify,
      @NonNull LinearLayout llyTerminal, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.iv3 = iv3;
    this.ivDelete = ivDelete;
    this.line1 = line1;
    this.line2 = line2;
    this.llyDelete = llyDelete;
    this.llyModify = llyModify;
    this.llyTerminal = llyTerminal;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBaselineMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, and the root is inflated without any parent's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBaselineMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater itself, so the same root object reaches bind whether
    // or not it was added to the parent.
    View root = inflater.inflate(R.layout.pop_baseline_more, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBaselineMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // id is reassigned before every lookup, so after a break it holds the first ID that was not
    // found.
    missingId: {
      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.llyDelete;
      LinearLayout llyDelete = ViewBindings.findChildViewById(rootView, id);
      if (llyDelete == null) {
        break missingId;
      }

      id = R.id.llyModify;
      LinearLayout llyModify = ViewBindings.findChildViewById(rootView, id);
      if (llyModify == null) {
        break missingId;
      }

      id = R.id.llyTerminal;
      LinearLayout llyTerminal = ViewBindings.findChildViewById(rootView, id);
      if (llyTerminal == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a LinearLayout, and it runs after all eight
      // lookups have passed.
      return new PopBaselineMoreBinding((LinearLayout) rootView, iv3, ivDelete, line1, line2,
          llyDelete, llyModify, llyTerminal, tv3);
    }
    // Converts the numeric ID into its resource name, so the message names the view instead of
    // printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
