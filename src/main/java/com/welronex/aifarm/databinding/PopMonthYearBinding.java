/*
 * Binds the pop_month_year layout: the XUIFrameLayout root, also exposed as content, two text
 * views and two wheel views. inflate builds the tree from the layout, and bind checks the four
 * children by id in a fixed order, throwing on the first one absent. Callers therefore get either
 * a complete binding or an exception naming the missing view.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.layout.XUIFrameLayout;
import com.xuexiang.xui.widget.picker.wheelview.WheelView;

public final class PopMonthYearBinding implements ViewBinding {
  @NonNull
  private final XUIFrameLayout rootView;

  @NonNull
  public final XUIFrameLayout content;

  @NonNull
  public final TextView tvCurMonth;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final WheelView wheelMonth;

  @NonNull
  public final WheelView wheelYear;

  private PopMonthYearBinding(@NonNull XUIFrameLayout rootView, @NonNull XUIFrameLayout content,
      @NonNull TextView tvCurMonth, @NonNull TextView tvOk, @NonNull WheelView wheelMonth,
      @NonNull WheelView wheelYear) {
    this.rootView = rootView;
    this.content = content;
    this.tvCurMonth = tvCurMonth;
    this.tvOk = tvOk;
    this.wheelMonth = wheelMonth;
    this.wheelYear = wheelYear;
  }

  @Override
  @NonNull
  public XUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMonthYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMonthYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added with addView after
    // inflation.
    View root = inflater.inflate(R.layout.pop_month_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMonthYearBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tvCurMonth, tvOk, wheelMonth, wheelYear, and id is overwritten
    // before each one. If wheelMonth is absent, the break leaves id at R.id.wheelMonth and
    // wheelYear is never searched.
    missingId: {
      // content is the root itself cast to XUIFrameLayout, not a child lookup.
      XUIFrameLayout content = (XUIFrameLayout) rootView;

      id = R.id.tvCurMonth;
      TextView tvCurMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCurMonth == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.wheelMonth;
      WheelView wheelMonth = ViewBindings.findChildViewById(rootView, id);
      if (wheelMonth == null) {
        break missingId;
      }

      id = R.id.wheelYear;
      WheelView wheelYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelYear == null) {
        break missingId;
      }

      return new PopMonthYearBinding((XUIFrameLayout) rootView, content, tvCurMonth, tvOk,
          wheelMonth, wheelYear);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
