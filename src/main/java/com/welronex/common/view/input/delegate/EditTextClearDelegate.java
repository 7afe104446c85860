/*
 * Adds a clear icon to an EditText. While the field is editable, enabled and focused and holds
 * non-blank text, the icon is drawn at the trailing edge, and a touch released over it empties the
 * text. The icon is loaded lazily and cached. On layout its hit rectangle is recomputed, and a
 * transparent compound drawable of the same size is set on the trailing side so the text does not
 * run under the icon. A text watcher and focus changes re-check that placeholder, and destroy
 * detaches the watcher before dropping the field.
 */
package com.welronex.common.view.input.delegate;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.welronex.common.R;
import com.welronex.common.view.input.listener.AngleAfterTextChangedWatcher;

import java.util.Locale;

import ru.ixvimex.regexpformatter.RegExpFormatter;

/**
 * <p>
 * 文本输入框适配类
 * <p>
 */
public class EditTextClearDelegate extends AbstractTextInputDelegate {
    protected Drawable mDrawableClear;
    protected Rect mClearTouchRect;
    /**
     * Reserves space only and is never visible; its bounds follow the size of the clear rectangle.
     */
    protected final Drawable mPaddingDrawable = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Re-checks the placeholder after every edit, so it appears when text is typed and goes away
     * when the text becomes blank.
     */
    private final AngleAfterTextChangedWatcher mTextChangedWatcher =
            new AngleAfterTextChangedWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    setDrawPadding();
                }
            };
    private final int mDrawablePadding;
    private final int mCompoundDrawablePadding;

    public EditTextClearDelegate(final EditText editText,Boolean isUseRegExp) {
        super(editText);

        // The first value is the gap around the icon inside its hit rectangle; the second is the
        // padding between the text and the placeholder.
        mDrawablePadding = mEditText.getResources().getDimensionPixelOffset(R.dimen.dimen_2dp);
        mCompoundDrawablePadding = mEditText.getResources().getDimensionPixelOffset(R.dimen.dimen_8dp);

        mEditText.addTextChangedListener(mTextChangedWatcher);
        // A formatter is attached only when the input type is exactly the plain number class, or
        // exactly number plus decimal. Any other flag combination gets no formatter.
        if(isUseRegExp){
            if (editText.getInputType() == InputType.TYPE_CLASS_NUMBER){
                mEditText.addTextChangedListener(new RegExpFormatter("[-]\\d+"));
            }else if (editText.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)){
                mEditText.addTextChangedListener(new RegExpFormatter("[-]\\d+[.]\\d+"));
            }
        }
    }

    @Override
    public void onLayout(boolean changed) {
        // Recomputes only when the size or position changed. The icon size depends on the view
        // height, so it cannot be loaded before a real layout.
        if (mEditText != null && changed) {
            resetClearRect();
            setDrawPadding();
        }
    }

    public void setDrawPadding() {
        if (mEditText == null) {
            return;
        }

        // When the icon is hidden, all four compound drawables are cleared, including any the view
        // had set itself.
        boolean isVisibility = isDrawableClearVisible();
        if (isVisibility) {
            setPaddingDrawable();
        } else {
            mEditText.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setPaddingDrawable() {
        if (mEditText == null) {
            return;
        }

        mPaddingDrawable.setBounds(0, 0, getPaddingDrawableWidth(), getPaddingDrawableHeight());
        mEditText.setCompoundDrawablePadding(mCompoundDrawablePadding);
        // With a right-to-left default locale the icon sits at the left edge, so the placeholder
        // goes on the left.
        if (isRtl()) {
            mEditText.setCompoundDrawables(mPaddingDrawable, null, null, null);
        } else {
            mEditText.setCompoundDrawables(null, null, mPaddingDrawable, null);
        }
    }

    public int getPaddingDrawableWidth() {
        if (!isDrawableClearVisible()) {
            return 0;
        }
        // Loading the icon also creates the rectangle, which stays empty and gives 0 until
        // resetClearRect sizes it after layout.
        if (mClearTouchRect == null || mDrawableClear == null) {
            getDrawableClear();
        }
        return mClearTouchRect.width();
    }

    public int getPaddingDrawableHeight() {
        if (!isDrawableClearVisible()) {
            return 0;
        }
        if (mClearTouchRect == null || mDrawableClear == null) {
            getDrawableClear();
        }
        return mClearTouchRect.height();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Any event that does not throw returns true, whether or not it hit the icon. Only an
        // exception gives false.
        try {
            final boolean bToClear = isToClear(motionEvent);
            if (bToClear) {
                clearText();
            }

            if (!bToClear) {
                return true;
            }

            // After clearing, the cursor goes to index 0 of the now empty text.
            updateSelection();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void updateSelection() {
        if (mEditText == null) {
            return;
        }

        mEditText.setSelection(0);
    }

    /**
     * A hit needs an up action inside a band as tall as the icon and centered on the view height,
     * plus an x within the icon width and the trailing padding. Example, left to right: height
     * 100, icon 40, width 300 and right padding 10 give y from 30 to 70 and x of at least 250.
     */
    private boolean isToClear(MotionEvent motionEvent) {
        return mEditText != null &&
                motionEvent.getAction() == MotionEvent.ACTION_UP &&
                isDrawableClearVisible() &&
                mDrawableClear != null &&
                (motionEvent.getY() >= mEditText.getHeight() / 2 - mDrawableClear.getBounds().height() / 2) &&
                (motionEvent.getY() <= mEditText.getHeight() / 2 + mDrawableClear.getBounds().height() / 2)
                && (isRtl() ? (motionEvent.getX() <= mDrawableClear.getBounds().width() + mEditText.getPaddingLeft()) :
                motionEvent.getX() >= (mEditText.getWidth() - mDrawableClear.getBounds().width() - mEditText.getPaddingRight()));
    }

    public int getDrawableWidth() {
        return !isDrawableClearVisible() || mDrawableClear == null ? 0 : mDrawableClear.getBounds().width();
    }

    @Override
    public void onDrawBefore(Canvas canvas) {
        if (isDrawableClearVisible()) {
            drawIconClear(canvas);
        }
    }

    public void clearText() {
        if (mEditText != null) {
            mEditText.setText("");
        }
    }

    public boolean isEmpty() {
        return getStringValue().isEmpty();
    }

    /**
     * Shown only when all five conditions hold. Text made only of whitespace counts as empty
     * because the value is trimmed.
     */
    public boolean isDrawableClearVisible() {
        return mEditText != null &&
                mEditable &&
                mEditText.isEnabled() &&
                mEditText.isFocused() &&
                !isEmpty();
    }

    private void drawIconClear(Canvas canvas) {
        try {
            if (mEditText == null || !isDrawableClearVisible()) {
                return;
            }

            Drawable drawable = getDrawableClear();
            if (drawable == null) {
                return;
            }

            canvas.save();
            // Adding the scroll offset keeps the icon fixed in the visible area while the text
            // content scrolls.
            canvas.translate(mClearTouchRect.left + mEditText.getScrollX(), mClearTouchRect.top + mEditText.getScrollY());
            drawable.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Drawable getDrawableClear() {
        if (mEditText == null) {
            return null;
        }

        // The icon is loaded once and then reused. Each attempt that gets past this point replaces
        // the rectangle with a new empty one.
        if (mDrawableClear != null) {
            return mDrawableClear;
        }

        final int drawableGap = mEditText.getResources().getDimensionPixelOffset(R.dimen.dimen_2dp);
        try {
            mClearTouchRect = new Rect();
            // The icon is made square and no taller than the view minus the gap. For a 48 px view,
            // a 2 px gap and a 60 px icon, the bounds become 46 by 46. Before layout the height is
            // 0, so with a positive gap this is negative and null is returned without loading.
            final int height = mEditText.getHeight() - drawableGap;
            if (height < 0) {
                return null;
            }

            mDrawableClear = mEditText.getResources().getDrawable(R.mipmap.common_et_clear);
            int drawableClearHeight = mDrawableClear.getIntrinsicHeight();
            drawableClearHeight = drawableClearHeight > height ? height : drawableClearHeight;
            if (mDrawableClear != null) {
                mDrawableClear.setBounds(0, 0, drawableClearHeight, drawableClearHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mDrawableClear;
    }

    private void resetClearRect() {
        if (mEditText == null) {
            return;
        }

        Drawable drawable = getDrawableClear();
        if (drawable == null) {
            return;
        }

        // The rectangle runs from the draw offset to that offset plus the icon width plus the
        // padding, centered vertically. Example, left to right: width 300, right padding 10, icon
        // 40 and padding 4 give left 246 and right 290.
        int top = (mEditText.getHeight() - drawable.getBounds().height()) / 2;
        int canvasTranslateWidth = getCanvasTranslateDx(drawable);
        canvasTranslateWidth = canvasTranslateWidth + drawable.getBounds().width() + mDrawablePadding;
        mClearTouchRect.set(getCanvasTranslateDx(drawable),
                top,
                canvasTranslateWidth,
                top + drawable.getBounds().height());
    }

    private int getCanvasTranslateDx(Drawable drawable) {
        if (mEditText == null) {
            return 0;
        }

        int width = mEditText.getWidth();

        // Left to right, the icon ends before the right padding and the gap. Right to left, it
        // starts at the left padding.
        return !isRtl()
                ? width - (mEditText.getPaddingRight() + drawable.getBounds().width() + mDrawablePadding)
                : mEditText.getPaddingLeft();
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Gaining or losing focus changes whether the icon is visible, so the placeholder is
        // applied again.
        setDrawPadding();
    }

    @Override
    public void destroy() {
        if (mEditText != null) {
            // The watcher is removed before the base class drops the field reference, because
            // after that it can no longer be reached.
            mEditText.removeTextChangedListener(mTextChangedWatcher);
        }

        super.destroy();
    }

    /**
     * The direction comes from the default locale, not from the view's own layout direction.
     */
    @SuppressLint("NewApi")
    private boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
