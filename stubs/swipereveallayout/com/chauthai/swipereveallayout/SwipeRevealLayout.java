// Stand-in for the SwipeRevealLayout library's SwipeRevealLayout (not served here): a plain working row whose
// main (last) child slides left to reveal the secondary (first) child behind its right edge, written from its
// callers.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    private static final long ANIMATION_MILLIS = 200L;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartTranslation;
    private boolean mDragging;
    private boolean mOpened;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set only goes to FrameLayout; the library's own attributes, such as the drag
     * edge and mode, are not read here, so the row always opens by sliding its main view left over
     * a secondary view on the right.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View mainView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int revealWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View secondary = getChildAt(0);
            int width = secondary.getMeasuredWidth();
            int parentRight = right - left - getPaddingRight();
            secondary.layout(parentRight - width, secondary.getTop(), parentRight, secondary.getBottom());
        }
        View main = mainView();
        if (main != null && !mDragging) {
            main.setTranslationX(mOpened ? -revealWidth() : 0);
        }
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    /**
     * Open and close move the main view by translationX, animated over a fixed 200 ms, while the
     * library moves it with a ViewDragHelper; the main view's layout position never changes here.
     */
    private void moveTo(boolean open, boolean animation) {
        mOpened = open;
        View main = mainView();
        if (main == null) {
            return;
        }
        float target = open ? -revealWidth() : 0;
        main.animate().cancel();
        if (animation) {
            main.animate().translationX(target).setDuration(ANIMATION_MILLIS).start();
        } else {
            main.setTranslationX(target);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                View main = mainView();
                mStartTranslation = main != null ? main.getTranslationX() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View main = mainView();
        if (main == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragging = true;
                float translation = mStartTranslation + event.getX() - mDownX;
                main.setTranslationX(Math.max(-revealWidth(), Math.min(0, translation)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                moveTo(main.getTranslationX() < -revealWidth() / 2f, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
