/*
 * Binds R.layout.fragment_feedback_add to a typed holder. inflate builds the view tree and passes
 * its root to bind. bind looks up each required child by id and either returns a new holder or
 * throws, naming the first id it could not find. The holder keeps the LinearLayout root plus
 * etFeedback, recyclerView and tvSubmit, all final and set once by the private constructor.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.welronex.aifarm.view.InputTextNumVerEditText;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

/**
 * Holds typed references to the views of R.layout.fragment_feedback_add: the text box with its counter, the picture row and the submit button.
 */
public final class FragmentFeedbackAddBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the root it is given to LinearLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputTextNumVerEditText etFeedback;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final XUIAlphaTextView tvSubmit;

  private FragmentFeedbackAddBinding(@NonNull LinearLayout rootView, @NonNull InputTextNumVerEditText etFeedback, @NonNull RecyclerView recyclerView, @NonNull XUIAlphaTextView tvSubmit) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
    this.recyclerView = recyclerView;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build params from, and
    // the returned tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params here. The
    // addView below does the attaching, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_feedback_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.etFeedback;
      InputTextNumVerEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      XUIAlphaTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new FragmentFeedbackAddBinding((LinearLayout) rootView, etFeedback, recyclerView, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
