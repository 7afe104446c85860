/*
 * Gives typed access to the eight widgets of the fragment_device_renewal layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * widget by id in a fixed order, then either builds the holder through the private constructor or
 * throws at the first id it cannot find. Callers then read the public final fields and show
 * getRoot(). No field changes after construction.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.welronex.common.view.SuperRowTextView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

/**
 * Each instance belongs to one inflated tree. Because every field is final, a fresh inflation
 * needs a fresh instance from inflate or bind.
 */
public final class FragmentDeviceRenewalBinding implements ViewBinding {
    /**
     * Private, and exposed only through getRoot. It is typed as LinearLayout because bind casts
     * the root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundButton btnAdd;

    @NonNull
    public final SuperRowTextView rsvActivationCode;

    @NonNull
    public final XUIAlphaTextView tvActivationCodeIssue;

    @NonNull
    public final TextView tvActiveCode;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvInput;

    @NonNull
    public final XUIAlphaTextView tvRenewalIssue;

    @NonNull
    public final TextView tvVerificationCodeHint;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private FragmentDeviceRenewalBinding(@NonNull LinearLayout rootView,
                                         @NonNull RoundButton btnAdd,
                                         @NonNull SuperRowTextView rsvActivationCode,
                                         @NonNull XUIAlphaTextView tvActivationCodeIssue,
                                         @NonNull TextView tvActiveCode,
                                         @NonNull TextView tvBalance,
                                         @NonNull TextView tvInput,
                                         @NonNull XUIAlphaTextView tvRenewalIssue,
                                         @NonNull TextView tvVerificationCodeHint) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.rsvActivationCode = rsvActivationCode;
        this.tvActivationCodeIssue = tvActivationCodeIssue;
        this.tvActiveCode = tvActiveCode;
        this.tvBalance = tvBalance;
        this.tvInput = tvInput;
        this.tvRenewalIssue = tvRenewalIssue;
        this.tvVerificationCodeHint = tvVerificationCodeHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceRenewalBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no layout params from a parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceRenewalBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater with attachToRoot false. A non-null parent lets the
        // inflater build layout params for the root, and attaching is left to the next step.
        View root = inflater.inflate(R.layout.fragment_device_renewal, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a lookup fails, the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceRenewalBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of the labelled block, skips the return and falls through
        // to the error reporting below. Checks run in field order and stop at the first missing
        // view, so later ids are not checked. For example, if btnAdd is found but
        // rsvActivationCode is not, id still holds R.id.rsvActivationCode when control leaves the
        // block.
        missingId: {
            id = R.id.btnAdd;
            // The generic result is assigned to a typed local. A view with this id that is not a
            // RoundButton therefore fails here with ClassCastException, not as a missing view.
            RoundButton btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.rsvActivationCode;
            SuperRowTextView rsvActivationCode = ViewBindings.findChildViewById(rootView, id);
            if (rsvActivationCode == null) {
                break missingId;
            }

            id = R.id.tvActivationCodeIssue;
            XUIAlphaTextView tvActivationCodeIssue = ViewBindings.findChildViewById(rootView, id);
            if (tvActivationCodeIssue == null) {
                break missingId;
            }

            id = R.id.tvActiveCode;
            TextView tvActiveCode = ViewBindings.findChildViewById(rootView, id);
            if (tvActiveCode == null) {
                break missingId;
            }

            id = R.id.tvBalance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tvInput;
            TextView tvInput = ViewBindings.findChildViewById(rootView, id);
            if (tvInput == null) {
                break missingId;
            }

            id = R.id.tvRenewalIssue;
            XUIAlphaTextView tvRenewalIssue = ViewBindings.findChildViewById(rootView, id);
            if (tvRenewalIssue == null) {
                break missingId;
            }

            id = R.id.tvVerificationCodeHint;
            TextView tvVerificationCodeHint = ViewBindings.findChildViewById(rootView, id);
            if (tvVerificationCodeHint == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout. Any other root class
            // throws ClassCastException, but only after all eight lookups have succeeded.
            return new FragmentDeviceRenewalBinding((LinearLayout) rootView, btnAdd,
                    rsvActivationCode, tvActivationCodeIssue, tvActiveCode, tvBalance, tvInput,
                    tvRenewalIssue, tvVerificationCodeHint);
        }
        // getResourceName turns the last recorded id into its package:type/entry name for the
        // message. This String local can share the label's name because Java keeps labels and
        // variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, so code that catches by type must
        // expect that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
