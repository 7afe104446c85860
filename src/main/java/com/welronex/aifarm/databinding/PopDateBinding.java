/*
 * Binds the pop_date layout, whose root is a RelativeLayout, to typed fields for a calendar
 * widget, two image views and a text view. Inflation goes through bind, which finds each child by
 * ID and throws with the resource name of the first one that is absent. The root is stored twice,
 * privately as rootView and publicly as reContent.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.haibin.calendarview.CalendarView;

public final class PopDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivMonthNext;

  @NonNull
  public final ImageView ivMonthOld;

  @NonNull
  public final RelativeLayout reContent;

  @NonNull
  public final TextView yearsMonth;

  private PopDateBinding(@NonNull RelativeLayout rootView, @NonNull CalendarView calendarView,
      @NonNull ImageView ivMonthNext, @NonNull ImageView ivMonthOld,
      @NonNull RelativeLayout reContent, @NonNull TextView yearsMonth) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.ivMonthNext = ivMonthNext;
    this.ivMonthOld = ivMonthOld;
    this.reContent = reContent;
    this.yearsMonth = yearsMonth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so the root View is
    // always what bind receives.
    View root = inflater.inflate(R.layout.pop_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // id tracks the lookup in progress, so any break leaves it holding the ID of the missing
    // child.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // Field names come from the underscore IDs iv_month_next, iv_month_old and years_month; the
      // lookups must keep using these resource names.
      id = R.id.iv_month_next;
      ImageView ivMonthNext = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthNext == null) {
        break missingId;
      }

      id = R.id.iv_month_old;
      ImageView ivMonthOld = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthOld == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a root of the wrong type surfaces as
      // ClassCastException only when those three children exist.
      RelativeLayout reContent = (RelativeLayout) rootView;

      id = R.id.years_month;
      TextView yearsMonth = ViewBindings.findChildViewById(rootView, id);
      if (yearsMonth == null) {
        break missingId;
      }

      return new PopDateBinding((RelativeLayout) rootView, calendarView, ivMonthNext, ivMonthOld,
          reContent, yearsMonth);
    }
    // Turns the failing numeric ID into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
