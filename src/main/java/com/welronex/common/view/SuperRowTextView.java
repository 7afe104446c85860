/*
 * Builds a row in code from a left label, a stretching centre CleanEditTextView, right text and an
 * optional right icon. The constructor reads srInputType from the view's own attributes and src,
 * text and hint from the android attributes. A non-zero input type makes the centre editable.
 * Otherwise the centre is read-only and onInterceptTouchEvent takes every touch, so the row's own
 * click handling receives it. The public methods give access to the child views.
 */
package com.welronex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welronex.common.R;
import com.welronex.common.view.input.CleanEditTextView;

/**
 * 一行：左侧标题（android:text），中间输入框（android:hint，srInputType 为 InputType 值），右侧文字与图标（android:src）。
 * srInputType 未设置（0）时中间只显示文字，不可输入，点击交给整行。
 */
public class SuperRowTextView extends LinearLayout {

    /** obtainStyledAttributes 要求按属性 id 升序 */
    private static final int[] ANDROID_ATTRS = {android.R.attr.src, android.R.attr.text, android.R.attr.hint};

    private final TextView mLeftText;
    private final CleanEditTextView mCenterEditText;
    private final TextView mRightText;
    private final ImageView mRightIcon;
    /**
     * Fixed at construction and read by onInterceptTouchEvent.
     */
    private final boolean mEditable;

    public SuperRowTextView(Context context) {
        this(context, null);
    }

    public SuperRowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(50));

        TypedArray own = context.obtainStyledAttributes(attrs, R.styleable.SuperRowTextView);
        // 0 means the attribute is absent, which makes the centre read-only.
        int inputType = own.getInt(R.styleable.SuperRowTextView_srInputType, 0);
        own.recycle();
        TypedArray a = context.obtainStyledAttributes(attrs, ANDROID_ATTRS);
        // Indexes 0, 1 and 2 follow the order of ANDROID_ATTRS.
        Drawable icon = a.getDrawable(0);
        CharSequence text = a.getText(1);
        CharSequence hint = a.getText(2);
        a.recycle();

        mEditable = inputType != 0;
        mLeftText = new TextView(context);
        mLeftText.setText(text);
        // 12dp gap between the title and the centre field.
        mLeftText.setPadding(0, 0, dp(12), 0);
        addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mCenterEditText = new CleanEditTextView(context);
        mCenterEditText.setBackground(null);
        mCenterEditText.setSingleLine(true);
        mCenterEditText.setHint(hint);
        if (mEditable) {
            mCenterEditText.setInputType(inputType);
        } else {
            mCenterEditText.setEditable(false);
            // setEditable 去掉按键监听时 TextView 会恢复可获焦点，这里再关掉
            mCenterEditText.setFocusable(false);
        }
        // Width 0 with weight 1 makes the centre fill the leftover space, pushing the right text
        // and icon to the end.
        addView(mCenterEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mRightText = new TextView(context);
        addView(mRightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mRightIcon = new ImageView(context);
        mRightIcon.setImageDrawable(icon);
        // GONE when there is no src, so the icon's 8dp padding takes no space.
        mRightIcon.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        mRightIcon.setPadding(dp(8), 0, 0, 0);
        addView(mRightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        // The cast truncates: 50dp at density 2.75 is 137.5, which becomes 137px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Read-only rows return true for every event, so children never receive touches and the
        // row handles them itself. Editable rows keep LinearLayout's default.
        return !mEditable || super.onInterceptTouchEvent(ev);
    }

    public EditText getCenterEditText() {
        return mCenterEditText;
    }

    public void setEditChangedCall(CleanEditTextView.EditChangedCall call) {
        mCenterEditText.setEditChangedCall(call);
    }

    public void setCenterString(String text) {
        mCenterEditText.setText(text);
    }

    public void setRightString(String text) {
        mRightText.setText(text);
    }

    public ImageView getRightIconIV() {
        return mRightIcon;
    }
}
