/*
 * Ties the views of the account registration layout to typed fields, so fragment code can reach
 * them without doing its own lookups. Either inflate overload inflates the layout and hands the
 * new root to bind. bind finds each required child by id and stops at the first one that is
 * absent; if all are present, it builds the binding through the private constructor. The binding
 * keeps one final reference per view, so it always refers to the single view tree it was made
 * from.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public final class FragmentAccountRegistrationBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot. bind casts it to a
     * FrameLayout, so a layout with another root type would fail with a ClassCastException rather
     * than the missing-view error.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RoundButton btnRegister;

    @NonNull
    public final CountryCodePicker codePicker;

    @NonNull
    public final LinearLayout llAgreement;

    @NonNull
    public final LinearLayout llGoLogin;

    @NonNull
    public final LinearLayout llPhone;

    @NonNull
    public final SuperRowTextView rsvEmail;

    @NonNull
    public final SuperRowTextView rsvPassword;

    @NonNull
    public final SuperRowTextView rsvPhone;

    @NonNull
    public final SmoothCheckBox scbAgreement;

    @NonNull
    public final TabSegment tsTab;

    @NonNull
    public final AppCompatTextView tvAgreement;

    @NonNull
    public final XUIAlphaTextView tvGoLogin;

    /**
     * Only stores views that bind has already found and null-checked; it does no lookups or checks
     * of its own, which is why it stays private.
     */
    private FragmentAccountRegistrationBinding(@NonNull FrameLayout rootView,
            @NonNull RoundButton btnRegister, @NonNull CountryCodePicker codePicker,
            @NonNull LinearLayout llAgreement, @NonNull LinearLayout llGoLogin,
            @NonNull LinearLayout llPhone, @NonNull SuperRowTextView rsvEmail,
            @NonNull SuperRowTextView rsvPassword, @NonNull SuperRowTextView rsvPhone,
            @NonNull SmoothCheckBox scbAgreement, @NonNull TabSegment tsTab,
            @NonNull AppCompatTextView tvAgreement, @NonNull XUIAlphaTextView tvGoLogin) {
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.codePicker = codePicker;
        this.llAgreement = llAgreement;
        this.llGoLogin = llGoLogin;
        this.llPhone = llPhone;
        this.rsvEmail = rsvEmail;
        this.rsvPassword = rsvPassword;
        this.rsvPhone = rsvPhone;
        this.scbAgreement = scbAgreement;
        this.tsTab = tsTab;
        this.tvAgreement = tvAgreement;
        this.tvGoLogin = tvGoLogin;
    }

    /**
     * Returns the same object bind received, typed as FrameLayout through the covariant return
     * type.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflated root gets no layout params from a parent and is left
     * detached.
     */
    @NonNull
    public static FragmentAccountRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountRegistrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root from it, while false
        // stops the inflater from attaching. Attachment, when asked for, happens on the next lines
        // instead.
        View root = inflater.inflate(R.layout.fragment_account_registration, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountRegistrationBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the return to the shared error code
        // after it. id is set before every lookup so that, after a jump, it still holds the id of
        // the view that was not found.
        missingId: {
            id = R.id.btnRegister;
            // findChildViewById looks under rootView for the id and returns null when nothing
            // matches. The typed local relies on the layout declaring a RoundButton under this id.
            RoundButton btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.codePicker;
            CountryCodePicker codePicker = ViewBindings.findChildViewById(rootView, id);
            if (codePicker == null) {
                break missingId;
            }

            id = R.id.llAgreement;
            LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
            if (llAgreement == null) {
                break missingId;
            }

            id = R.id.llGoLogin;
            LinearLayout llGoLogin = ViewBindings.findChildViewById(rootView, id);
            if (llGoLogin == null) {
                break missingId;
            }

            id = R.id.llPhone;
            LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) {
                break missingId;
            }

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

            id = R.id.scbAgreement;
            SmoothCheckBox scbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (scbAgreement == null) {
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

            id = R.id.tvGoLogin;
            XUIAlphaTextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvGoLogin == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned a view.
            return new FragmentAccountRegistrationBinding((FrameLayout) rootView, btnRegister,
                    codePicker, llAgreement, llGoLogin, llPhone, rsvEmail, rsvPassword, rsvPhone,
                    scbAgreement, tsTab, tvAgreement, tvGoLogin);
        }
        // Only the first missing view in lookup order is reported. For example, if both codePicker
        // and tsTab are absent, id still holds R.id.codePicker, and getResourceName turns it into
        // a name of the form package:id/codePicker for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
