/*
 * Binds a LinearLayout root and the two views found beneath it; countryCodeHolder is the root
 * itself rather than a child. inflate uses R.layout.layout_code_picker and delegates to bind,
 * which resolves and checks the children.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;

public final class LayoutCodePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout countryCodeHolder;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final TextView textViewSelectedCountry;

  /**
   * countryCodeHolder and rootView receive the same object from bind, so both fields point at one
   * view.
   */
  private LayoutCodePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout countryCodeHolder, @NonNull ImageView imageViewArrow,
      @NonNull TextView textViewSelectedCountry) {
    this.rootView = rootView;
    this.countryCodeHolder = countryCodeHolder;
    this.imageViewArrow = imageViewArrow;
    this.textViewSelectedCountry = textViewSelectedCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCodePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCodePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_code_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCodePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups run in the order shown, and the first null breaks out with id naming that view.
    // For example, a missing textView_selectedCountry is reported only after imageView_arrow was
    // found.
    missingId: {
      // Casting before any lookup means a root that is not a LinearLayout fails first with
      // ClassCastException. countryCodeHolder needs no id lookup because it is the root.
      LinearLayout countryCodeHolder = (LinearLayout) rootView;

      id = R.id.imageView_arrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.textView_selectedCountry;
      TextView textViewSelectedCountry = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectedCountry == null) {
        break missingId;
      }

      return new LayoutCodePickerBinding((LinearLayout) rootView, countryCodeHolder, imageViewArrow,
          textViewSelectedCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
