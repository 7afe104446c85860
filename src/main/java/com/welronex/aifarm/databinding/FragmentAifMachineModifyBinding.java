/*
 * Holds typed references to the views of the fragment_aif_machine_modify layout, whose root is a
 * LinearLayout. Either inflate overload inflates that layout, attaches the root to a parent only
 * when asked, and passes the root to bind. bind looks up each of the 33 required child views by id
 * in a fixed order. If every lookup succeeds, bind hands them all to the private constructor,
 * which only stores them. The first lookup that finds nothing ends the search and throws a
 * NullPointerException naming that id. The class keeps no other state, and each inflate or bind
 * call builds a new binding object.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.welronex.aifarm.view.InputTextNumEditText;
import com.welronex.aifarm.view.InputTextNumVerEditText;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public final class FragmentAifMachineModifyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final. bind checks each lookup for null before constructing, so
   * none of these fields is null in a built binding. Each field name matches the id it was found
   * under.
   */
  @NonNull
  public final InputTextNumEditText etMachineId;

  @NonNull
  public final InputTextNumEditText etMachineModel;

  /**
   * Unlike the other input fields, this one is a plain EditText rather than one of the
   * InputTextNum custom types.
   */
  @NonNull
  public final EditText etMachinePowerValue;

  @NonNull
  public final InputTextNumEditText etName;

  @NonNull
  public final InputTextNumVerEditText etRemark;

  @NonNull
  public final ImageView ivBrandValue;

  @NonNull
  public final ImageView ivCreateYear;

  @NonNull
  public final ImageView ivMachinePowerUnit;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivTerminalDevice;

  @NonNull
  public final ImageView ivType;

  /**
   * The RecyclerView is only found and stored here; nothing in this class sets an adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView rcyPics;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvBrandValue;

  @NonNull
  public final TextView tvCreateYear;

  @NonNull
  public final TextView tvCreateYearValue;

  @NonNull
  public final TextView tvMachineId;

  @NonNull
  public final TextView tvMachineModel;

  @NonNull
  public final TextView tvMachinePower;

  @NonNull
  public final TextView tvMachinePowerUnit;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOtherInfo;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTerminalDevice;

  @NonNull
  public final TextView tvTerminalDeviceValue;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeValue;

  /**
   * Typed as XUIAlphaTextView, so the layout must declare this id with that class or a subclass
   * for bind's typed assignment to succeed.
   */
  @NonNull
  public final XUIAlphaTextView uploadPic;

  /**
   * These four fields are typed only as View, so any kind of view under these ids satisfies bind.
   * Callers get just the plain View operations on them, such as visibility or click listeners.
   */
  @NonNull
  public final View vCreateYear;

  @NonNull
  public final View vMachinePowerUnit;

  @NonNull
  public final View vTerminalDevice;

  @NonNull
  public final View vType;

  /**
   * Takes the root plus the 33 child views in the same order as the fields and assigns them
   * without checks. It is private, so the non-null guarantee rests on bind being its only caller.
   */
  private FragmentAifMachineModifyBinding(@NonNull LinearLayout rootView,
      @NonNull InputTextNumEditText etMachineId, @NonNull InputTextNumEditText etMachineModel,
      @NonNull EditText etMachinePowerValue, @NonNull InputTextNumEditText etName,
      @NonNull InputTextNumVerEditText etRemark, @NonNull ImageView ivBrandValue,
      @NonNull ImageView ivCreateYear, @NonNull ImageView ivMachinePowerUnit,
      @NonNull ImageView ivPic, @NonNull ImageView ivTerminalDevice, @NonNull ImageView ivType,
      @NonNull RecyclerView rcyPics, @NonNull TextView tvBrand, @NonNull TextView tvBrandValue,
      @NonNull TextView tvCreateYear, @NonNull TextView tvCreateYearValue,
      @NonNull TextView tvMachineId, @NonNull TextView tvMachineModel,
      @NonNull TextView tvMachinePower, @NonNull TextView tvMachinePowerUnit,
      @NonNull TextView tvModify, @NonNull TextView tvName, @NonNull TextView tvOtherInfo,
      @NonNull TextView tvRemark, @NonNull TextView tvTerminalDevice,
      @NonNull TextView tvTerminalDeviceValue, @NonNull TextView tvType,
      @NonNull TextView tvTypeValue, @NonNull XUIAlphaTextView uploadPic,
      @NonNull View vCreateYear, @NonNull View vMachinePowerUnit, @NonNull View vTerminalDevice,
      @NonNull View vType) {
    this.rootView = rootView;
    this.etMachineId = etMachineId;
    this.etMachineModel = etMachineModel;
    this.etMachinePowerValue = etMachinePowerValue;
    this.etName = etName;
    this.etRemark = etRemark;
    this.ivBrandValue = ivBrandValue;
    this.ivCreateYear = ivCreateYear;
    this.ivMachinePowerUnit = ivMachinePowerUnit;
    this.ivPic = ivPic;
    this.ivTerminalDevice = ivTerminalDevice;
    this.ivType = ivType;
    this.rcyPics = rcyPics;
    this.tvBrand = tvBrand;
    this.tvBrandValue = tvBrandValue;
    this.tvCreateYear = tvCreateYear;
    this.tvCreateYearValue = tvCreateYearValue;
    this.tvMachineId = tvMachineId;
    this.tvMachineModel = tvMachineModel;
    this.tvMachinePower = tvMachinePower;
    this.tvMachinePowerUnit = tvMachinePowerUnit;
    this.tvModify = tvModify;
    this.tvName = tvName;
    this.tvOtherInfo = tvOtherInfo;
    this.tvRemark = tvRemark;
    this.tvTerminalDevice = tvTerminalDevice;
    this.tvTerminalDeviceValue = tvTerminalDeviceValue;
    this.tvType = tvType;
    this.tvTypeValue = tvTypeValue;
    this.uploadPic = uploadPic;
    this.vCreateYear = vCreateYear;
    this.vMachinePowerUnit = vMachinePowerUnit;
    this.vTerminalDevice = vTerminalDevice;
    this.vType = vType;
  }

  /**
   * Returns the stored root, the same instance that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form for when there is no parent: the root is inflated without parent layout parameters and
   * left detached, the same as calling the three-argument form with null and false.
   */
  @NonNull
  public static FragmentAifMachineModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent requires a non-null parent. If parent is null and attachToParent is true,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentAifMachineModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater build layout parameters suited to
    // the parent without attaching the root. The root is then added at most once, by the explicit
    // addView below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_aif_machine_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view is reported only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Needs a root inflated from this layout. The root is cast to LinearLayout when the binding is
   * built, so any other root type throws a ClassCastException.
   */
  @NonNull
  public static FragmentAifMachineModifyBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id still in "id".
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure, so only that one id is reported.
      // For example, if etMachineId is found but etMachineModel is not, id still holds
      // R.id.etMachineModel when the block is left, and the remaining 31 views are never searched.
      id = R.id.etMachineId;
      // Each result is assigned to a typed local. A view found under this id but of an unrelated
      // class therefore fails with a ClassCastException here instead of being reported as missing.
      InputTextNumEditText etMachineId = ViewBindings.findChildViewById(rootView, id);
      if (etMachineId == null) {
        break missingId;
      }

      id = R.id.etMachineModel;
      InputTextNumEditText etMachineModel = ViewBindings.findChildViewById(rootView, id);
      if (etMachineModel == null) {
        break missingId;
      }

      id = R.id.etMachinePowerValue;
      EditText etMachinePowerValue = ViewBindings.findChildViewById(rootView, id);
      if (etMachinePowerValue == null) {
        break missingId;
      }

      id = R.id.etName;
      InputTextNumEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etRemark;
      InputTextNumVerEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ivBrandValue;
      ImageView ivBrandValue = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandValue == null) {
        break missingId;
      }

      id = R.id.ivCreateYear;
      ImageView ivCreateYear = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateYear == null) {
        break missingId;
      }

      id = R.id.ivMachinePowerUnit;
      ImageView ivMachinePowerUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivMachinePowerUnit == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivTerminalDevice;
      ImageView ivTerminalDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivTerminalDevice == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.rcyPics;
      RecyclerView rcyPics = ViewBindings.findChildViewById(rootView, id);
      if (rcyPics == null) {
        break missingId;
      }

      id = R.id.tvBrand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tvBrandValue;
      TextView tvBrandValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandValue == null) {
        break missingId;
      }

      id = R.id.tvCreateYear;
      TextView tvCreateYear = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateYear == null) {
        break missingId;
      }

      id = R.id.tvCreateYearValue;
      TextView tvCreateYearValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateYearValue == null) {
        break missingId;
      }

      id = R.id.tvMachineId;
      TextView tvMachineId = ViewBindings.findChildViewById(rootView, id);
      if (tvMachineId == null) {
        break missingId;
      }

      id = R.id.tvMachineModel;
      TextView tvMachineModel = ViewBindings.findChildViewById(rootView, id);
      if (tvMachineModel == null) {
        break missingId;
      }

      id = R.id.tvMachinePower;
      TextView tvMachinePower = ViewBindings.findChildViewById(rootView, id);
      if (tvMachinePower == null) {
        break missingId;
      }

      id = R.id.tvMachinePowerUnit;
      TextView tvMachinePowerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMachinePowerUnit == null) {
        break missingId;
      }

      id = R.id.tvModify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOtherInfo;
      TextView tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInfo == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvTerminalDevice;
      TextView tvTerminalDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminalDevice == null) {
        break missingId;
      }

      id = R.id.tvTerminalDeviceValue;
      TextView tvTerminalDeviceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminalDeviceValue == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeValue;
      TextView tvTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeValue == null) {
        break missingId;
      }

      id = R.id.uploadPic;
      XUIAlphaTextView uploadPic = ViewBindings.findChildViewById(rootView, id);
      if (uploadPic == null) {
        break missingId;
      }

      id = R.id.vCreateYear;
      View vCreateYear = ViewBindings.findChildViewById(rootView, id);
      if (vCreateYear == null) {
        break missingId;
      }

      id = R.id.vMachinePowerUnit;
      View vMachinePowerUnit = ViewBindings.findChildViewById(rootView, id);
      if (vMachinePowerUnit == null) {
        break missingId;
      }

      id = R.id.vTerminalDevice;
      View vTerminalDevice = ViewBindings.findChildViewById(rootView, id);
      if (vTerminalDevice == null) {
        break missingId;
      }

      id = R.id.vType;
      View vType = ViewBindings.findChildViewById(rootView, id);
      if (vType == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null; this cast is where a root that is not
      // a LinearLayout fails.
      return new FragmentAifMachineModifyBinding((LinearLayout) rootView, etMachineId,
          etMachineModel, etMachinePowerValue, etName, etRemark, ivBrandValue, ivCreateYear,
          ivMachinePowerUnit, ivPic, ivTerminalDevice, ivType, rcyPics, tvBrand, tvBrandValue,
          tvCreateYear, tvCreateYearValue, tvMachineId, tvMachineModel, tvMachinePower,
          tvMachinePowerUnit, tvModify, tvName, tvOtherInfo, tvRemark, tvTerminalDevice,
          tvTerminalDeviceValue, tvType, tvTypeValue, uploadPic, vCreateYear, vMachinePowerUnit,
          vTerminalDevice, vType);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry. For
    // the case above, the message ends in id/etMachineModel rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
