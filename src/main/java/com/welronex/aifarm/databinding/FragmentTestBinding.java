/*
 * Binds the fragment_test layout: a LinearLayout root with the RadioGroup rgUrl and three
 * RadioButtons. inflate builds the tree and passes the root to bind. bind resolves the four ids in
 * order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;

/**
 * 调试界面
 */
public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbDev;

  @NonNull
  public final RadioButton rbRelease;

  @NonNull
  public final RadioButton rbTest;

  @NonNull
  public final RadioGroup rgUrl;

  private FragmentTestBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbDev,
      @NonNull RadioButton rbRelease, @NonNull RadioButton rbTest, @NonNull RadioGroup rgUrl) {
    this.rootView = rootView;
    this.rbDev = rbDev;
    this.rbRelease = rbRelease;
    this.rbTest = rbTest;
    this.rgUrl = rgUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. The inflater only uses parent for layout params, and
    // addView below attaches if requested, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    int id;
    // The three buttons are looked up from rootView, not from rgUrl, so they are found wherever
    // they sit below the root.
    missingId: {
      id = R.id.rbDev;
      RadioButton rbDev = ViewBindings.findChildViewById(rootView, id);
      if (rbDev == null) {
        break missingId;
      }

      id = R.id.rbRelease;
      RadioButton rbRelease = ViewBindings.findChildViewById(rootView, id);
      if (rbRelease == null) {
        break missingId;
      }

      id = R.id.rbTest;
      RadioButton rbTest = ViewBindings.findChildViewById(rootView, id);
      if (rbTest == null) {
        break missingId;
      }

      id = R.id.rgUrl;
      RadioGroup rgUrl = ViewBindings.findChildViewById(rootView, id);
      if (rgUrl == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null.
      return new FragmentTestBinding((LinearLayout) rootView, rbDev, rbRelease, rbTest, rgUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
