// Stand-in for the XUI library's TitleBar (not served here): a plain working title bar (left back item, centred
// title, right-hand image and text actions) written from its callers.
package com.xuexiang.xui.widget.actionbar;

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

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class TitleBar extends FrameLayout {

    private static final int BAR_HEIGHT_DP = 48;
    private static final int TITLE_MARGIN_DP = 64;
    private static final float TITLE_SIZE_SP = 18f;
    private static final float ACTION_TEXT_SIZE_SP = 15f;

    /** One item on the right of the bar. */
    public interface Action {
        void performAction(View view);

        int leftPadding();

        int rightPadding();
    }

    /** An action shown as an icon. */
    public abstract static class ImageAction implements Action {
        private final int mDrawable;

        public ImageAction(@DrawableRes int drawable) {
            mDrawable = drawable;
        }

        public int getDrawable() {
            return mDrawable;
        }

        @Override
        public int leftPadding() {
            return 0;
        }

        @Override
        public int rightPadding() {
            return 0;
        }
    }

    /** An action shown as a text. */
    public abstract static class TextAction implements Action {
        private final int mText;

        public TextAction(@StringRes int text) {
            mText = text;
        }

        public int getText() {
            return mText;
        }

        @Override
        public int leftPadding() {
            return 0;
        }

        @Override
        public int rightPadding() {
            return 0;
        }
    }

    private final TextView mLeftText;
    private final TextView mCenterText;
    private final LinearLayout mActionsLayout;
    private final int mBarHeight;
    private final int mDefaultActionPadding;
    private int mActionTextColor = 0xFF333333;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs and defStyleAttr values go only to FrameLayout, and no title-bar attributes are
     * read. The title, the texts and the bar height therefore come only from the setters and the
     * fixed values here. XUI's TitleBar instead reads them from styled attributes such as
     * tb_titleText.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBarHeight = dp(BAR_HEIGHT_DP);
        mDefaultActionPadding = dp(12);

        mLeftText = new TextView(context);
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mLeftText.setSingleLine();
        addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        mCenterText = new TextView(context);
        mCenterText.setGravity(Gravity.CENTER);
        mCenterText.setSingleLine();
        mCenterText.setEllipsize(TextUtils.TruncateAt.END);
        mCenterText.setTextColor(0xFF333333);
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_SIZE_SP);
        LayoutParams centerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        centerParams.leftMargin = dp(TITLE_MARGIN_DP);
        centerParams.rightMargin = dp(TITLE_MARGIN_DP);
        addView(mCenterText, centerParams);

        mActionsLayout = new LinearLayout(context);
        mActionsLayout.setOrientation(LinearLayout.HORIZONTAL);
        mActionsLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(mActionsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                mBarHeight + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    // ----- left item -----

    public TitleBar setLeftImageDrawable(Drawable drawable) {
        mLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    /** Padding in pixels left and right of the back item. */
    public TitleBar setLeftTextPadding(int left, int right) {
        mLeftText.setPaddingRelative(left, mLeftText.getPaddingTop(), right, mLeftText.getPaddingBottom());
        return this;
    }

    public TitleBar setLeftVisible(boolean visible) {
        mLeftText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleBar setLeftClickListener(OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
        return this;
    }

    // ----- title -----

    public TitleBar setTitle(CharSequence title) {
        mCenterText.setText(title);
        return this;
    }

    public TitleBar setTitle(@StringRes int resId) {
        mCenterText.setText(resId);
        return this;
    }

    /** Title text size in pixels. */
    public TitleBar setTitleSize(float size) {
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public TitleBar setTitleColor(int color) {
        mCenterText.setTextColor(color);
        return this;
    }

    public TitleBar setCenterTextBold(boolean bold) {
        mCenterText.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return this;
    }

    // ----- actions -----

    /** Colour of text actions, those shown already and those added later. */
    public TitleBar setActionTextColor(int color) {
        mActionTextColor = color;
        for (int i = 0; i < mActionsLayout.getChildCount(); i++) {
            View view = mActionsLayout.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
        }
        return this;
    }

    /** Adds the action at the right end and returns the view that shows it. */
    public View addAction(final Action action) {
        View view;
        if (action instanceof ImageAction) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setImageResource(((ImageAction) action).getDrawable());
            view = image;
        } else {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setSingleLine();
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, ACTION_TEXT_SIZE_SP);
            text.setTextColor(mActionTextColor);
            if (action instanceof TextAction) {
                text.setText(((TextAction) action).getText());
            }
            view = text;
        }
        int left = action.leftPadding() > 0 ? action.leftPadding() : mDefaultActionPadding;
        int right = action.rightPadding() > 0 ? action.rightPadding() : mDefaultActionPadding;
        view.setPadding(left, 0, right, 0);
        view.setTag(action);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        mActionsLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** The view showing action, or null when it was not added. */
    public View getViewByAction(Action action) {
        for (int i = 0; i < mActionsLayout.getChildCount(); i++) {
            View view = mActionsLayout.getChildAt(i);
            if (view.getTag() == action) {
                return view;
            }
        }
        return null;
    }

    public void removeAllActions() {
        mActionsLayout.removeAllViews();
    }

    public int getActionCount() {
        return mActionsLayout.getChildCount();
    }
}
