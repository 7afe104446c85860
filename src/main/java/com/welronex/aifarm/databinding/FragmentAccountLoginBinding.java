/*
 * Binds the fragment_account_login layout, a FrameLayout root, to typed references for its
 * buttons, country code picker, SuperRowTextView rows, SmoothCheckBox toggles, TabSegment and text
 * links. inflate builds the tree detached, adds it to parent only when attachToParent is true, and
 * always finishes in bind. bind resolves the eighteen child views one at a time in declaration
 * order. It constructs the binding only after every lookup succeeds, and the first null result
 * aborts with a NullPointerException naming that view's resource.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.welronex.aifarm.view.phonecode.hbb20.CountryCodePicker;
import com.welronex.common.view.SuperRowTextView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.tabbar.TabSegment;

/**
 * Every public field is final and set once in the private constructor, so an instance never points
 * at views other than those bind found.
 */
public final class FragmentAccountLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundButton btnLogin;

  @NonNull
  public final CountryCodePicker codePicker;

  @NonNull
  public final AppCompatImageView ivLanguage;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llGoRegister;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llRememberPassword;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final SuperRowTextView rsvEmail;

  @NonNull
  public final SuperRowTextView rsvPassword;

  @NonNull
  public final SuperRowTextView rsvPhone;

  @NonNull
  public final SmoothCheckBox scbAgreement;

  @NonNull
  public final SmoothCheckBox scbRememberPassword;

  @NonNull
  public final TabSegment tsTab;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final XUIAlphaTextView tvGoRegister;

  @NonNull
  public final XUIAlphaTextView tvGoUpdatePassword;

  @NonNull
  public final AppCompatTextView tvRememberPassword;

  /**
   * Private so bind is the only way to build an instance. Its parameter order must stay in step
   * with the argument list at the return in bind, since several parameters share a type and a swap
   * would compile yet wire the wrong view.
   */
  private FragmentAccountLoginBinding(@NonNull FrameLayout rootView,
      @NonNull RoundButton btnLogin, @NonNull CountryCodePicker codePicker,
      @NonNull AppCompatImageView ivLanguage, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llGoRegister, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llRememberPassword, @NonNull AppCompatImageView logo,
      @NonNull SuperRowTextView rsvEmail, @NonNull SuperRowTextView rsvPassword,
      @NonNull SuperRowTextView rsvPhone, @NonNull SmoothCheckBox scbAgreement,
      @NonNull SmoothCheckBox scbRememberPassword, @NonNull TabSegment tsTab,
      @NonNull AppCompatTextView tvAgreement, @NonNull XUIAlphaTextView tvGoRegister,
      @NonNull XUIAlphaTextView tvGoUpdatePassword, @NonNull AppCompatTextView tvRememberPassword) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.codePicker = codePicker;
    this.ivLanguage = ivLanguage;
    this.llAgreement = llAgreement;
    this.llGoRegister = llGoRegister;
    this.llPhone = llPhone;
    this.llRememberPassword = llRememberPassword;
    this.logo = logo;
    this.rsvEmail = rsvEmail;
    this.rsvPassword = rsvPassword;
    this.rsvPhone = rsvPhone;
    this.scbAgreement = scbAgreement;
    this.scbRememberPassword = scbRememberPassword;
    this.tsTab = tsTab;
    this.tvAgreement = tvAgreement;
    this.tvGoRegister = tvGoRegister;
    this.tvGoUpdatePassword = tvGoUpdatePassword;
    this.tvRememberPassword = tvRememberPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container, and with
    // attachToParent false nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false so inflate returns the layout's own root rather
    // than parent; that root is added manually when requested, and a null parent at that point
    // throws.
    View root = inflater.inflate(R.layout.fragment_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLoginBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming exactly the view that
    // was not found; the block ends in a return, so falling out of it only happens through a
    // break.
    missingId: {
      // Lookups run in declaration order, so when several views are absent only the first one,
      // btnLogin before codePicker and so on, appears in the exception.
      id = R.id.btnLogin;
      RoundButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.codePicker;
      CountryCodePicker codePicker = ViewBindings.findChildViewById(rootView, id);
      if (codePicker == null) {
        break missingId;
      }

      id = R.id.ivLanguage;
      AppCompatImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.llAgreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.llGoRegister;
      LinearLayout llGoRegister = ViewBindings.findChildViewById(rootView, id);
      if (llGoRegister == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.llRememberPassword;
      LinearLayout llRememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (llRememberPassword == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // rsvEmail, rsvPassword and rsvPhone share the SuperRowTextView type, so the type check on
      // assignment cannot catch an id pointing at the wrong row; only the id tells them apart.
      id = R.id.rsvEmail;
      SuperRowTextView rsvEmail = ViewBindings.findChildViewById(rootView, id);
      if (rsvEmail == null) {
        break missingId;
      }

      id = R.id.rsvPassword;
      SuperRowTextView rsvPassword = ViewBindings.findChildViewById(rootView, id);
      if (rsvPassword == null) {
        break missingId;
      }

      id = R.id.rsvPhone;
      SuperRowTextView rsvPhone = ViewBindings.findChildViewById(rootView, id);
      if (rsvPhone == null) {
        break missingId;
      }

      // The two SmoothCheckBox lookups are likewise told apart only by their ids, scbAgreement and
      // scbRememberPassword.
      id = R.id.scbAgreement;
      SmoothCheckBox scbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (scbAgreement == null) {
        break missingId;
      }

      id = R.id.scbRememberPassword;
      SmoothCheckBox scbRememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (scbRememberPassword == null) {
        break missingId;
      }

      id = R.id.tsTab;
      TabSegment tsTab = ViewBindings.findChildViewById(rootView, id);
      if (tsTab == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvGoRegister;
      XUIAlphaTextView tvGoRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvGoRegister == null) {
        break missingId;
      }

      id = R.id.tvGoUpdatePassword;
      XUIAlphaTextView tvGoUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvGoUpdatePassword == null) {
        break missingId;
      }

      id = R.id.tvRememberPassword;
      AppCompatTextView tvRememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRememberPassword == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout here, so the layout's root must be a FrameLayout or
      // binding fails with ClassCastException after all children were found.
      return new FragmentAccountLoginBinding((FrameLayout) rootView, btnLogin, codePicker,
          ivLanguage, llAgreement, llGoRegister, llPhone, llRememberPassword, logo, rsvEmail,
          rsvPassword, rsvPhone, scbAgreement, scbRememberPassword, tsTab, tvAgreement,
          tvGoRegister, tvGoUpdatePassword, tvRememberPassword);
    }
    // Reached only by a break: getResourceName turns the numeric id into its full resource name,
    // so a layout lacking the last text view reports the tvRememberPassword entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
