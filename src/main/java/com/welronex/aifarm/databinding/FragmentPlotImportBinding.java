/*
 * Inflates the fragment_plot_import layout and binds seven children of its LinearLayout root: a
 * LinearLayout, a NestedScrollView, a RecyclerView and four TextViews. Both inflate overloads
 * route the inflated tree into bind, which resolves each id in a fixed order. A missing child
 * stops binding with a NullPointerException that carries the resource name, so a holder either has
 * every field filled or is never created.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;

public final class FragmentPlotImportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyPreview;

  @NonNull
  public final NestedScrollView llySelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPlotCount;

  @NonNull
  public final TextView tvSelectFile;

  private FragmentPlotImportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyPreview, @NonNull NestedScrollView llySelect,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvPlotCount, @NonNull TextView tvSelectFile) {
    // Assignment only; all lookups and checks happen in bind before this runs.
    this.rootView = rootView;
    this.llyPreview = llyPreview;
    this.llySelect = llySelect;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvPlotCount = tvPlotCount;
    this.tvSelectFile = tvSelectFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlotImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned loose and its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlotImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly; the inflater itself never attaches.
    View root = inflater.inflate(R.layout.fragment_plot_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlotImportBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so after a break it names the view that was
      // not found; with only tvConfirm missing, the message names tvConfirm.
      id = R.id.llyPreview;
      LinearLayout llyPreview = ViewBindings.findChildViewById(rootView, id);
      if (llyPreview == null) {
        break missingId;
      }

      id = R.id.llySelect;
      // The lookup's generic return type adapts to the variable, so a view under this id that is
      // not a NestedScrollView throws ClassCastException at this assignment rather than yielding
      // null.
      NestedScrollView llySelect = ViewBindings.findChildViewById(rootView, id);
      if (llySelect == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvPlotCount;
      TextView tvPlotCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlotCount == null) {
        break missingId;
      }

      id = R.id.tvSelectFile;
      TextView tvSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFile == null) {
        break missingId;
      }

      // Only reached when all seven views were found; the cast requires the root to be a
      // LinearLayout.
      return new FragmentPlotImportBinding((LinearLayout) rootView, llyPreview, llySelect,
          recyclerView, tvCancel, tvConfirm, tvPlotCount, tvSelectFile);
    }
    // id here is the last id assigned before the break, turned into its package:type/name form for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
