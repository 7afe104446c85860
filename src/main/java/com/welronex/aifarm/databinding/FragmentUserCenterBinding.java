/*
 * Holds typed references to the views of the fragment_user_center layout, so callers reach them
 * through fields instead of repeated lookups. Either inflate overload builds the layout and passes
 * its root to bind; a caller that already has an inflated view can call bind directly. bind looks
 * up fifteen child views by id in a fixed order and builds an instance only when every one is
 * found. The first missing id stops the lookups and becomes a NullPointerException naming that
 * resource, so a returned binding never holds a null field.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronex.aifarm.R;
import com.welronex.common.view.SuperRowTextView;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

@SuppressWarnings("all")
public final class FragmentUserCenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public view fields are final and set once by the constructor. Only bind calls it, after a
     * null check for each lookup, so each field is non-null for the life of the binding.
     */
    @NonNull
    public final RoundButton btnSignOut;

    @NonNull
    public final ImageView ivUserImage;

    @NonNull
    public final LinearLayout linEditInfo;

    @NonNull
    public final RelativeLayout reUserInfo;

    @NonNull
    public final SuperRowTextView rsvCheckUpdate;

    @NonNull
    public final SuperRowTextView rsvEmail;

    @NonNull
    public final SuperRowTextView rsvFeedback;

    @NonNull
    public final SuperRowTextView rsvLanguage;

    @NonNull
    public final SuperRowTextView rsvPasswordUpdate;

    @NonNull
    public final SuperRowTextView rsvPhone;

    @NonNull
    public final SuperRowTextView rsvPrivacy;

    @NonNull
    public final SuperRowTextView rsvUserInfo;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvUserPhone;

    @NonNull
    public final TextView tvVersion;

    /**
     * Private, so the only way to get an instance is through bind or inflate; it stores the
     * arguments as given and does no checks of its own.
     */
    private FragmentUserCenterBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btnSignOut,
            @NonNull ImageView ivUserImage, @NonNull LinearLayout linEditInfo, @NonNull RelativeLayout reUserInfo,
            @NonNull SuperRowTextView rsvCheckUpdate, @NonNull SuperRowTextView rsvEmail,
            @NonNull SuperRowTextView rsvFeedback, @NonNull SuperRowTextView rsvLanguage,
            @NonNull SuperRowTextView rsvPasswordUpdate, @NonNull SuperRowTextView rsvPhone,
            @NonNull SuperRowTextView rsvPrivacy, @NonNull SuperRowTextView rsvUserInfo, @NonNull TextView tvUserName,
            @NonNull TextView tvUserPhone, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.btnSignOut = btnSignOut;
        this.ivUserImage = ivUserImage;
        this.linEditInfo = linEditInfo;
        this.reUserInfo = reUserInfo;
        this.rsvCheckUpdate = rsvCheckUpdate;
        this.rsvEmail = rsvEmail;
        this.rsvFeedback = rsvFeedback;
        this.rsvLanguage = rsvLanguage;
        this.rsvPasswordUpdate = rsvPasswordUpdate;
        this.rsvPhone = rsvPhone;
        this.rsvPrivacy = rsvPrivacy;
        this.rsvUserInfo = rsvUserInfo;
        this.tvUserName = tvUserName;
        this.tvUserPhone = tvUserPhone;
        this.tvVersion = tvVersion;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for the three-argument inflate with no parent: the root gets no layout params from
     * a parent and is not attached anywhere.
     */
    @NonNull
    public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false, so the returned view is the layout's own root rather
        // than the parent, which is what bind needs; the parent is still passed so the root gets
        // layout params generated from it.
        View root = inflater.inflate(R.layout.fragment_user_center, parent, false);
        // Attaching is done by hand afterwards; attachToParent true with a null parent throws a
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated view. The root must be a LinearLayout because of the cast before
     * construction, and every listed id must exist below it.
     */
    @NonNull
    public static FragmentUserCenterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.btnSignOut;
            // findChildViewById is generic, so the view's type comes from the variable it is
            // assigned to. A view with the right id but a different class fails here with a
            // ClassCastException, not with the missing-view message.
            RoundButton btnSignOut = ViewBindings.findChildViewById(rootView, id);
            if (btnSignOut == null) {
                break missingId;
            }

            id = R.id.ivUserImage;
            ImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
            if (ivUserImage == null) {
                break missingId;
            }

            id = R.id.linEditInfo;
            LinearLayout linEditInfo = ViewBindings.findChildViewById(rootView, id);
            if (linEditInfo == null) {
                break missingId;
            }

            id = R.id.reUserInfo;
            RelativeLayout reUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (reUserInfo == null) {
                break missingId;
            }

            id = R.id.rsvCheckUpdate;
            SuperRowTextView rsvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
            if (rsvCheckUpdate == null) {
                break missingId;
            }

            id = R.id.rsvEmail;
            SuperRowTextView rsvEmail = ViewBindings.findChildViewById(rootView, id);
            if (rsvEmail == null) {
                break missingId;
            }

            id = R.id.rsvFeedback;
            SuperRowTextView rsvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (rsvFeedback == null) {
                break missingId;
            }

            id = R.id.rsvLanguage;
            SuperRowTextView rsvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rsvLanguage == null) {
                break missingId;
            }

            id = R.id.rsvPasswordUpdate;
            SuperRowTextView rsvPasswordUpdate = ViewBindings.findChildViewById(rootView, id);
            if (rsvPasswordUpdate == null) {
                break missingId;
            }

            id = R.id.rsvPhone;
            SuperRowTextView rsvPhone = ViewBindings.findChildViewById(rootView, id);
            if (rsvPhone == null) {
                break missingId;
            }

            id = R.id.rsvPrivacy;
            SuperRowTextView rsvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (rsvPrivacy == null) {
                break missingId;
            }

            id = R.id.rsvUserInfo;
            SuperRowTextView rsvUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (rsvUserInfo == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tvUserPhone;
            TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvUserPhone == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the cast fails with a
            // ClassCastException if the root is some other type.
            return new FragmentUserCenterBinding((LinearLayout) rootView, btnSignOut, ivUserImage, linEditInfo,
                    reUserInfo, rsvCheckUpdate, rsvEmail, rsvFeedback, rsvLanguage, rsvPasswordUpdate, rsvPhone,
                    rsvPrivacy, rsvUserInfo, tvUserName, tvUserPhone, tvVersion);
        }
        // id still holds the id of the failed lookup. For example, if both ivUserImage and
        // tvVersion are absent, the lookups stop at ivUserImage, so only that name appears in the
        // message and tvVersion is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the full package:type/entry form, so the message names the exact
        // id; the exception replaces any partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
