/*
 * Binds the fragment_device_add layout, exposing a submit button, a country code picker, a nested
 * LinearLayout and two SuperRowTextView rows. inflate builds the layout and calls bind. bind
 * resolves the five children by ID in declaration order; the object is created only when every
 * lookup returns a view, otherwise a NullPointerException names the first absent ID.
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
import com.welronex.aifarm.view.phonecode.hbb20.CountryCodePicker;
import com.welronex.common.view.SuperRowTextView;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class FragmentDeviceAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnSubmit;

  @NonNull
  public final CountryCodePicker codePicker;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final SuperRowTextView rsvPhone;

  @NonNull
  public final SuperRowTextView rsvSnCode;

  /**
   * Private, so each instance comes from bind with all five views already checked for null.
   */
  private FragmentDeviceAddBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btnSubmit,
      @NonNull CountryCodePicker codePicker, @NonNull LinearLayout llPhone,
      @NonNull SuperRowTextView rsvPhone, @NonNull SuperRowTextView rsvSnCode) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.codePicker = codePicker;
    this.llPhone = llPhone;
    this.rsvPhone = rsvPhone;
    this.rsvSnCode = rsvSnCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.fragment_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      RoundButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.codePicker;
      CountryCodePicker codePicker = ViewBindings.findChildViewById(rootView, id);
      if (codePicker == null) {
        break missingId;
      }

      // llPhone is a LinearLayout found by ID under the root, separate from the root LinearLayout
      // returned by getRoot.
      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      // Example: if rsvPhone and rsvSnCode are both absent, the block exits here with id set to
      // R.id.rsvPhone, and rsvSnCode is never looked up.
      id = R.id.rsvPhone;
      SuperRowTextView rsvPhone = ViewBindings.findChildViewById(rootView, id);
      if (rsvPhone == null) {
        break missingId;
      }

      id = R.id.rsvSnCode;
      SuperRowTextView rsvSnCode = ViewBindings.findChildViewById(rootView, id);
      if (rsvSnCode == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a non-LinearLayout root fails the cast here.
      return new FragmentDeviceAddBinding((LinearLayout) rootView, btnSubmit, codePicker, llPhone,
          rsvPhone, rsvSnCode);
    }
    // Converts the ID held at the break into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
