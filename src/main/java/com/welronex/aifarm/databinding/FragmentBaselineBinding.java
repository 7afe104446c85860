/*
 * Binds the fragment_baseline layout into seven final fields: a frame, a TabSegment tab bar, a
 * ViewPager, a MotionLayout and three XUI alpha views, all under a LinearLayout root. inflate
 * creates the tree and always ends in bind, which searches for the seven ids in a fixed order.
 * bind builds the object through the private constructor only when every id is found. The first id
 * not found is named in a thrown NullPointerException. A view found under the right id but of the
 * wrong class fails at its assignment with ClassCastException instead.
 */
package com.welronex.aifarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welronex.aifarm.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public final class FragmentBaselineBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot; the cast in bind fixes its type as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flTab;

    @NonNull
    public final XUIAlphaImageView ivAdd;

    @NonNull
    public final MotionLayout mlyAdd;

    @NonNull
    public final TabSegment tsTab;

    @NonNull
    public final XUIAlphaTextView tvAdd1;

    @NonNull
    public final XUIAlphaTextView tvAdd2;

    @NonNull
    public final ViewPager vpRoot;

    /**
     * Private; each argument arrives non-null because bind stops at the first lookup that returns
     * null.
     */
    private FragmentBaselineBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTab,
            @NonNull XUIAlphaImageView ivAdd, @NonNull MotionLayout mlyAdd,
            @NonNull TabSegment tsTab, @NonNull XUIAlphaTextView tvAdd1,
            @NonNull XUIAlphaTextView tvAdd2, @NonNull ViewPager vpRoot) {
        this.rootView = rootView;
        this.flTab = flTab;
        this.ivAdd = ivAdd;
        this.mlyAdd = mlyAdd;
        this.tsTab = tsTab;
        this.tvAdd1 = tvAdd1;
        this.tvAdd2 = tvAdd2;
        this.vpRoot = vpRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaselineBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaselineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, inflate returns the layout's root rather than the parent, and
        // bind needs that root as rootView.
        View root = inflater.inflate(R.layout.fragment_baseline, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaselineBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.flTab;
            FrameLayout flTab = ViewBindings.findChildViewById(rootView, id);
            if (flTab == null) {
                break missingId;
            }

            id = R.id.ivAdd;
            XUIAlphaImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            // MotionLayout and the library widgets are found through the same generic lookup as
            // plain views; the declared variable type decides the cast.
            id = R.id.mlyAdd;
            MotionLayout mlyAdd = ViewBindings.findChildViewById(rootView, id);
            if (mlyAdd == null) {
                break missingId;
            }

            id = R.id.tsTab;
            TabSegment tsTab = ViewBindings.findChildViewById(rootView, id);
            if (tsTab == null) {
                break missingId;
            }

            id = R.id.tvAdd1;
            XUIAlphaTextView tvAdd1 = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd1 == null) {
                break missingId;
            }

            id = R.id.tvAdd2;
            XUIAlphaTextView tvAdd2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd2 == null) {
                break missingId;
            }

            id = R.id.vpRoot;
            ViewPager vpRoot = ViewBindings.findChildViewById(rootView, id);
            if (vpRoot == null) {
                break missingId;
            }

            // If all seven views exist but the root is not a LinearLayout, this cast throws
            // ClassCastException rather than the missing-view error.
            return new FragmentBaselineBinding((LinearLayout) rootView, flTab, ivAdd, mlyAdd,
                    tsTab, tvAdd1, tvAdd2, vpRoot);
        }
        // For example, if flTab and ivAdd are found but mlyAdd is not, id is R.id.mlyAdd here and
        // its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
