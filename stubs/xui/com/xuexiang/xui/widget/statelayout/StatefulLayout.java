// Stand-in for the XUI library's StatefulLayout (not served here): a plain working layout that shows its own
// children (content) or, in their place, a loading, empty, error or offline state, written from its callers.
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xuexiang.xui.UIConfig;

import java.util.HashMap;
import java.util.Map;

public class StatefulLayout extends LinearLayout {

    private static final String DEFAULT_ERROR_MESSAGE = "Error";
    private static final String DEFAULT_OFFLINE_MESSAGE = "No network connection";
    private static final String DEFAULT_RETRY_TEXT = "Retry";

    private LinearLayout mStateView;
    private ProgressBar mStateProgress;
    private ImageView mStateImage;
    private TextView mStateMessage;
    private Button mStateButton;
    /** Visibility each content child had before a state hid it. */
    private final Map<View, Integer> mHiddenContent = new HashMap<>();

    public StatefulLayout(Context context) {
        this(context, null);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatefulLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    // ----- states -----

    public void showContent() {
        if (mStateView != null) {
            mStateView.setVisibility(View.GONE);
        }
        for (Map.Entry<View, Integer> entry : mHiddenContent.entrySet()) {
            entry.getKey().setVisibility(entry.getValue());
        }
        mHiddenContent.clear();
    }

    /**
     * Loading shows only a spinner here, while the library's StatefulLayout also offers loading
     * with a message.
     */
    public void showLoading() {
        showState(true, 0, null, null, null);
    }

    public void showEmpty() {
        StateLayoutConfig config = UIConfig.currentStateLayoutConfig();
        showState(false, config != null ? config.getEmptyImageRes() : 0,
                config != null ? config.getEmptyMessage() : null, null, null);
    }

    public void showError(OnClickListener clickListener) {
        showError(DEFAULT_ERROR_MESSAGE, clickListener);
    }

    public void showError(String message, OnClickListener clickListener) {
        showError(message, DEFAULT_RETRY_TEXT, clickListener);
    }

    public void showError(String message, String buttonText, OnClickListener clickListener) {
        showState(false, 0, message != null ? message : DEFAULT_ERROR_MESSAGE, buttonText, clickListener);
    }

    public void showOffline(OnClickListener clickListener) {
        showState(false, 0, DEFAULT_OFFLINE_MESSAGE, DEFAULT_RETRY_TEXT, clickListener);
    }

    private void showState(boolean loading, int imageRes, CharSequence message, CharSequence buttonText,
                           OnClickListener clickListener) {
        // States switch at once here, without the library's fade in and fade out animations.
        ensureStateView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mStateView && !mHiddenContent.containsKey(child)) {
                mHiddenContent.put(child, child.getVisibility());
                child.setVisibility(View.GONE);
            }
        }
        mStateProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (imageRes != 0) {
            mStateImage.setImageResource(imageRes);
            mStateImage.setVisibility(View.VISIBLE);
        } else {
            mStateImage.setVisibility(View.GONE);
        }
        mStateMessage.setText(message);
        mStateMessage.setVisibility(message != null ? View.VISIBLE : View.GONE);
        mStateButton.setText(buttonText);
        mStateButton.setOnClickListener(clickListener);
        mStateButton.setVisibility(clickListener != null ? View.VISIBLE : View.GONE);
        mStateView.setVisibility(View.VISIBLE);
    }

    private void ensureStateView() {
        if (mStateView != null) {
            return;
        }
        Context context = getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        mStateView = new LinearLayout(context);
        mStateView.setOrientation(VERTICAL);
        mStateView.setGravity(Gravity.CENTER);
        mStateView.setPadding(padding, padding, padding, padding);
        mStateProgress = new ProgressBar(context);
        mStateView.addView(mStateProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mStateImage = new ImageView(context);
        mStateView.addView(mStateImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mStateMessage = new TextView(context);
        mStateMessage.setGravity(Gravity.CENTER);
        // A grey that reads on the page in the light and in the dark mode, as the app switches modes in place.
        mStateMessage.setTextColor(0xFF636F82);
        mStateMessage.setPadding(0, padding / 2, 0, padding / 2);
        mStateView.addView(mStateMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mStateButton = new Button(context);
        mStateView.addView(mStateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mStateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
