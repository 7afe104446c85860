/*
 * Binds the fragment_change_email layout and exposes its save button and email label as typed
 * fields on a LinearLayout root. inflate builds the view tree and passes it to bind. bind looks up
 * both children by ID and either returns a fully populated binding or throws, naming the first ID
 * it could not find.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;

public final class FragmentChangeEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XUIAlphaButton btnSave;

  @NonNull
  public final TextView tvEmail;

  /**
   * Reached only from bind after both lookups succeeded, so neither field can be null.
   */
  private FragmentChangeEmailBinding(@NonNull LinearLayout rootView, @NonNull XUIAlphaButton btnSave,
      @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand after inflation, so a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // btnSave is checked before tvEmail, so when both are missing the error names btnSave.
      id = R.id.btnSave;
      XUIAlphaButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after both
      // children were found.
      return new FragmentChangeEmailBinding((LinearLayout) rootView, btnSave, tvEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
