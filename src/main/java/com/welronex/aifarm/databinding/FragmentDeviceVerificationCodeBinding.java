/*
 * Binds the fragment_device_verification_code layout: a LinearLayout root holding a RoundButton, a
 * nested LinearLayout and a SuperRowTextView. inflate builds the tree, optionally adds it to a
 * parent and hands it to bind. bind resolves the three ids in order, then either returns a filled
 * holder or throws naming the first absent id.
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
import com.welronex.common.view.SuperRowTextView;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class FragmentDeviceVerificationCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundButton btnAdd;

    /**
     * A separate child LinearLayout found by id. It is not the same view that getRoot returns.
     */
    @NonNull
    public final LinearLayout llMenuRoot;

    @NonNull
    public final SuperRowTextView rsvVerificationCode;

    /**
     * Reached only from bind, after all three lookups have returned non-null views.
     */
    private FragmentDeviceVerificationCodeBinding(@NonNull LinearLayout rootView,
                                                  @NonNull RoundButton btnAdd,
                                                  @NonNull LinearLayout llMenuRoot,
                                                  @NonNull SuperRowTextView rsvVerificationCode) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.llMenuRoot = llMenuRoot;
        this.rsvVerificationCode = rsvVerificationCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root itself. A null parent is therefore allowed only while
        // attachToParent is false, since the next step calls addView on it.
        View root = inflater.inflate(R.layout.fragment_device_verification_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceVerificationCodeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Lookups stop at the first failure. For example, a layout missing both llMenuRoot and
        // rsvVerificationCode reports only llMenuRoot, because id never advances past it.
        missingId: {
            id = R.id.btnAdd;
            RoundButton btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.llMenuRoot;
            LinearLayout llMenuRoot = ViewBindings.findChildViewById(rootView, id);
            if (llMenuRoot == null) {
                break missingId;
            }

            id = R.id.rsvVerificationCode;
            SuperRowTextView rsvVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (rsvVerificationCode == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentDeviceVerificationCodeBinding((LinearLayout) rootView, btnAdd,
                    llMenuRoot, rsvVerificationCode);
        }
        // The message carries the resource name of the id that failed, which is the last value id
        // was given in the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
