/*
 * Binds the pop_farm_search layout, a LinearLayout root with three ImageViews and two plain Views,
 * to typed fields. The inflate overloads create the tree and call bind. bind looks up the five
 * children in a fixed order and constructs the object only when all of them exist. The root is
 * private and returned by getRoot as a LinearLayout.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;

public final class PopFarmSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivMachine;

  @NonNull
  public final ImageView ivPlot;

  /**
   * Held as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  private PopFarmSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLine,
      @NonNull ImageView ivMachine, @NonNull ImageView ivPlot, @NonNull View line1,
      @NonNull View line2) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.ivMachine = ivMachine;
    this.ivPlot = ivPlot;
    this.line1 = line1;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFarmSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent's layout parameters; the caller decides
    // where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFarmSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false for attaching, so the returned root is the inflated layout
    // itself and can go straight to bind.
    View root = inflater.inflate(R.layout.pop_farm_search, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and no parent was given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFarmSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // A break from any lookup leaves id holding that lookup's ID, so later children are never
    // searched.
    missingId: {
      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivMachine;
      ImageView ivMachine = ViewBindings.findChildViewById(rootView, id);
      if (ivMachine == null) {
        break missingId;
      }

      id = R.id.ivPlot;
      ImageView ivPlot = ViewBindings.findChildViewById(rootView, id);
      if (ivPlot == null) {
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

      // The LinearLayout cast runs last, so a root of the wrong type shows up as
      // ClassCastException only after all five lookups pass.
      return new PopFarmSearchBinding((LinearLayout) rootView, ivLine, ivMachine, ivPlot, line1,
          line2);
    }
    // Resolves the failing integer ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
