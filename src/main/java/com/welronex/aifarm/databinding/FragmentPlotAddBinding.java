/*
 * Inflates the fragment_plot_add layout and holds typed references to its LinearLayout root, the
 * InputTextNumEditText etName and the TextView tvArea. Both inflate overloads end in bind, which
 * looks up each child by id and either builds the holder through the private constructor or
 * throws, so every public field is set once and is never null.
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
import com.welronex.aifarm.view.InputTextNumEditText;

public final class FragmentPlotAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputTextNumEditText etName;

  @NonNull
  public final TextView tvArea;

  private FragmentPlotAddBinding(@NonNull LinearLayout rootView,
      @NonNull InputTextNumEditText etName, @NonNull TextView tvArea) {
    this.rootView = rootView;
    this.etName = etName;
    this.tvArea = tvArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlotAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes go unused because there
    // is no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlotAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_plot_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlotAddBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.etName;
      InputTextNumEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException instead of the message below.
      return new FragmentPlotAddBinding((LinearLayout) rootView, etName, tvArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
