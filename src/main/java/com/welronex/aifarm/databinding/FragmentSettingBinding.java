/*
 * Lets code reach the two SuperRowTextView rows of R.layout.fragment_setting, rsvMapSetting and
 * rsvUnitSetting, through final fields set once in the private constructor. Both inflate overloads
 * produce a tree and hand its root to bind. bind returns a holder only after both ids are found,
 * and otherwise throws naming the missing one.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.welronex.common.view.SuperRowTextView;

/**
 * Holds typed references to the views of R.layout.fragment_setting: one row per setting page.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both fields share the SuperRowTextView type, so a view with this id but of any other class
   * fails the implicit cast at lookup instead of binding.
   */
  @NonNull
  public final SuperRowTextView rsvMapSetting;

  @NonNull
  public final SuperRowTextView rsvUnitSetting;

  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull SuperRowTextView rsvMapSetting, @NonNull SuperRowTextView rsvUnitSetting) {
    this.rootView = rootView;
    this.rsvMapSetting = rsvMapSetting;
    this.rsvUnitSetting = rsvUnitSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form yields a detached tree, and the root's layout_ attributes get no
    // parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.rsvMapSetting;
      SuperRowTextView rsvMapSetting = ViewBindings.findChildViewById(rootView, id);
      if (rsvMapSetting == null) {
        break missingId;
      }

      id = R.id.rsvUnitSetting;
      SuperRowTextView rsvUnitSetting = ViewBindings.findChildViewById(rootView, id);
      if (rsvUnitSetting == null) {
        break missingId;
      }

      // Both lookups returned non-null by this point, so the holder never carries a null field.
      return new FragmentSettingBinding((LinearLayout) rootView, rsvMapSetting, rsvUnitSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
