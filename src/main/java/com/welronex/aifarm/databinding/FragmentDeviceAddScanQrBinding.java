/*
 * Binds the fragment_device_add_scan_qr layout, exposing a button and a FrameLayout on a
 * LinearLayout root. inflate creates the views and passes the root to bind. bind finds both
 * children by ID and returns the binding, or throws a NullPointerException naming whichever ID was
 * missing first.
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

public final class FragmentDeviceAddScanQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XUIAlphaButton btnInput;

  @NonNull
  public final FrameLayout flScanRoot;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private FragmentDeviceAddScanQrBinding(@NonNull LinearLayout rootView,
      @NonNull XUIAlphaButton btnInput, @NonNull FrameLayout flScanRoot) {
    this.rootView = rootView;
    this.btnInput = btnInput;
    this.flScanRoot = flScanRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceAddScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceAddScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; passing false keeps attachment under the
    // explicit check below.
    View root = inflater.inflate(R.layout.fragment_device_add_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceAddScanQrBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.btnInput;
      XUIAlphaButton btnInput = ViewBindings.findChildViewById(rootView, id);
      if (btnInput == null) {
        break missingId;
      }

      // Looked up only after btnInput was found, so a missing btnInput hides whether flScanRoot
      // exists.
      id = R.id.flScanRoot;
      FrameLayout flScanRoot = ViewBindings.findChildViewById(rootView, id);
      if (flScanRoot == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even with both children
      // present.
      return new FragmentDeviceAddScanQrBinding((LinearLayout) rootView, btnInput, flScanRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
