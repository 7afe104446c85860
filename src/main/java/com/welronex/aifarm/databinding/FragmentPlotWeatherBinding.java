/*
 * Inflates the fragment_plot_weather layout and binds six children of its NestedScrollView root: a
 * StatefulLayout, a RecyclerView, two TextViews, a plain View and a WeatherRainfallChart. Both
 * inflate overloads pass the new tree to bind, which finds each id in the listed order and throws
 * a NullPointerException naming the first one that is missing. A returned holder therefore has
 * every public field non-null, and getRoot gives the NestedScrollView itself.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.welronex.aifarm.view.chart.weather.WeatherRainfallChart;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * The root is a NestedScrollView, not a layout group, so getRoot and the cast in bind both use
 * that type.
 */
public final class FragmentPlotWeatherBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final StatefulLayout llStateful;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDateRange;

  /**
   * Declared as plain View, so any kind of view under this id satisfies bind.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final WeatherRainfallChart weatherChart;

  private FragmentPlotWeatherBinding(@NonNull NestedScrollView rootView,
      @NonNull StatefulLayout llStateful, @NonNull RecyclerView recyclerView, @NonNull TextView tv1,
      @NonNull TextView tvDateRange, @NonNull View v1,
      @NonNull WeatherRainfallChart weatherChart) {
    this.rootView = rootView;
    this.llStateful = llStateful;
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
    this.tvDateRange = tvDateRange;
    this.v1 = v1;
    this.weatherChart = weatherChart;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root as NestedScrollView so callers can use its scrolling methods without a
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentPlotWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent, no attach, so the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlotWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root that bind casts; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_plot_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlotWeatherBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // If llStateful and weatherChart are both absent, the message names llStateful, since its
      // break ends the block first.
      id = R.id.llStateful;
      StatefulLayout llStateful = ViewBindings.findChildViewById(rootView, id);
      if (llStateful == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvDateRange;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.v1;
      // Any view found under v1 passes this check, because the target type is View.
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.weatherChart;
      // A view under this id that is not a WeatherRainfallChart throws ClassCastException at this
      // assignment instead of reaching the null check.
      WeatherRainfallChart weatherChart = ViewBindings.findChildViewById(rootView, id);
      if (weatherChart == null) {
        break missingId;
      }

      // All six views were found; the cast requires the layout's top view to be a
      // NestedScrollView.
      return new FragmentPlotWeatherBinding((NestedScrollView) rootView, llStateful, recyclerView,
          tv1, tvDateRange, v1, weatherChart);
    }
    // Only a break reaches here, so id holds the id whose lookup returned null, turned into its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
