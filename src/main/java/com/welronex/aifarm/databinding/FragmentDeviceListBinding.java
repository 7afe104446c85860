/*
 * Binds the fragment_device_list layout, exposing a FrameLayout container, a search field with
 * clear icon, an add icon, a search row layout and a count label on a LinearLayout root. inflate
 * creates the view tree and delegates to bind. bind resolves the six children by ID in a fixed
 * order and returns a binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class FragmentDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout found by ID under the root; getRoot returns the outer LinearLayout, not this
   * view.
   */
  @NonNull
  public final FrameLayout deviceFragmentRoot;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final XUIAlphaImageView ivAdd;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final XUILinearLayout llSearch;

  @NonNull
  public final TextView tvDeviceCount;

  /**
   * Private, so callers can only get an instance through bind, which rejects any missing view
   * first.
   */
  private FragmentDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout deviceFragmentRoot, @NonNull EditText etSearch,
      @NonNull XUIAlphaImageView ivAdd, @NonNull ImageView ivClear,
      @NonNull XUILinearLayout llSearch, @NonNull TextView tvDeviceCount) {
    this.rootView = rootView;
    this.deviceFragmentRoot = deviceFragmentRoot;
    this.etSearch = etSearch;
    this.ivAdd = ivAdd;
    this.ivClear = ivClear;
    this.llSearch = llSearch;
    this.tvDeviceCount = tvDeviceCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; the explicit addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Example: a root holding all IDs except ivAdd and llSearch passes the first two lookups,
      // then exits with id set to R.id.ivAdd, so llSearch is never reported.
      id = R.id.deviceFragmentRoot;
      FrameLayout deviceFragmentRoot = ViewBindings.findChildViewById(rootView, id);
      if (deviceFragmentRoot == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      XUIAlphaImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.llSearch;
      XUILinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tvDeviceCount;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      // All six lookups succeeded by this point; a root that is not a LinearLayout still fails
      // with ClassCastException.
      return new FragmentDeviceListBinding((LinearLayout) rootView, deviceFragmentRoot, etSearch,
          ivAdd, ivClear, llSearch, tvDeviceCount);
    }
    // Resolves the held ID to its resource name so the exception identifies the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
