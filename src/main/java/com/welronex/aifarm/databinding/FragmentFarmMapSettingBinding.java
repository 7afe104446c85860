/*
 * Gives typed access to six SwitchButton widgets of the fragment_farm_map_setting layout, whose
 * root is a LinearLayout. inflate creates the tree and passes it to bind. bind finds each switch
 * by id in declaration order and builds the holder only when all six exist; otherwise it throws
 * with the resource name of the first missing id. The fields are final, so callers read switch
 * state and attach listeners through these references.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

/**
 * Holds no switch state of its own. Every value lives in the SwitchButton views it references.
 */
public final class FragmentFarmMapSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * All six fields share the SwitchButton type. If two ids are swapped in the layout, nothing
     * here catches it; only a missing id or a different class fails.
     */
    @NonNull
    public final SwitchButton sbBaselineLength;

    @NonNull
    public final SwitchButton sbBaselineName;

    @NonNull
    public final SwitchButton sbMachineModel;

    @NonNull
    public final SwitchButton sbMachineSn;

    @NonNull
    public final SwitchButton sbPlotArea;

    @NonNull
    public final SwitchButton sbPlotName;

    /**
     * The six switch parameters have the same type, so bind must pass them in exactly this order.
     * A swapped pair would compile and bind each field to the wrong switch.
     */
    private FragmentFarmMapSettingBinding(@NonNull LinearLayout rootView,
                                          @NonNull SwitchButton sbBaselineLength,
                                          @NonNull SwitchButton sbBaselineName,
                                          @NonNull SwitchButton sbMachineModel,
                                          @NonNull SwitchButton sbMachineSn,
                                          @NonNull SwitchButton sbPlotArea,
                                          @NonNull SwitchButton sbPlotName) {
        this.rootView = rootView;
        this.sbBaselineLength = sbBaselineLength;
        this.sbBaselineName = sbBaselineName;
        this.sbMachineModel = sbMachineModel;
        this.sbMachineSn = sbMachineSn;
        this.sbPlotArea = sbPlotArea;
        this.sbPlotName = sbPlotName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFarmMapSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFarmMapSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent helps the inflater build layout params, while attaching waits for
        // attachToParent. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_farm_map_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFarmMapSettingBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // For example, if sbBaselineLength and sbBaselineName resolve but sbMachineModel does not,
        // control leaves the block with id equal to R.id.sbMachineModel. The last three switches
        // are never looked up.
        missingId: {
            id = R.id.sbBaselineLength;
            SwitchButton sbBaselineLength = ViewBindings.findChildViewById(rootView, id);
            if (sbBaselineLength == null) {
                break missingId;
            }

            id = R.id.sbBaselineName;
            SwitchButton sbBaselineName = ViewBindings.findChildViewById(rootView, id);
            if (sbBaselineName == null) {
                break missingId;
            }

            id = R.id.sbMachineModel;
            SwitchButton sbMachineModel = ViewBindings.findChildViewById(rootView, id);
            if (sbMachineModel == null) {
                break missingId;
            }

            id = R.id.sbMachineSn;
            SwitchButton sbMachineSn = ViewBindings.findChildViewById(rootView, id);
            if (sbMachineSn == null) {
                break missingId;
            }

            id = R.id.sbPlotArea;
            SwitchButton sbPlotArea = ViewBindings.findChildViewById(rootView, id);
            if (sbPlotArea == null) {
                break missingId;
            }

            id = R.id.sbPlotName;
            SwitchButton sbPlotName = ViewBindings.findChildViewById(rootView, id);
            if (sbPlotName == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The cast then requires the inflated
            // root to be a LinearLayout.
            return new FragmentFarmMapSettingBinding((LinearLayout) rootView, sbBaselineLength,
                    sbBaselineName, sbMachineModel, sbMachineSn, sbPlotArea, sbPlotName);
        }
        // The recorded id is turned back into its resource name so the message identifies the
        // missing switch.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException even though the cause is a missing id in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
