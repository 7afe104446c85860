/*
 * Binds the activity_test layout, with its two Buttons, a LinearLayout container and a
 * CommonMapView, to typed fields. Both entry points end in bind: inflate builds the tree detached
 * and attaches it only on request, while bind can also be called on an existing tree. bind
 * resolves the four views in field order and returns one binding. If any lookup fails, it throws
 * on the first absent id.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.welronex.aifarm.view.map.CommonMapView;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelUndo;

  @NonNull
  public final Button btnUndo;

  @NonNull
  public final LinearLayout editRoot;

  @NonNull
  public final CommonMapView mapView;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelUndo,
      @NonNull Button btnUndo, @NonNull LinearLayout editRoot, @NonNull CommonMapView mapView) {
    this.rootView = rootView;
    this.btnCancelUndo = btnCancelUndo;
    this.btnUndo = btnUndo;
    this.editRoot = editRoot;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded, so inflate returns the layout root itself;
    // when it is true, the manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The labeled block is a single exit for every failed lookup: each null result breaks out with
    // id still set, skipping the constructor call entirely.
    missingId: {
      // Lookups run in this fixed order, so if several views are missing only the first,
      // btnCancelUndo before btnUndo and so on, is named in the exception.
      id = R.id.btnCancelUndo;
      Button btnCancelUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUndo == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      Button btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.editRoot;
      LinearLayout editRoot = ViewBindings.findChildViewById(rootView, id);
      if (editRoot == null) {
        break missingId;
      }

      id = R.id.mapView;
      CommonMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so the layout's root element must be a LinearLayout or
      // this throws ClassCastException even after every child was found.
      return new ActivityTestBinding((LinearLayout) rootView, btnCancelUndo, btnUndo, editRoot,
          mapView);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
