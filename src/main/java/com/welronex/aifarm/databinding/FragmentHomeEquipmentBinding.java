/*
 * Turns R.layout.fragment_home_equipment into a holder of four required children: titleBar, tsTab,
 * tvTitle and vpRoot. Inflation and binding are separate steps: inflate creates the tree, and bind
 * walks it, storing each found child in a final field. A tree lacking any of the four ids makes
 * bind throw instead of returning a partial holder.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.tabbar.TabSegment;

/**
 * Holds typed references to the views of R.layout.fragment_home_equipment: the title bar with its tabs over the page pager.
 */
public final class FragmentHomeEquipmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TabSegment tsTab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpRoot;

  private FragmentHomeEquipmentBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout titleBar, @NonNull TabSegment tsTab, @NonNull TextView tvTitle, @NonNull ViewPager vpRoot) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tsTab = tsTab;
    this.tvTitle = tvTitle;
    this.vpRoot = vpRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeEquipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeEquipmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // Each step stores the id before searching, so when a search returns null the break leaves the
    // failing id for the message below. With titleBar and tsTab present and tvTitle absent, the
    // exception names tvTitle.
    missingId: {
      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tsTab;
      TabSegment tsTab = ViewBindings.findChildViewById(rootView, id);
      if (tsTab == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpRoot;
      // vpRoot is looked up last, so it is reported only when the other three were all found.
      ViewPager vpRoot = ViewBindings.findChildViewById(rootView, id);
      if (vpRoot == null) {
        break missingId;
      }

      return new FragmentHomeEquipmentBinding((LinearLayout) rootView, titleBar, tsTab, tvTitle, vpRoot);
    }
    // The name comes from the root view's Resources, so it is resolved only after a lookup has
    // failed, not on every bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
