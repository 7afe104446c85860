/*
 * Wraps the fastscroll__default_bubble layout, whose root is a single TextView with no child
 * lookups. inflate builds the view detached, attaches it if asked, and passes it to bind, which
 * just casts the root.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welronex.aifarm.R;

public final class FastscrollDefaultBubbleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FastscrollDefaultBubbleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FastscrollDefaultBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastscrollDefaultBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fastscroll__default_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastscrollDefaultBubbleBinding bind(@NonNull View rootView) {
    // With no ids to check, the only failure reported here is a null root, named by its parameter;
    // a root that is not a TextView fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FastscrollDefaultBubbleBinding((TextView) rootView);
  }
}
