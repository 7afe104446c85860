package com.welronex.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 页面标题栏：左侧返回，居中标题，右侧动作（TitleBar.Action，有图标显示图标，否则显示文字）。
 */
public class TitleView extends FrameLayout {

    private final TextView mLeftText;
    private final TextView mCenterText;
    private final LinearLayout mActionLayout;
    private int mActionTextColor = 0;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));

        mLeftText = new TextView(context);
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mCenterText = new TextView(context);
        mCenterText.setGravity(Gravity.CENTER);
        mCenterText.setSingleLine(true);
        mCenterText.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        centerParams.leftMargin = centerParams.rightMargin = dp(64);
        addView(mCenterText, centerParams);

        mActionLayout = new LinearLayout(context);
        mActionLayout.setOrientation(LinearLayout.HORIZONTAL);
        mActionLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(mActionLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLeftImageDrawable(Drawable drawable) {
        mLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setLeftTextPadding(int left, int right) {
        mLeftText.setPadding(left, 0, right, 0);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
    }

    public boolean getLeftVisible() {
        return mLeftText.getVisibility() == View.VISIBLE;
    }

    public void setLeftVisible(boolean visible) {
        mLeftText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(int resId) {
        mCenterText.setText(resId);
    }

    public void setTitle(CharSequence title) {
        mCenterText.setText(title);
    }


    /**
     * size 为像素
     */
    public void setTitleSize(float size) {
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitleSize(int size) {
        setTitleSize((float) size);
    }

    public void setCenterTextBold(boolean bold) {
        mCenterText.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setTitleColor(int color) {
        mCenterText.setTextColor(color);
    }

    public void setActionTextColor(int color) {
        mActionTextColor = color;
        for (int i = 0; i < mActionLayout.getChildCount(); i++) {
            View child = mActionLayout.getChildAt(i);
            if (child instanceof TextView) ((TextView) child).setTextColor(color);
        }
    }

    /**
     * 添加到最右侧，返回该动作的视图
     */
    public View addAction(final TitleBar.Action action) {
        View view;
        if (action.getDrawable() != 0) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setImageResource(action.getDrawable());
            view = image;
        } else {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(action.getText());
            if (mActionTextColor != 0) text.setTextColor(mActionTextColor);
            view = text;
        }
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setTag(action);
        view.setOnClickListener(action::performAction);
        mActionLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public void removeAllActions() {
        mActionLayout.removeAllViews();
    }

    /**
     * 未添加时为 null
     */
    public View getViewByAction(TitleBar.Action action) {
        return mActionLayout.findViewWithTag(action);
    }

    public int getActionCount() {
        return mActionLayout.getChildCount();
    }
}
