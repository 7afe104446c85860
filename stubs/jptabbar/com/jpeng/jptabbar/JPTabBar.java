// Stand-in for the JPTabBar library's JPTabBar (not served here): a plain working bottom tab bar (icon and title
// per tab) kept in step with a ViewPager, written from its callers.
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class JPTabBar extends LinearLayout {

    // Both read on the bar's card in the light and in the dark mode (the app switches modes without a new bar).
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int SELECTED_COLOR = 0xFF2E8B3D;

    private int[] mTitles = new int[0];
    private int[] mNormalIcons = new int[0];
    private int[] mSelectedIcons = new int[0];
    private int mIconSizeDp = 24;
    private boolean mPageAnimateEnable;
    private Typeface mTypeface;
    private OnTabSelectListener mListener;
    private ViewPager mViewPager;
    private int mSelectIndex;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public JPTabBar setTitles(int... titles) {
        mTitles = titles;
        return this;
    }

    public JPTabBar setNormalIcons(int... icons) {
        mNormalIcons = icons;
        return this;
    }

    public JPTabBar setSelectedIcons(int... icons) {
        mSelectedIcons = icons;
        return this;
    }

    /** Icon size in dp. */
    public JPTabBar setIconSize(int sizeDp) {
        mIconSizeDp = sizeDp;
        return this;
    }

    /** Colour fading while swiping between pages is not drawn here; kept for callers. */
    public void setGradientEnable(boolean enable) {
    }

    /** Whether a tapped tab scrolls the pager with animation. */
    public void setPageAnimateEnable(boolean enable) {
        mPageAnimateEnable = enable;
    }

    public void setTabTypeFace(Typeface typeface) {
        if (typeface == null) {
            return;
        }
        mTypeface = typeface;
        for (int i = 0; i < getChildCount(); i++) {
            titleOf(i).setTypeface(typeface);
        }
    }

    public void setTabListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Builds one tab per title with the icons set before. */
    public JPTabBar generate() {
        removeAllViews();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mIconSizeDp,
                getResources().getDisplayMetrics());
        int padding = size / 4;
        for (int i = 0; i < mTitles.length; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(size, size));
            TextView title = new TextView(getContext());
            title.setText(mTitles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            if (mTypeface != null) {
                title.setTypeface(mTypeface);
            }
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
        return this;
    }

    /** Joins the bar to the pager: a tapped tab shows its page and a swiped page selects its tab. */
    public void setContainer(ViewPager viewPager) {
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void onTabClick(int index) {
        if (mListener != null && mListener.onInterruptSelect(index)) {
            return;
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index, mPageAnimateEnable);
        } else {
            select(index);
        }
    }

    private void select(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        mSelectIndex = index;
        updateTabs();
        if (mListener != null) {
            mListener.onTabSelect(index);
        }
    }

    private TextView titleOf(int index) {
        return (TextView) ((LinearLayout) getChildAt(index)).getChildAt(1);
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == mSelectIndex;
            ImageView icon = (ImageView) ((LinearLayout) getChildAt(i)).getChildAt(0);
            int[] icons = selected ? mSelectedIcons : mNormalIcons;
            if (i < icons.length) {
                icon.setImageResource(icons[i]);
            }
            titleOf(i).setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
