/*
 * Holds typed references to the views of the fragment_aif_statistics layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout, attach the root only on request,
 * and pass it to bind. bind checks each of 12 required child ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Only when all 12 are found does the
 * private constructor store them, so every public field of a built binding is non-null.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welronex.aifarm.R;

public final class FragmentAifStatisticsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout. bind casts the root to that type, so the layout's
   * root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clTabs, cllContent and cllNoSN are typed as ConstraintLayout. The layout must use that class
   * or a subclass for these ids, or the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clTabs;

  @NonNull
  public final ConstraintLayout cllContent;

  @NonNull
  public final ConstraintLayout cllNoSN;

  @NonNull
  public final ImageView ivNoSN;

  @NonNull
  public final TextView tvAreaChart;

  @NonNull
  public final TextView tvNoSn1;

  @NonNull
  public final TextView tvNoSn2;

  @NonNull
  public final TextView tvNoSnAddDevice;

  @NonNull
  public final TextView tvTimeChart;

  @NonNull
  public final TextView tvYear;

  /**
   * The ViewPager is only located and stored here; nothing in this class gives it an adapter.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewSelect;

  private FragmentAifStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTabs, @NonNull ConstraintLayout cllContent,
      @NonNull ConstraintLayout cllNoSN, @NonNull ImageView ivNoSN, @NonNull TextView tvAreaChart,
      @NonNull TextView tvNoSn1, @NonNull TextView tvNoSn2, @NonNull TextView tvNoSnAddDevice,
      @NonNull TextView tvTimeChart, @NonNull TextView tvYear, @NonNull ViewPager viewPager,
      @NonNull View viewSelect) {
    this.rootView = rootView;
    this.clTabs = clTabs;
    this.cllContent = cllContent;
    this.cllNoSN = cllNoSN;
    this.ivNoSN = ivNoSN;
    this.tvAreaChart = tvAreaChart;
    this.tvNoSn1 = tvNoSn1;
    this.tvNoSn2 = tvNoSn2;
    this.tvNoSnAddDevice = tvNoSnAddDevice;
    this.tvTimeChart = tvTimeChart;
    this.tvYear = tvYear;
    this.viewPager = viewPager;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAifStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentAifStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false here, so the root is attached at most once, by the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_aif_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAifStatisticsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id still in "id".
    int id;
    missingId: {
      // Ids are checked in order from clTabs through viewSelect. If, say, tvYear is absent, the
      // nine lookups before it succeed and id is left at R.id.tvYear. viewPager and viewSelect are
      // then never searched.
      id = R.id.clTabs;
      ConstraintLayout clTabs = ViewBindings.findChildViewById(rootView, id);
      if (clTabs == null) {
        break missingId;
      }

      id = R.id.cllContent;
      ConstraintLayout cllContent = ViewBindings.findChildViewById(rootView, id);
      if (cllContent == null) {
        break missingId;
      }

      id = R.id.cllNoSN;
      ConstraintLayout cllNoSN = ViewBindings.findChildViewById(rootView, id);
      if (cllNoSN == null) {
        break missingId;
      }

      id = R.id.ivNoSN;
      ImageView ivNoSN = ViewBindings.findChildViewById(rootView, id);
      if (ivNoSN == null) {
        break missingId;
      }

      id = R.id.tvAreaChart;
      TextView tvAreaChart = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaChart == null) {
        break missingId;
      }

      id = R.id.tvNoSn1;
      TextView tvNoSn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSn1 == null) {
        break missingId;
      }

      id = R.id.tvNoSn2;
      TextView tvNoSn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSn2 == null) {
        break missingId;
      }

      id = R.id.tvNoSnAddDevice;
      TextView tvNoSnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSnAddDevice == null) {
        break missingId;
      }

      id = R.id.tvTimeChart;
      TextView tvTimeChart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeChart == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewSelect;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // Only reached after all 12 lookups succeed; the ConstraintLayout cast is applied to
      // rootView here, not earlier.
      return new FragmentAifStatisticsBinding((ConstraintLayout) rootView, clTabs, cllContent,
          cllNoSN, ivNoSN, tvAreaChart, tvNoSn1, tvNoSn2, tvNoSnAddDevice, tvTimeChart, tvYear,
          viewPager, viewSelect);
    }
    // The id is turned into its full resource name so the exception message names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
