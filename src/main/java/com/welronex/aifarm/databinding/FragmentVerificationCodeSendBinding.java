/*
 * Gives typed access to the five views of the fragment_verification_code_send layout: a
 * CountDownButton, three TextViews and a VerifyCodeEditText. inflate builds the layout detached
 * from any parent, optionally attaches it, and hands the root to bind. bind resolves each id in
 * field order and either returns a fully populated binding or throws a NullPointerException naming
 * the first id it could not find.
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
import com.welronex.aifarm.view.input.VerifyCodeEditText;
import com.xuexiang.xui.widget.button.CountDownButton;

@SuppressWarnings("all")
public final class FragmentVerificationCodeSendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CountDownButton btGetVerifyCode;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvHint2;

    @NonNull
    public final TextView tvHint3;

    @NonNull
    public final VerifyCodeEditText vcetCode;

    private FragmentVerificationCodeSendBinding(@NonNull LinearLayout rootView,
            @NonNull CountDownButton btGetVerifyCode, @NonNull TextView tvHint, @NonNull TextView tvHint2,
            @NonNull TextView tvHint3, @NonNull VerifyCodeEditText vcetCode) {
        this.rootView = rootView;
        this.btGetVerifyCode = btGetVerifyCode;
        this.tvHint = tvHint;
        this.tvHint2 = tvHint2;
        this.tvHint3 = tvHint3;
        this.vcetCode = vcetCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVerificationCodeSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVerificationCodeSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root; attaching happens below,
        // and a true attachToParent needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.fragment_verification_code_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view inflated from this layout; the root must be a LinearLayout because of the
     * cast before construction.
     */
    @NonNull
    public static FragmentVerificationCodeSendBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.btGetVerifyCode;
            CountDownButton btGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (btGetVerifyCode == null) {
                break missingId;
            }

            id = R.id.tvHint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // If this lookup fails, id keeps tvHint2's value and tvHint3 and vcetCode are never
            // searched, so the message reports only this first gap.
            id = R.id.tvHint2;
            TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHint2 == null) {
                break missingId;
            }

            id = R.id.tvHint3;
            TextView tvHint3 = ViewBindings.findChildViewById(rootView, id);
            if (tvHint3 == null) {
                break missingId;
            }

            id = R.id.vcetCode;
            VerifyCodeEditText vcetCode = ViewBindings.findChildViewById(rootView, id);
            if (vcetCode == null) {
                break missingId;
            }

            // Reached only after all five lookups returned a view.
            return new FragmentVerificationCodeSendBinding((LinearLayout) rootView, btGetVerifyCode, tvHint, tvHint2,
                    tvHint3, vcetCode);
        }
        // Turns the numeric id left by the failed lookup into its resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
