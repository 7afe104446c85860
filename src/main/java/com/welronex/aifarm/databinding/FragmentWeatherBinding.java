/*
 * Maps the fragment_weather layout to typed fields: two images, a StatefulLayout, nested
 * containers, a RecyclerView, a spacer view and twenty label and value TextViews. inflate produces
 * the root view and passes it to bind. bind looks up each child id in declaration order and throws
 * a NullPointerException naming the first id it cannot find. One field, llyContent, is not looked
 * up at all: it is the root view itself, so the binding holds the same LinearLayout under both
 * rootView and llyContent.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

@SuppressWarnings("all")
public final class FragmentWeatherBinding implements ViewBinding {
    /**
     * Same object as llyContent; kept private and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final ImageView ivWindSpeed;

    @NonNull
    public final StatefulLayout llStateful;

    /**
     * Refers to the root view, not a child, so changing it, for example its visibility or padding,
     * changes the whole fragment layout.
     */
    @NonNull
    public final LinearLayout llyContent;

    @NonNull
    public final ConstraintLayout llyInfoContent;

    @NonNull
    public final LinearLayout llyTempContent;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as plain View, so any view class with this id satisfies the lookup.
     */
    @NonNull
    public final View space3;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvCurTemperature;

    @NonNull
    public final TextView tvFeelingTemp;

    @NonNull
    public final TextView tvFeelingTempValue;

    @NonNull
    public final TextView tvHumidity;

    @NonNull
    public final TextView tvHumidityValue;

    @NonNull
    public final TextView tvMax;

    @NonNull
    public final TextView tvMaxTemperature;

    @NonNull
    public final TextView tvMin;

    @NonNull
    public final TextView tvMinTemperature;

    @NonNull
    public final TextView tvPressure;

    @NonNull
    public final TextView tvPressureValue;

    @NonNull
    public final TextView tvRainfall;

    @NonNull
    public final TextView tvRainfallValue;

    @NonNull
    public final TextView tvUltraviolet;

    @NonNull
    public final TextView tvUltravioletValue;

    @NonNull
    public final TextView tvVisibilityTemp;

    @NonNull
    public final TextView tvVisibilityValue;

    @NonNull
    public final TextView tvWindSpeed;

    @NonNull
    public final TextView tvWindSpeedValue;

    /**
     * Takes twenty-nine views; bind passes the root twice, once as rootView and once as
     * llyContent.
     */
    private FragmentWeatherBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTop,
            @NonNull ImageView ivWindSpeed, @NonNull StatefulLayout llStateful, @NonNull LinearLayout llyContent,
            @NonNull ConstraintLayout llyInfoContent, @NonNull LinearLayout llyTempContent,
            @NonNull RecyclerView recyclerView, @NonNull View space3, @NonNull TextView tvCity,
            @NonNull TextView tvCurTemperature, @NonNull TextView tvFeelingTemp, @NonNull TextView tvFeelingTempValue,
            @NonNull TextView tvHumidity, @NonNull TextView tvHumidityValue, @NonNull TextView tvMax,
            @NonNull TextView tvMaxTemperature, @NonNull TextView tvMin, @NonNull TextView tvMinTemperature,
            @NonNull TextView tvPressure, @NonNull TextView tvPressureValue, @NonNull TextView tvRainfall,
            @NonNull TextView tvRainfallValue, @NonNull TextView tvUltraviolet, @NonNull TextView tvUltravioletValue,
            @NonNull TextView tvVisibilityTemp, @NonNull TextView tvVisibilityValue, @NonNull TextView tvWindSpeed,
            @NonNull TextView tvWindSpeedValue) {
        this.rootView = rootView;
        this.ivTop = ivTop;
        this.ivWindSpeed = ivWindSpeed;
        this.llStateful = llStateful;
        this.llyContent = llyContent;
        this.llyInfoContent = llyInfoContent;
        this.llyTempContent = llyTempContent;
        this.recyclerView = recyclerView;
        this.space3 = space3;
        this.tvCity = tvCity;
        this.tvCurTemperature = tvCurTemperature;
        this.tvFeelingTemp = tvFeelingTemp;
        this.tvFeelingTempValue = tvFeelingTempValue;
        this.tvHumidity = tvHumidity;
        this.tvHumidityValue = tvHumidityValue;
        this.tvMax = tvMax;
        this.tvMaxTemperature = tvMaxTemperature;
        this.tvMin = tvMin;
        this.tvMinTemperature = tvMinTemperature;
        this.tvPressure = tvPressure;
        this.tvPressureValue = tvPressureValue;
        this.tvRainfall = tvRainfall;
        this.tvRainfallValue = tvRainfallValue;
        this.tvUltraviolet = tvUltraviolet;
        this.tvUltravioletValue = tvUltravioletValue;
        this.tvVisibilityTemp = tvVisibilityTemp;
        this.tvVisibilityValue = tvVisibilityValue;
        this.tvWindSpeed = tvWindSpeed;
        this.tvWindSpeedValue = tvWindSpeedValue;
    }

    /**
     * Narrows the return type to LinearLayout; the result is identical to llyContent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and stays
     * detached.
     */
    @NonNull
    public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root rather than the parent, which
        // bind needs; the parent only supplies layout params here.
        View root = inflater.inflate(R.layout.fragment_weather, parent, false);
        // Manual attach; attachToParent true with a null parent throws a NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs a root inflated from fragment_weather; a view from another layout fails at the first
     * id it lacks, such as ivTop.
     */
    @NonNull
    public static FragmentWeatherBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.ivTop;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.ivWindSpeed;
            ImageView ivWindSpeed = ViewBindings.findChildViewById(rootView, id);
            if (ivWindSpeed == null) {
                break missingId;
            }

            id = R.id.llStateful;
            // As with every lookup, the variable's declared type fixes what the generic helper
            // returns, so a view of another class with this id throws a ClassCastException.
            StatefulLayout llStateful = ViewBindings.findChildViewById(rootView, id);
            if (llStateful == null) {
                break missingId;
            }

            // llyContent is the root view itself
            LinearLayout llyContent = (LinearLayout) rootView;

            // findChildViewById searches the root's children, not the root itself, which is why
            // llyContent is taken from rootView instead of looked up. It needs no null check and
            // never sets id, so a later failure still reports a real child id.
            id = R.id.llyInfoContent;
            ConstraintLayout llyInfoContent = ViewBindings.findChildViewById(rootView, id);
            if (llyInfoContent == null) {
                break missingId;
            }

            id = R.id.llyTempContent;
            LinearLayout llyTempContent = ViewBindings.findChildViewById(rootView, id);
            if (llyTempContent == null) {
                break missingId;
            }

            // This class sets no adapter or layout manager on the RecyclerView; it only finds it
            // by id.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.space3;
            View space3 = ViewBindings.findChildViewById(rootView, id);
            if (space3 == null) {
                break missingId;
            }

            id = R.id.tvCity;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tvCurTemperature;
            TextView tvCurTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvCurTemperature == null) {
                break missingId;
            }

            id = R.id.tvFeelingTemp;
            TextView tvFeelingTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvFeelingTemp == null) {
                break missingId;
            }

            id = R.id.tvFeelingTempValue;
            TextView tvFeelingTempValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFeelingTempValue == null) {
                break missingId;
            }

            // Each label TextView is looked up just before its value TextView. A layout missing
            // both tvHumidity and tvHumidityValue therefore reports only tvHumidity.
            id = R.id.tvHumidity;
            TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
            if (tvHumidity == null) {
                break missingId;
            }

            id = R.id.tvHumidityValue;
            TextView tvHumidityValue = ViewBindings.findChildViewById(rootView, id);
            if (tvHumidityValue == null) {
                break missingId;
            }

            id = R.id.tvMax;
            TextView tvMax = ViewBindings.findChildViewById(rootView, id);
            if (tvMax == null) {
                break missingId;
            }

            id = R.id.tvMaxTemperature;
            TextView tvMaxTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxTemperature == null) {
                break missingId;
            }

            id = R.id.tvMin;
            TextView tvMin = ViewBindings.findChildViewById(rootView, id);
            if (tvMin == null) {
                break missingId;
            }

            id = R.id.tvMinTemperature;
            TextView tvMinTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvMinTemperature == null) {
                break missingId;
            }

            id = R.id.tvPressure;
            TextView tvPressure = ViewBindings.findChildViewById(rootView, id);
            if (tvPressure == null) {
                break missingId;
            }

            id = R.id.tvPressureValue;
            TextView tvPressureValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPressureValue == null) {
                break missingId;
            }

            id = R.id.tvRainfall;
            TextView tvRainfall = ViewBindings.findChildViewById(rootView, id);
            if (tvRainfall == null) {
                break missingId;
            }

            id = R.id.tvRainfallValue;
            TextView tvRainfallValue = ViewBindings.findChildViewById(rootView, id);
            if (tvRainfallValue == null) {
                break missingId;
            }

            id = R.id.tvUltraviolet;
            TextView tvUltraviolet = ViewBindings.findChildViewById(rootView, id);
            if (tvUltraviolet == null) {
                break missingId;
            }

            id = R.id.tvUltravioletValue;
            TextView tvUltravioletValue = ViewBindings.findChildViewById(rootView, id);
            if (tvUltravioletValue == null) {
                break missingId;
            }

            // Names are used as given: this field is the view with id tvVisibilityTemp, which
            // pairs with tvVisibilityValue in the lookup order.
            id = R.id.tvVisibilityTemp;
            TextView tvVisibilityTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvVisibilityTemp == null) {
                break missingId;
            }

            id = R.id.tvVisibilityValue;
            TextView tvVisibilityValue = ViewBindings.findChildViewById(rootView, id);
            if (tvVisibilityValue == null) {
                break missingId;
            }

            id = R.id.tvWindSpeed;
            TextView tvWindSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvWindSpeed == null) {
                break missingId;
            }

            // Twenty-seventh and last lookup; if it passes, every child reference is non-null.
            id = R.id.tvWindSpeedValue;
            TextView tvWindSpeedValue = ViewBindings.findChildViewById(rootView, id);
            if (tvWindSpeedValue == null) {
                break missingId;
            }

            // The cast to LinearLayout fails with a ClassCastException if the root is another
            // type; rootView and llyContent both receive that same cast root.
            return new FragmentWeatherBinding((LinearLayout) rootView, ivTop, ivWindSpeed, llStateful, llyContent,
                    llyInfoContent, llyTempContent, recyclerView, space3, tvCity, tvCurTemperature, tvFeelingTemp,
                    tvFeelingTempValue, tvHumidity, tvHumidityValue, tvMax, tvMaxTemperature, tvMin, tvMinTemperature,
                    tvPressure, tvPressureValue, tvRainfall, tvRainfallValue, tvUltraviolet, tvUltravioletValue,
                    tvVisibilityTemp, tvVisibilityValue, tvWindSpeed, tvWindSpeedValue);
        }
        // id holds the last id assigned before the break, which is the one whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a binding with null fields; the message carries the full
        // package:type/entry resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
