/*
 * Wraps the view tree of the fragment_home_plot layout, whose root is a LinearLayout, and exposes
 * typed references to fourteen views inside it. Callers either use an inflate overload, which
 * builds the tree from the layout and passes its root to bind, or call bind on a tree they already
 * have. bind resolves every required id before the private constructor runs. As a result, a
 * binding object exists only when all fourteen views were found; otherwise bind throws and nothing
 * is built.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public final class FragmentHomePlotBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and reachable only through getRoot; it is the same object bind
   * received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set only through bind, so it is non-null for the life of
   * the binding and points into the tree under rootView.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final XUIAlphaImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  /**
   * The view under R.id.llStateful must be a StatefulLayout or a subclass of it. The lookup's
   * return type is generic, so a view of another class fails with ClassCastException at the
   * assignment in bind, rather than being reported as missing.
   */
  @NonNull
  public final StatefulLayout llStateful;

  @NonNull
  public final MotionLayout mlyAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final XUIAlphaTextView tvAdd1;

  @NonNull
  public final XUIAlphaTextView tvAdd2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSearch;

  private FragmentHomePlotBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull XUIAlphaImageView ivAdd, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivSearch, @NonNull StatefulLayout llStateful,
      @NonNull MotionLayout mlyAdd, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout titleBar,
      @NonNull XUIAlphaTextView tvAdd1, @NonNull XUIAlphaTextView tvAdd2, @NonNull TextView tvTitle,
      @NonNull View vSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.llStateful = llStateful;
    this.mlyAdd = mlyAdd;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvAdd1 = tvAdd1;
    this.tvAdd2 = tvAdd2;
    this.tvTitle = tvTitle;
    this.vSearch = vSearch;
  }

  /**
   * Returns LinearLayout rather than plain View, so callers can use layout methods on the root
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root that comes back has no parent, so the caller must place getRoot() in a container.
   */
  @NonNull
  public static FragmentHomePlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root's layout params be built for parent
    // without the inflater adding the view; the branch below makes that choice.
    View root = inflater.inflate(R.layout.fragment_home_plot, parent, false);
    // When attachToParent is true, parent must be non-null for addView. The view is added before
    // bind runs, so it stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePlotBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id and ends in the exception below.
    int id;
    missingId: {
      // Example: if the layout lacks ivClear, the first three lookups succeed and id becomes
      // R.id.ivClear. The break then skips every later lookup, so the message names ivClear. Only
      // the first missing id in this order is ever reported.
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      XUIAlphaImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llStateful;
      StatefulLayout llStateful = ViewBindings.findChildViewById(rootView, id);
      if (llStateful == null) {
        break missingId;
      }

      id = R.id.mlyAdd;
      MotionLayout mlyAdd = ViewBindings.findChildViewById(rootView, id);
      if (mlyAdd == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAdd1;
      XUIAlphaTextView tvAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd1 == null) {
        break missingId;
      }

      id = R.id.tvAdd2;
      XUIAlphaTextView tvAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vSearch;
      View vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      // This point is reached only after all fourteen lookups return non-null, so the LinearLayout
      // cast is tested last.
      return new FragmentHomePlotBinding((LinearLayout) rootView, etSearch, ivAdd, ivBack, ivClear,
          ivSearch, llStateful, mlyAdd, recyclerView, refreshLayout, titleBar, tvAdd1, tvAdd2,
          tvTitle, vSearch);
    }
    // Turns the int id into its full resource name of the form package:id/entry, so the message
    // ends in something like id/ivClear rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
