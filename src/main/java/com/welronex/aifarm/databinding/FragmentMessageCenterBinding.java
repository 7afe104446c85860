/*
 * Binds the fragment_message_center layout: its LinearLayout root plus a TabSegment, a TextView
 * and a ViewPager, each found by id. Both inflate overloads end in bind. bind checks the ids in
 * the order tsTab, tvDelete, viewPager and builds the binding only when all three are found;
 * otherwise it throws with the first missing name.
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
import com.xuexiang.xui.widget.tabbar.TabSegment;

public final class FragmentMessageCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and non-null once bind returns. Nothing here links tsTab to
   * viewPager, so pairing them is left to the caller.
   */
  @NonNull
  public final TabSegment tsTab;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMessageCenterBinding(@NonNull LinearLayout rootView,
      @NonNull TabSegment tsTab, @NonNull TextView tvDelete, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tsTab = tsTab;
    this.tvDelete = tvDelete;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and attachToParent then decides. A true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id and ends in the exception below.
    int id;
    missingId: {
      id = R.id.tsTab;
      TabSegment tsTab = ViewBindings.findChildViewById(rootView, id);
      if (tsTab == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Example: tsTab and tvDelete are found but viewPager is missing, so id holds R.id.viewPager
      // when the block breaks and the message names viewPager.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMessageCenterBinding((LinearLayout) rootView, tsTab, tvDelete, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
