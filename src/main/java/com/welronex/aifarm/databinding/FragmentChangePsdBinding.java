/*
 * Binds the fragment_change_psd layout, giving typed access to a save button and two text entry
 * fields under a LinearLayout root. inflate produces the view tree and delegates to bind. bind
 * looks up each child by ID, stops at the first one missing, and otherwise wraps all three in a
 * new binding.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;

public final class FragmentChangePsdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XUIAlphaButton btnSave;

  @NonNull
  public final EditText etPsd;

  @NonNull
  public final EditText etRPsd;

  /**
   * Only bind calls this, after confirming each view exists.
   */
  private FragmentChangePsdBinding(@NonNull LinearLayout rootView,
      @NonNull XUIAlphaButton btnSave, @NonNull EditText etPsd, @NonNull EditText etRPsd) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etPsd = etPsd;
    this.etRPsd = etRPsd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the check below so it
    // happens after inflation.
    View root = inflater.inflate(R.layout.fragment_change_psd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePsdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.btnSave;
      XUIAlphaButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // etPsd is looked up before etRPsd, so when both are missing only etPsd is reported.
      id = R.id.etPsd;
      EditText etPsd = ViewBindings.findChildViewById(rootView, id);
      if (etPsd == null) {
        break missingId;
      }

      id = R.id.etRPsd;
      EditText etRPsd = ViewBindings.findChildViewById(rootView, id);
      if (etRPsd == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentChangePsdBinding((LinearLayout) rootView, btnSave, etPsd, etRPsd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
