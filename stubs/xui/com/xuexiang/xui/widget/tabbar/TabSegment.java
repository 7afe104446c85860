// Stand-in for the XUI library's TabSegment (not served here): a plain working row of text tabs with an
// indicator, tab listeners and ViewPager joining, written from its callers.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabSegment extends LinearLayout {

    /** Tabs keep their own width and may run past the edge. */
    public static final int MODE_SCROLLABLE = 0;
    /** Tabs share the width equally. */
    public static final int MODE_FIXED = 1;

    private static final long DOUBLE_TAP_MILLIS = 300L;

    /** One tab: its text. */
    public static class Tab {
        private final CharSequence mText;

        public Tab(CharSequence text) {
            mText = text;
        }

        public CharSequence getText() {
            return mText;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private OnTabClickListener mTabClickListener;
    private int mSelectedIndex = -1;
    private int mMode = MODE_FIXED;
    private boolean mHasIndicator = true;
    private boolean mIndicatorTop = false;
    private boolean mIndicatorWidthAdjustContent = true;
    private Drawable mIndicatorDrawable;
    /** Indicator thickness in pixels; callers set it by reflection under this name. */
    private int mIndicatorHeight;
    private int mTabTextSize;
    private int mNormalColor = 0xFF666666;
    private int mSelectedColor;
    private int mLastClickIndex = -1;
    private long mLastClickTime;

    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };
    /**
     * Only page selection is followed. The indicator jumps once a page settles, while the library
     * slides it with the swipe offset.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position != mSelectedIndex) {
                selectTab(position);
            }
        }
    };

    public TabSegment(Context context) {
        this(context, null);
    }

    public TabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicatorHeight = dp(2);
        mTabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        TypedValue value = new TypedValue();
        mSelectedColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : 0xFF299EE3;
        mIndicatorDrawable = new ColorDrawable(mSelectedColor);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ----- settings -----

    public void setMode(int mode) {
        mMode = mode;
        notifyDataChanged();
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        invalidate();
    }

    /** true puts the indicator at the top of the tabs, false at the bottom. */
    public void setIndicatorPosition(boolean top) {
        mIndicatorTop = top;
        invalidate();
    }

    public void setIndicatorDrawable(Drawable drawable) {
        mIndicatorDrawable = drawable;
        invalidate();
    }

    /** true makes the indicator as wide as the tab's text, false as wide as the tab. */
    public void setIndicatorWidthAdjustContent(boolean adjustContent) {
        mIndicatorWidthAdjustContent = adjustContent;
        invalidate();
    }

    /** Tab text size in pixels. */
    public void setTabTextSize(int size) {
        mTabTextSize = size;
        notifyDataChanged();
    }

    /** Text colour of the tabs that are not selected. */
    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
        updateTabColors();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mSelectedListeners.contains(listener)) {
            mSelectedListeners.add(listener);
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mTabClickListener = listener;
    }

    // ----- tabs -----

    public TabSegment addTab(Tab tab) {
        mTabs.add(tab);
        notifyDataChanged();
        return this;
    }

    /** Builds the tab views again from the tabs, keeping the selection. */
    public void notifyDataChanged() {
        removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            final int index = i;
            TextView view = new TextView(getContext());
            view.setText(mTabs.get(i).getText());
            view.setGravity(Gravity.CENTER);
            view.setSingleLine();
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
            view.setPadding(dp(12), dp(10), dp(12), dp(10));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(index);
                }
            });
            // MODE_SCROLLABLE only gives each tab its own width inside a plain LinearLayout, so
            // tabs past the edge are cut off. The library's TabSegment is a horizontal scroll view
            // that scrolls to them.
            LayoutParams params = mMode == MODE_FIXED
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(view, params);
        }
        if (mSelectedIndex >= mTabs.size()) {
            mSelectedIndex = -1;
        }
        updateTabColors();
        invalidate();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void selectTab(int index) {
        selectTab(index, false, false);
    }

    /**
     * Selects the tab at index and tells the listeners; a tab that is selected already is reported as
     * reselected, or as selected again with forceNotify.
     */
    public void selectTab(int index, boolean noAnimation, boolean forceNotify) {
        // noAnimation only affects the ViewPager page change. The indicator and colours change at
        // once, while the library animates the indicator between tabs.
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        if (index == mSelectedIndex) {
            for (OnTabSelectedListener listener : new ArrayList<>(mSelectedListeners)) {
                if (forceNotify) {
                    listener.onTabSelected(index);
                } else {
                    listener.onTabReselected(index);
                }
            }
            updateTabColors();
            return;
        }
        int previous = mSelectedIndex;
        mSelectedIndex = index;
        updateTabColors();
        invalidate();
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index, !noAnimation);
        }
        for (OnTabSelectedListener listener : new ArrayList<>(mSelectedListeners)) {
            if (previous >= 0) {
                listener.onTabUnselected(previous);
            }
            listener.onTabSelected(index);
        }
    }

    private void onTabClicked(int index) {
        if (mTabClickListener != null) {
            mTabClickListener.onTabClick(index);
        }
        long now = SystemClock.uptimeMillis();
        if (index == mLastClickIndex && now - mLastClickTime < DOUBLE_TAP_MILLIS) {
            for (OnTabSelectedListener listener : new ArrayList<>(mSelectedListeners)) {
                listener.onDoubleTap(index);
            }
        }
        mLastClickIndex = index;
        mLastClickTime = now;
        selectTab(index);
    }

    private void updateTabColors() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == mSelectedIndex ? mSelectedColor : mNormalColor);
            }
        }
    }

    // ----- ViewPager -----

    /** Takes the tabs from the pager's page titles and keeps the tab and the page in step. */
    public void setupWithViewPager(ViewPager viewPager) {
        // The tabs always come from the pager's page titles here, while the library also has an
        // overload that keeps the tabs added by hand.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
            mPagerAdapter = null;
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(mPageListener);
        mPagerAdapter = viewPager.getAdapter();
        if (mPagerAdapter != null) {
            mPagerAdapter.registerDataSetObserver(mAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        mTabs.clear();
        if (mPagerAdapter != null) {
            for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                CharSequence title = mPagerAdapter.getPageTitle(i);
                mTabs.add(new Tab(title == null ? "" : title));
            }
        }
        notifyDataChanged();
        if (mViewPager != null && !mTabs.isEmpty()) {
            selectTab(Math.min(mViewPager.getCurrentItem(), mTabs.size() - 1));
        }
    }

    // ----- indicator -----

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mHasIndicator || mIndicatorDrawable == null || mSelectedIndex < 0 || mSelectedIndex >= getChildCount()) {
            return;
        }
        View tab = getChildAt(mSelectedIndex);
        int left = tab.getLeft();
        int right = tab.getRight();
        if (mIndicatorWidthAdjustContent && tab instanceof TextView) {
            TextView text = (TextView) tab;
            int textWidth = (int) text.getPaint().measureText(String.valueOf(text.getText()));
            int center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        int top = mIndicatorTop ? 0 : getHeight() - mIndicatorHeight;
        mIndicatorDrawable.setBounds(left, top, right, top + mIndicatorHeight);
        mIndicatorDrawable.draw(canvas);
    }
}
