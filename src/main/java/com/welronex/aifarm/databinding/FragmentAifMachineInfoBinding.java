/*
 * Wraps the fragment_aif_machine_info layout as one object that holds its root LinearLayout and 28
 * typed child views, so callers never look up ids by hand. Both inflate overloads build the view
 * tree and then hand it to bind. bind finds each child by id, in a fixed order, and calls the
 * private constructor only after every lookup has succeeded. Once built, a binding exposes its
 * views through final public fields and getRoot, and none of these change afterwards.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welronex.aifarm.R;
import com.welronex.aifarm.view.UnInterceptMotionLayout;
import com.welronex.aifarm.view.chart.WorkSpeedChartView;
import com.welronex.aifarm.view.map.CommonMapView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public final class FragmentAifMachineInfoBinding implements ViewBinding {
  /**
   * Holds the view that bind received, as a LinearLayout; getRoot returns this same object, and
   * every public field below is a descendant found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so bind accepts a view of any class under this id; the other fields
   * are typed, so their lookup fails with a ClassCastException when the view found under the id is
   * of a different class.
   */
  @NonNull
  public final View flColorTag;

  @NonNull
  public final XUIAlphaImageView ivCar;

  @NonNull
  public final ImageView ivChartAreaInfo;

  @NonNull
  public final ImageView ivColorTag;

  @NonNull
  public final XUIAlphaImageView ivLocation;

  @NonNull
  public final ImageView ivPic11;

  @NonNull
  public final ImageView ivPicMatch;

  @NonNull
  public final RoundedImageView ivPicMatchBg;

  @NonNull
  public final XUIAlphaImageView ivPlayTrace;

  @NonNull
  public final XUIAlphaImageView ivTrack;

  @NonNull
  public final XUIAlphaImageView ivZoomOut;

  @NonNull
  public final StatefulLayout llStateful;

  @NonNull
  public final LinearLayout llyPlayTrack;

  @NonNull
  public final LinearLayout lyChart;

  @NonNull
  public final LinearLayout lyColorIllustrate;

  @NonNull
  public final CommonMapView mapView;

  @NonNull
  public final UnInterceptMotionLayout motionColorIllustrate;

  @NonNull
  public final UnInterceptMotionLayout motionLayout;

  @NonNull
  public final SeekBar progressTrack;

  @NonNull
  public final WorkSpeedChartView speedChart;

  @NonNull
  public final TabSegment tsTab;

  @NonNull
  public final TextView tvChartArea;

  @NonNull
  public final TextView tvChartScan;

  @NonNull
  public final TextView tvChartTime;

  @NonNull
  public final TextView tvSpeedUnit;

  @NonNull
  public final TextView tvWorSpeed;

  @NonNull
  public final FrameLayout vSpeedChart;

  @NonNull
  public final ViewPager vpRoot;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking that
   * it is non-null; each final field is assigned exactly once here.
   */
  private FragmentAifMachineInfoBinding(@NonNull LinearLayout rootView, @NonNull View flColorTag,
      @NonNull XUIAlphaImageView ivCar, @NonNull ImageView ivChartAreaInfo,
      @NonNull ImageView ivColorTag, @NonNull XUIAlphaImageView ivLocation,
      @NonNull ImageView ivPic11, @NonNull ImageView ivPicMatch,
      @NonNull RoundedImageView ivPicMatchBg, @NonNull XUIAlphaImageView ivPlayTrace,
      @NonNull XUIAlphaImageView ivTrack, @NonNull XUIAlphaImageView ivZoomOut,
      @NonNull StatefulLayout llStateful, @NonNull LinearLayout llyPlayTrack,
      @NonNull LinearLayout lyChart, @NonNull LinearLayout lyColorIllustrate,
      @NonNull CommonMapView mapView, @NonNull UnInterceptMotionLayout motionColorIllustrate,
      @NonNull UnInterceptMotionLayout motionLayout, @NonNull SeekBar progressTrack,
      @NonNull WorkSpeedChartView speedChart, @NonNull TabSegment tsTab,
      @NonNull TextView tvChartArea, @NonNull TextView tvChartScan, @NonNull TextView tvChartTime,
      @NonNull TextView tvSpeedUnit, @NonNull TextView tvWorSpeed,
      @NonNull FrameLayout vSpeedChart, @NonNull ViewPager vpRoot) {
    this.rootView = rootView;
    this.flColorTag = flColorTag;
    this.ivCar = ivCar;
    this.ivChartAreaInfo = ivChartAreaInfo;
    this.ivColorTag = ivColorTag;
    this.ivLocation = ivLocation;
    this.ivPic11 = ivPic11;
    this.ivPicMatch = ivPicMatch;
    this.ivPicMatchBg = ivPicMatchBg;
    this.ivPlayTrace = ivPlayTrace;
    this.ivTrack = ivTrack;
    this.ivZoomOut = ivZoomOut;
    this.llStateful = llStateful;
    this.llyPlayTrack = llyPlayTrack;
    this.lyChart = lyChart;
    this.lyColorIllustrate = lyColorIllustrate;
    this.mapView = mapView;
    this.motionColorIllustrate = motionColorIllustrate;
    this.motionLayout = motionLayout;
    this.progressTrack = progressTrack;
    this.speedChart = speedChart;
    this.tsTab = tsTab;
    this.tvChartArea = tvChartArea;
    this.tvChartScan = tvChartScan;
    this.tvChartTime = tvChartTime;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvWorSpeed = tvWorSpeed;
    this.vSpeedChart = vSpeedChart;
    this.vpRoot = vpRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAifMachineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAifMachineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the root itself; passing
    // parent still lets LayoutInflater build layout parameters that match the parent's type. When
    // attaching is requested, the addView call below does it.
    View root = inflater.inflate(R.layout.fragment_aif_machine_info, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind resolves every required child of the new tree, so a layout that lacks any of them makes
    // inflate throw instead of returning a partial binding.
    return bind(root);
  }

  @NonNull
  public static FragmentAifMachineInfoBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.flColorTag;
      // findChildViewById searches the descendants of rootView, and its generic result is cast to
      // the declared type when it is assigned here.
      View flColorTag = ViewBindings.findChildViewById(rootView, id);
      if (flColorTag == null) {
        break missingId;
      }

      // The order of these checks decides which id gets reported. For example, if both ivCar and
      // vpRoot are absent, the ivCar check runs first and breaks out, so only ivCar appears in the
      // message and vpRoot is never searched.
      id = R.id.ivCar;
      XUIAlphaImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.ivChartAreaInfo;
      ImageView ivChartAreaInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivChartAreaInfo == null) {
        break missingId;
      }

      id = R.id.ivColorTag;
      ImageView ivColorTag = ViewBindings.findChildViewById(rootView, id);
      if (ivColorTag == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      XUIAlphaImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivPic11;
      ImageView ivPic11 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic11 == null) {
        break missingId;
      }

      id = R.id.ivPicMatch;
      ImageView ivPicMatch = ViewBindings.findChildViewById(rootView, id);
      if (ivPicMatch == null) {
        break missingId;
      }

      id = R.id.ivPicMatchBg;
      RoundedImageView ivPicMatchBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPicMatchBg == null) {
        break missingId;
      }

      id = R.id.ivPlayTrace;
      XUIAlphaImageView ivPlayTrace = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayTrace == null) {
        break missingId;
      }

      id = R.id.ivTrack;
      XUIAlphaImageView ivTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivTrack == null) {
        break missingId;
      }

      id = R.id.ivZoomOut;
      XUIAlphaImageView ivZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomOut == null) {
        break missingId;
      }

      id = R.id.llStateful;
      StatefulLayout llStateful = ViewBindings.findChildViewById(rootView, id);
      if (llStateful == null) {
        break missingId;
      }

      id = R.id.llyPlayTrack;
      LinearLayout llyPlayTrack = ViewBindings.findChildViewById(rootView, id);
      if (llyPlayTrack == null) {
        break missingId;
      }

      id = R.id.lyChart;
      LinearLayout lyChart = ViewBindings.findChildViewById(rootView, id);
      if (lyChart == null) {
        break missingId;
      }

      id = R.id.lyColorIllustrate;
      LinearLayout lyColorIllustrate = ViewBindings.findChildViewById(rootView, id);
      if (lyColorIllustrate == null) {
        break missingId;
      }

      // A CommonMapView is needed here; a plain view with this id would fail at assignment rather
      // than at the null check.
      id = R.id.mapView;
      CommonMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // motionColorIllustrate and motionLayout share the type UnInterceptMotionLayout but are
      // separate ids, so each one is checked on its own and either can be the one reported.
      id = R.id.motionColorIllustrate;
      UnInterceptMotionLayout motionColorIllustrate = ViewBindings.findChildViewById(rootView, id);
      if (motionColorIllustrate == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      UnInterceptMotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.progressTrack;
      SeekBar progressTrack = ViewBindings.findChildViewById(rootView, id);
      if (progressTrack == null) {
        break missingId;
      }

      id = R.id.speedChart;
      WorkSpeedChartView speedChart = ViewBindings.findChildViewById(rootView, id);
      if (speedChart == null) {
        break missingId;
      }

      id = R.id.tsTab;
      TabSegment tsTab = ViewBindings.findChildViewById(rootView, id);
      if (tsTab == null) {
        break missingId;
      }

      id = R.id.tvChartArea;
      TextView tvChartArea = ViewBindings.findChildViewById(rootView, id);
      if (tvChartArea == null) {
        break missingId;
      }

      id = R.id.tvChartScan;
      TextView tvChartScan = ViewBindings.findChildViewById(rootView, id);
      if (tvChartScan == null) {
        break missingId;
      }

      id = R.id.tvChartTime;
      TextView tvChartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTime == null) {
        break missingId;
      }

      id = R.id.tvSpeedUnit;
      TextView tvSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tvWorSpeed;
      TextView tvWorSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWorSpeed == null) {
        break missingId;
      }

      id = R.id.vSpeedChart;
      FrameLayout vSpeedChart = ViewBindings.findChildViewById(rootView, id);
      if (vSpeedChart == null) {
        break missingId;
      }

      // This is the last check, so vpRoot is reported only when every earlier view was found.
      id = R.id.vpRoot;
      ViewPager vpRoot = ViewBindings.findChildViewById(rootView, id);
      if (vpRoot == null) {
        break missingId;
      }

      // Reached only when all 28 lookups have returned non-null, so the constructor never receives
      // a null argument.
      return new FragmentAifMachineInfoBinding((LinearLayout) rootView, flColorTag, ivCar,
          ivChartAreaInfo, ivColorTag, ivLocation, ivPic11, ivPicMatch, ivPicMatchBg,
          ivPlayTrace, ivTrack, ivZoomOut, llStateful, llyPlayTrack, lyChart,
          lyColorIllustrate, mapView, motionColorIllustrate, motionLayout, progressTrack,
          speedChart, tsTab, tvChartArea, tvChartScan, tvChartTime, tvSpeedUnit, tvWorSpeed,
          vSpeedChart, vpRoot);
    }
    // id still holds the id of the lookup that failed, because each step sets it before searching.
    // For example, a layout without vpRoot reports a name of the form
    // "com.welronex.aifarm:id/vpRoot".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means a binding that bind does return always has
    // every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
