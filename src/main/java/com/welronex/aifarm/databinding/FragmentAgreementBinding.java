/*
 * Binds the agreement layout, a LinearLayout root holding a RoundButton and a WebView, to typed
 * fields. inflate creates the tree, and bind checks both ids in turn, throwing a
 * NullPointerException on the first one that is absent.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class FragmentAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundButton btnAgree;

    @NonNull
    public final WebView contentWeb;

    private FragmentAgreementBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btnAgree,
            @NonNull WebView contentWeb) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.contentWeb = contentWeb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params and never attaches. A true flag with a
        // null parent fails at addView on the next lines.
        View root = inflater.inflate(R.layout.fragment_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAgreementBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in the order btnAgree then contentWeb, so if both are missing the error names
        // btnAgree.
        missingId: {
            id = R.id.btnAgree;
            RoundButton btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.contentWeb;
            WebView contentWeb = ViewBindings.findChildViewById(rootView, id);
            if (contentWeb == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, which matches getRoot's
            // return type.
            return new FragmentAgreementBinding((LinearLayout) rootView, btnAgree, contentWeb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
