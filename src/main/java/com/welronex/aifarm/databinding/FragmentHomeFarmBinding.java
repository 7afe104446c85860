/*
 * Holds direct references to the views of the fragment_home_farm layout, so callers can reach each
 * one without their own id lookups. An instance comes only from inflate, which inflates the layout
 * and hands its root to bind, or from bind on a tree that is already inflated. bind looks up each
 * required view by id under the root. At the first absent view it throws, naming that id, so a
 * partial binding is never returned. Two ids, R.id.llyRotation and R.id.clyScaleRange, are looked
 * up twice under different field names, so each of those pairs of fields holds one shared view.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.welronex.aifarm.view.map.CommonMapView;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaFrameLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

/**
 * Every public view field is final and is set once in the constructor, so a binding's references
 * stay fixed after bind returns, even if views are later removed from the tree.
 */
public final class FragmentHomeFarmBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot. bind casts the View it receives to
   * FrameLayout, so the layout root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XUIAlphaButton btnCancel;

  /**
   * Holds the same view as llyScaleRange, since both are found by R.id.clyScaleRange on the same
   * unchanged tree.
   */
  @NonNull
  public final ConstraintLayout clyScaleRange;

  @NonNull
  public final ConstraintLayout clySearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final XUIAlphaImageView ivABLine;

  @NonNull
  public final XUIAlphaImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final XUIAlphaImageView ivFarmLocation;

  @NonNull
  public final XUIAlphaImageView ivFarmTile;

  @NonNull
  public final XUIAlphaImageView ivLayer;

  @NonNull
  public final XUIAlphaImageView ivLocation;

  @NonNull
  public final XUIAlphaImageView ivMachine;

  @NonNull
  public final XUIAlphaImageView ivPlot;

  @NonNull
  public final XUIAlphaImageView ivRanging;

  @NonNull
  public final ImageView ivRotation;

  @NonNull
  public final XUIAlphaImageView ivSearch;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final ImageView ivSearchType;

  @NonNull
  public final ImageView ivShowHistory;

  @NonNull
  public final LinearLayout llyHistory;

  /**
   * Holds the same view as tvRotation, since both are found by R.id.llyRotation on the same
   * unchanged tree.
   */
  @NonNull
  public final XUIAlphaFrameLayout llyRotation;

  @NonNull
  public final LinearLayout llySearchResult;

  @NonNull
  public final CommonMapView mapView;

  @NonNull
  public final MotionLayout mlLayer;

  @NonNull
  public final MotionLayout mlyAdd;

  @NonNull
  public final RecyclerView rcyResults;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final XUIAlphaTextView tvAddABLine;

  @NonNull
  public final XUIAlphaTextView tvAddFarm;

  @NonNull
  public final TextView tvDeleteHistory;

  @NonNull
  public final TextView tvScaleImp;

  @NonNull
  public final TextView tvScaleMet;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBgEdit;

  @NonNull
  public final View vBgSearchType;

  @NonNull
  public final View vScaleImp;

  @NonNull
  public final View vScaleImpE;

  @NonNull
  public final View vScaleImpS;

  @NonNull
  public final View vScaleMet;

  @NonNull
  public final View vScaleMetE;

  @NonNull
  public final View vScaleMetS;

  /**
   * The zoom control, looked up by R.id.ivZoomOut.
   */
  @NonNull
  public final View llyZoom;

  /**
   * The compass, looked up by R.id.llyRotation.
   */
  @NonNull
  public final View tvRotation;

  /**
   * The scale bar, looked up by R.id.clyScaleRange.
   */
  @NonNull
  public final View llyScaleRange;

  /**
   * The tile source logo, looked up by R.id.logo.
   */
  @NonNull
  public final View tvLogo;

  /**
   * The bottom edge the ranging ray starts from, looked up by R.id.cardBottom.
   */
  @NonNull
  public final View llyBottom;

  /**
   * Private, so bind is the only way to build one, and bind passes each argument only after
   * checking it is non-null. The call in bind must list the arguments in exactly this order: many
   * share a type, so a swapped pair would still compile and silently bind the wrong view.
   */
  private FragmentHomeFarmBinding(@NonNull FrameLayout rootView, @NonNull XUIAlphaButton btnCancel,
      @NonNull ConstraintLayout clyScaleRange, @NonNull ConstraintLayout clySearch,
      @NonNull EditText etSearch, @NonNull XUIAlphaImageView ivABLine,
      @NonNull XUIAlphaImageView ivAdd, @NonNull ImageView ivClose,
      @NonNull XUIAlphaImageView ivFarmLocation, @NonNull XUIAlphaImageView ivFarmTile,
      @NonNull XUIAlphaImageView ivLayer, @NonNull XUIAlphaImageView ivLocation,
      @NonNull XUIAlphaImageView ivMachine, @NonNull XUIAlphaImageView ivPlot,
      @NonNull XUIAlphaImageView ivRanging, @NonNull ImageView ivRotation,
      @NonNull XUIAlphaImageView ivSearch, @NonNull ImageView ivSearchClear,
      @NonNull ImageView ivSearchIcon, @NonNull ImageView ivSearchType,
      @NonNull ImageView ivShowHistory, @NonNull LinearLayout llyHistory,
      @NonNull XUIAlphaFrameLayout llyRotation, @NonNull LinearLayout llySearchResult,
      @NonNull CommonMapView mapView, @NonNull MotionLayout mlLayer, @NonNull MotionLayout mlyAdd,
      @NonNull RecyclerView rcyResults, @NonNull RelativeLayout titleBar,
      @NonNull XUIAlphaTextView tvAddABLine, @NonNull XUIAlphaTextView tvAddFarm,
      @NonNull TextView tvDeleteHistory, @NonNull TextView tvScaleImp,
      @NonNull TextView tvScaleMet, @NonNull TextView tvTitle, @NonNull View vBgEdit,
      @NonNull View vBgSearchType, @NonNull View vScaleImp, @NonNull View vScaleImpE,
      @NonNull View vScaleImpS, @NonNull View vScaleMet, @NonNull View vScaleMetE,
      @NonNull View vScaleMetS, @NonNull View llyZoom, @NonNull View tvRotation,
      @NonNull View llyScaleRange, @NonNull View tvLogo, @NonNull View llyBottom) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.clyScaleRange = clyScaleRange;
    this.clySearch = clySearch;
    this.etSearch = etSearch;
    this.ivABLine = ivABLine;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivFarmLocation = ivFarmLocation;
    this.ivFarmTile = ivFarmTile;
    this.ivLayer = ivLayer;
    this.ivLocation = ivLocation;
    this.ivMachine = ivMachine;
    this.ivPlot = ivPlot;
    this.ivRanging = ivRanging;
    this.ivRotation = ivRotation;
    this.ivSearch = ivSearch;
    this.ivSearchClear = ivSearchClear;
    this.ivSearchIcon = ivSearchIcon;
    this.ivSearchType = ivSearchType;
    this.ivShowHistory = ivShowHistory;
    this.llyHistory = llyHistory;
    this.llyRotation = llyRotation;
    this.llySearchResult = llySearchResult;
    this.mapView = mapView;
    this.mlLayer = mlLayer;
    this.mlyAdd = mlyAdd;
    this.rcyResults = rcyResults;
    this.titleBar = titleBar;
    this.tvAddABLine = tvAddABLine;
    this.tvAddFarm = tvAddFarm;
    this.tvDeleteHistory = tvDeleteHistory;
    this.tvScaleImp = tvScaleImp;
    this.tvScaleMet = tvScaleMet;
    this.tvTitle = tvTitle;
    this.vBgEdit = vBgEdit;
    this.vBgSearchType = vBgSearchType;
    this.vScaleImp = vScaleImp;
    this.vScaleImpE = vScaleImpE;
    this.vScaleImpS = vScaleImpS;
    this.vScaleMet = vScaleMet;
    this.vScaleMetE = vScaleMetE;
    this.vScaleMetS = vScaleMetS;
    this.llyZoom = llyZoom;
    this.tvRotation = tvRotation;
    this.llyScaleRange = llyScaleRange;
    this.tvLogo = tvLogo;
    this.llyBottom = llyBottom;
  }

  /**
   * Returns the same FrameLayout instance on every call, namely the rootView that was passed to
   * bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout root's layout_ attributes have no parent to build
   * LayoutParams from. The caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentHomeFarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView and a null parent throws NullPointerException there.
   */
  @NonNull
  public static FragmentHomeFarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams of the parent's type for the
    // root. It still returns the layout's top view rather than parent, which is what bind needs as
    // its rootView.
    View root = inflater.inflate(R.layout.fragment_home_farm, parent, false);
    if (attachToParent) {
      // addView with no explicit params keeps the LayoutParams the inflater set on root above.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated tree. Lookups run in a fixed order and the first
   * missing id stops the search. For example, if both ivAdd and mapView are absent, only ivAdd is
   * reported, because its check comes first.
   */
  @NonNull
  public static FragmentHomeFarmBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById is generic, so its result is cast to XUIAlphaButton here. A view with
      // this id but another class throws ClassCastException at this line instead of reaching the
      // missing-view error. The same holds for every typed lookup below, while fields typed as
      // plain View accept any class.
      XUIAlphaButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.clyScaleRange;
      ConstraintLayout clyScaleRange = ViewBindings.findChildViewById(rootView, id);
      if (clyScaleRange == null) {
        break missingId;
      }

      id = R.id.clySearch;
      ConstraintLayout clySearch = ViewBindings.findChildViewById(rootView, id);
      if (clySearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivABLine;
      XUIAlphaImageView ivABLine = ViewBindings.findChildViewById(rootView, id);
      if (ivABLine == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      XUIAlphaImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFarmLocation;
      XUIAlphaImageView ivFarmLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivFarmLocation == null) {
        break missingId;
      }

      id = R.id.ivFarmTile;
      XUIAlphaImageView ivFarmTile = ViewBindings.findChildViewById(rootView, id);
      if (ivFarmTile == null) {
        break missingId;
      }

      id = R.id.ivLayer;
      XUIAlphaImageView ivLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivLayer == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      XUIAlphaImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivMachine;
      XUIAlphaImageView ivMachine = ViewBindings.findChildViewById(rootView, id);
      if (ivMachine == null) {
        break missingId;
      }

      id = R.id.ivPlot;
      XUIAlphaImageView ivPlot = ViewBindings.findChildViewById(rootView, id);
      if (ivPlot == null) {
        break missingId;
      }

      id = R.id.ivRanging;
      XUIAlphaImageView ivRanging = ViewBindings.findChildViewById(rootView, id);
      if (ivRanging == null) {
        break missingId;
      }

      id = R.id.ivRotation;
      ImageView ivRotation = ViewBindings.findChildViewById(rootView, id);
      if (ivRotation == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      XUIAlphaImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSearchClear;
      ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.ivSearchType;
      ImageView ivSearchType = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchType == null) {
        break missingId;
      }

      id = R.id.ivShowHistory;
      ImageView ivShowHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivShowHistory == null) {
        break missingId;
      }

      id = R.id.llyHistory;
      LinearLayout llyHistory = ViewBindings.findChildViewById(rootView, id);
      if (llyHistory == null) {
        break missingId;
      }

      id = R.id.llyRotation;
      XUIAlphaFrameLayout llyRotation = ViewBindings.findChildViewById(rootView, id);
      if (llyRotation == null) {
        break missingId;
      }

      id = R.id.llySearchResult;
      LinearLayout llySearchResult = ViewBindings.findChildViewById(rootView, id);
      if (llySearchResult == null) {
        break missingId;
      }

      id = R.id.mapView;
      CommonMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mlLayer;
      MotionLayout mlLayer = ViewBindings.findChildViewById(rootView, id);
      if (mlLayer == null) {
        break missingId;
      }

      id = R.id.mlyAdd;
      MotionLayout mlyAdd = ViewBindings.findChildViewById(rootView, id);
      if (mlyAdd == null) {
        break missingId;
      }

      id = R.id.rcyResults;
      RecyclerView rcyResults = ViewBindings.findChildViewById(rootView, id);
      if (rcyResults == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAddABLine;
      XUIAlphaTextView tvAddABLine = ViewBindings.findChildViewById(rootView, id);
      if (tvAddABLine == null) {
        break missingId;
      }

      id = R.id.tvAddFarm;
      XUIAlphaTextView tvAddFarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFarm == null) {
        break missingId;
      }

      id = R.id.tvDeleteHistory;
      TextView tvDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteHistory == null) {
        break missingId;
      }

      id = R.id.tvScaleImp;
      TextView tvScaleImp = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleImp == null) {
        break missingId;
      }

      id = R.id.tvScaleMet;
      TextView tvScaleMet = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleMet == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBgEdit;
      View vBgEdit = ViewBindings.findChildViewById(rootView, id);
      if (vBgEdit == null) {
        break missingId;
      }

      id = R.id.vBgSearchType;
      View vBgSearchType = ViewBindings.findChildViewById(rootView, id);
      if (vBgSearchType == null) {
        break missingId;
      }

      id = R.id.vScaleImp;
      View vScaleImp = ViewBindings.findChildViewById(rootView, id);
      if (vScaleImp == null) {
        break missingId;
      }

      id = R.id.vScaleImpE;
      View vScaleImpE = ViewBindings.findChildViewById(rootView, id);
      if (vScaleImpE == null) {
        break missingId;
      }

      id = R.id.vScaleImpS;
      View vScaleImpS = ViewBindings.findChildViewById(rootView, id);
      if (vScaleImpS == null) {
        break missingId;
      }

      id = R.id.vScaleMet;
      View vScaleMet = ViewBindings.findChildViewById(rootView, id);
      if (vScaleMet == null) {
        break missingId;
      }

      id = R.id.vScaleMetE;
      View vScaleMetE = ViewBindings.findChildViewById(rootView, id);
      if (vScaleMetE == null) {
        break missingId;
      }

      id = R.id.vScaleMetS;
      View vScaleMetS = ViewBindings.findChildViewById(rootView, id);
      if (vScaleMetS == null) {
        break missingId;
      }

      // The id here is R.id.ivZoomOut while the field is llyZoom. The error message comes from the
      // id, so an absent view is reported as ivZoomOut.
      id = R.id.ivZoomOut;
      View llyZoom = ViewBindings.findChildViewById(rootView, id);
      if (llyZoom == null) {
        break missingId;
      }

      // Repeats the lookup already done for llyRotation on an unchanged tree, so it returns that
      // same view and cannot fail once the earlier check has passed.
      id = R.id.llyRotation;
      View tvRotation = ViewBindings.findChildViewById(rootView, id);
      if (tvRotation == null) {
        break missingId;
      }

      // Like the repeated llyRotation lookup, this returns the view already found as
      // clyScaleRange, so both fields refer to it.
      id = R.id.clyScaleRange;
      View llyScaleRange = ViewBindings.findChildViewById(rootView, id);
      if (llyScaleRange == null) {
        break missingId;
      }

      // An absent R.id.logo is reported as logo, not tvLogo, because the message is built from the
      // id.
      id = R.id.logo;
      View tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      // This is the last check in the chain; the binding is built only if it passes.
      id = R.id.cardBottom;
      View llyBottom = ViewBindings.findChildViewById(rootView, id);
      if (llyBottom == null) {
        break missingId;
      }

      // Every lookup has passed by this point. The root is cast to FrameLayout only now, so a root
      // of another class fails with ClassCastException, but a missing child view would already
      // have been reported.
      return new FragmentHomeFarmBinding((FrameLayout) rootView, btnCancel, clyScaleRange, clySearch,
          etSearch, ivABLine, ivAdd, ivClose, ivFarmLocation, ivFarmTile, ivLayer, ivLocation,
          ivMachine, ivPlot, ivRanging, ivRotation, ivSearch, ivSearchClear, ivSearchIcon,
          ivSearchType, ivShowHistory, llyHistory, llyRotation, llySearchResult, mapView, mlLayer,
          mlyAdd, rcyResults, titleBar, tvAddABLine, tvAddFarm, tvDeleteHistory, tvScaleImp,
          tvScaleMet, tvTitle, vBgEdit, vBgSearchType, vScaleImp, vScaleImpE, vScaleImpS, vScaleMet,
          vScaleMetE, vScaleMetS, llyZoom, tvRotation, llyScaleRange, tvLogo, llyBottom);
    }
    // The block ends in a return, so this runs only after a break. id still holds the failed
    // lookup's id, because each step sets id before searching. getResourceName gives it in
    // package:type/entry form, for example <package>:id/btnCancel when btnCancel is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled as NullPointerException, so only callers that catch that type,
    // or a supertype of it, will intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
