/*
 * Binds the activity_home layout to typed references for its CardView, JPTabBar and ViewPager.
 * inflate builds the view tree without attaching it, adds it to parent only when asked, and always
 * finishes in bind. bind looks up the three children by id in declaration order. It returns a
 * binding holding all of them, or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welronex.aifarm.R;
import com.jpeng.jptabbar.JPTabBar;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cardBottom;

  @NonNull
  public final JPTabBar jpTab;

  @NonNull
  public final ViewPager vpRoot;

  private ActivityHomeBinding(@NonNull LinearLayoutCompat rootView, @NonNull CardView cardBottom,
      @NonNull JPTabBar jpTab, @NonNull ViewPager vpRoot) {
    this.rootView = rootView;
    this.cardBottom = cardBottom;
    this.jpTab = jpTab;
    this.vpRoot = vpRoot;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // parent; the root is then added by hand, and a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cardBottom;
      CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = R.id.jpTab;
      JPTabBar jpTab = ViewBindings.findChildViewById(rootView, id);
      if (jpTab == null) {
        break missingId;
      }

      id = R.id.vpRoot;
      ViewPager vpRoot = ViewBindings.findChildViewById(rootView, id);
      if (vpRoot == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so the layout's root element must be that type or
      // binding fails with ClassCastException.
      return new ActivityHomeBinding((LinearLayoutCompat) rootView, cardBottom, jpTab, vpRoot);
    }
    // Reached only by a break: id still holds the last lookup tried, so a tree that has cardBottom
    // but lacks jpTab reports the jpTab resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
