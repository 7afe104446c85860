/*
 * Holds typed references to the LinearLayout root of the fragment_input_email_or_phone layout and
 * to seven views inside it. inflate turns the layout into views and forwards the root to bind.
 * bind finds all seven ids before the private constructor stores them, and throws if any is
 * absent, so every returned binding has all of its fields set.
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
import com.welronex.aifarm.view.phonecode.hbb20.CountryCodePicker;
import com.welronex.common.view.SuperRowTextView;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class FragmentInputEmailOrPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields are set once in the constructor, and bind is its only caller, so each field holds
   * the non-null view found under its id.
   */
  @NonNull
  public final RoundButton btnNext;

  @NonNull
  public final CountryCodePicker codePicker;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final SuperRowTextView rsvEmail;

  @NonNull
  public final SuperRowTextView rsvPhone;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHint2;

  private FragmentInputEmailOrPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnNext, @NonNull CountryCodePicker codePicker,
      @NonNull LinearLayout llPhone, @NonNull SuperRowTextView rsvEmail,
      @NonNull SuperRowTextView rsvPhone, @NonNull TextView tvHint, @NonNull TextView tvHint2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.codePicker = codePicker;
    this.llPhone = llPhone;
    this.rsvEmail = rsvEmail;
    this.rsvPhone = rsvPhone;
    this.tvHint = tvHint;
    this.tvHint2 = tvHint2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputEmailOrPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputEmailOrPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the branch below decides that, and a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_input_email_or_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputEmailOrPhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id and ends in the exception below.
    int id;
    missingId: {
      // Lookups run in field order. Example: btnNext and codePicker are present but llPhone is
      // absent, so id ends as R.id.llPhone. The exception names llPhone even if rsvEmail and later
      // views are also missing.
      id = R.id.btnNext;
      RoundButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.codePicker;
      CountryCodePicker codePicker = ViewBindings.findChildViewById(rootView, id);
      if (codePicker == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.rsvEmail;
      SuperRowTextView rsvEmail = ViewBindings.findChildViewById(rootView, id);
      if (rsvEmail == null) {
        break missingId;
      }

      id = R.id.rsvPhone;
      SuperRowTextView rsvPhone = ViewBindings.findChildViewById(rootView, id);
      if (rsvPhone == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvHint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass. So if the root is the wrong class and
      // a child is also missing, the missing id is reported rather than a ClassCastException.
      return new FragmentInputEmailOrPhoneBinding((LinearLayout) rootView, btnNext, codePicker,
          llPhone, rsvEmail, rsvPhone, tvHint, tvHint2);
    }
    // getResourceName gives the full name, such as one ending in id/llPhone, which is easier to
    // read in the error than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
