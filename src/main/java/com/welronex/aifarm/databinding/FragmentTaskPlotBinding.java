/*
 * Binds the fragment_task_plot layout: a LinearLayout root holding a TabSegment, a ViewPager, two
 * XUIAlphaTextViews and one TextView. inflate creates the view tree and hands it to bind. bind
 * fetches the five children by id in declaration order and builds the object only when all of them
 * exist. Otherwise it throws, naming the first absent id.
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
import androidx.viewpager.widget.ViewPager;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public final class FragmentTaskPlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabSegment tsTab;

  @NonNull
  public final XUIAlphaTextView tvCancel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final XUIAlphaTextView tvOk;

  @NonNull
  public final ViewPager vpRoot;

  private FragmentTaskPlotBinding(@NonNull LinearLayout rootView, @NonNull TabSegment tsTab,
      @NonNull XUIAlphaTextView tvCancel, @NonNull TextView tvCount,
      @NonNull XUIAlphaTextView tvOk, @NonNull ViewPager vpRoot) {
    this.rootView = rootView;
    this.tsTab = tsTab;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvOk = tvOk;
    this.vpRoot = vpRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskPlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskPlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attaching are split. The parent only shapes the layout params here, and
    // addView below does the attach when asked.
    View root = inflater.inflate(R.layout.fragment_task_plot, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskPlotBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id still set to that view. For example, if
    // tsTab is present but tvCancel is not, id is left at R.id.tvCancel, and tvCount through
    // vpRoot are never looked up.
    missingId: {
      id = R.id.tsTab;
      TabSegment tsTab = ViewBindings.findChildViewById(rootView, id);
      if (tsTab == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      XUIAlphaTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvOk;
      XUIAlphaTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.vpRoot;
      ViewPager vpRoot = ViewBindings.findChildViewById(rootView, id);
      if (vpRoot == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is some other view
      // type.
      return new FragmentTaskPlotBinding((LinearLayout) rootView, tsTab, tvCancel, tvCount, tvOk,
          vpRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
