/*
 * Extends the clear-icon behavior with a suffix string drawn just after the typed text, in the
 * field's text size. While a suffix is set, drawing is allowed and the trimmed text is non-empty,
 * the trailing placeholder is always applied. It is widened by the suffix width plus 5dp, so the
 * text stops before both the suffix and the icon. After the view draws, the suffix position is
 * computed from gravity, padding, text width and direction, and the suffix is drawn there with a
 * paint created lazily.
 */
package com.welronex.common.view.input.delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welronex.common.R;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class EditTextWithSuffixDelegate extends EditTextClearDelegate {
    public static final Locale LOC = Locale.ENGLISH;
    public static final DecimalFormatSymbols DFS = new DecimalFormatSymbols(LOC);
    /**
     * Lets callers stop the suffix from being drawn without clearing it.
     */
    private boolean mAllowDrawSuffix = true;
    private float[] mDrawTextPos;
    private Paint mPaint;
    private String mSuffix;

    protected EditTextWithSuffixDelegate(EditText editText, Boolean isUseRegExp) {
        super(editText,isUseRegExp);
    }

    @Override
    public void setDrawPadding() {
        // While the suffix shows, the placeholder is set even if the clear icon is hidden, so
        // space stays reserved for the suffix.
        if (!isShowSuffix()) {
            super.setDrawPadding();
        } else {
            super.setPaddingDrawable();
        }
    }

    @Override
    public int getPaddingDrawableHeight() {
        int  paddingHeight = super.getPaddingDrawableHeight();
        // A visible suffix with a hidden icon would give zero height; 1 keeps the placeholder
        // bounds non-empty.
        if (isShowSuffix() && paddingHeight == 0) {
            paddingHeight = 1;
        }
        return paddingHeight;
    }

    @Override
    public int getPaddingDrawableWidth() {
        if (mEditText == null) {
            return 0;
        }

        int paddingWidth = super.getPaddingDrawableWidth();
        if (!isShowSuffix()) {
            return paddingWidth;
        }

        // Example: an icon rectangle of 44 px, a suffix 30 px wide and 5dp of 10 px give 84 px.
        // With the icon hidden, the base width is 0 and only the suffix part counts.
        return (int) (paddingWidth + getTextWidth(mSuffix, mEditText.getTextSize()) +  mEditText.getResources().getDimensionPixelSize(R.dimen.dimen_5dp));
    }

    private boolean isShowSuffix() {
        return isAllowDrawSuffix()
                && !TextUtils.isEmpty(mSuffix)
                &&getStringValue().length()!=0;
    }

    @Override
    public void onDrawAfter(Canvas canvas) {
        if (this.mEditText != null && isShowSuffix() && mEditText.getText().length()!=0) {
            this.drawSuffix(canvas, mEditText.getCurrentTextColor(), mEditText.getText(), getSuffix());
        }
    }

    private void drawSuffix(Canvas canvas, int textColor, Editable editable, String suffix) {
        if (mEditText == null || suffix == null || suffix.isEmpty()) {
            return;
        }

        // Paint and position are recomputed on every draw, so changes to the text, size or gravity
        // take effect at once.
        freshPaintPos(editable, textColor);

        canvas.save();
        // The computed position is in view coordinates; adding the scroll offset keeps it in place
        // while the content scrolls.
        canvas.translate(mEditText.getScrollX(), mEditText.getScrollY());
        canvas.drawText(suffix, mDrawTextPos[0], mDrawTextPos[1], mPaint);
        canvas.restore();
    }

    private void freshPaintPos(Editable editable, int textColor) {
        if (mEditText == null) {
            return;
        }

        mPaint = getDrawTextPaint(this.mEditText.getContext(), mPaint, textColor, mEditText.getTextSize());
        mDrawTextPos = getUnitInputPos(mEditText, editable.toString(), mEditText.getTextSize());
    }

    public void setSuffixColor(int color) {
        if (mEditText == null) {
            return;
        }

        // An existing paint keeps the color it was created with, so the color is set here
        // explicitly.
        mPaint = getDrawTextPaint(mEditText.getContext(), mPaint, color, mEditText.getTextSize());
        mPaint.setColor(color);
    }

    /**
     * Creates the paint only once, and only then does the color argument apply. Later calls only
     * update the text size, using 16 when the size is not positive.
     */
    private Paint getDrawTextPaint(Context context, Paint paint, int textcolor, float textSize) {
        if (paint == null) {
            int strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.dimen_2dp);

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(strokeWidth);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textcolor);
        }

        paint.setTextSize(textSize > 0 ? textSize : 16);

        return paint;
    }


    private float[] getUnitInputPos(TextView textView, String editable, float changeSize) {
        // The branch is chosen by the default locale's direction, while gravity below is resolved
        // with the view's own layout direction.
        @SuppressLint("NewApi") final boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

        if (isRtl) {
            return getUnitInputPosRtl(textView, editable, changeSize);
        } else {
            return getUnitInputPosLtr(textView, editable, changeSize);
        }
    }

    private float[] getUnitInputPosLtr(TextView textView, String editable, float changeSize) {
        float contentWidth = getTextWidth(editable, textView.getTextSize());

        int paddingLeft = textView.getPaddingLeft();
        int paddingRight = textView.getPaddingRight();
        int paddingTop = textView.getPaddingTop();
        int paddingBottom = textView.getPaddingBottom();
        int gravity = textView.getGravity();
        int width = textView.getWidth();
        int height = textView.getHeight();

        // Half the width of "a" at the current text size separates the text from the suffix.
        float suffixGap = getTextWidth("a", textView.getTextSize()) * 0.5f;
        float[] pos = new float[]{paddingLeft + suffixGap, 0};

        int absoluteGravity = Gravity.HORIZONTAL_GRAVITY_MASK & Gravity.getAbsoluteGravity(gravity, textView.getLayoutDirection());
        if (absoluteGravity == Gravity.RIGHT) {
            // With right gravity, x is the inner right edge plus the gap, moved left by the
            // placeholder width, which places the suffix inside the reserved space.
            pos[0] = (float) (width - paddingRight) + suffixGap - (float) getPaddingDrawableWidth();
        } else {
            if (absoluteGravity == Gravity.LEFT) {
                pos[0] += contentWidth;
            } else if ((gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL) {
                // With centered text, x is shifted by half the space left of the placeholder plus
                // half the text width.
                pos[0] += ((float) (width - paddingLeft) - (float) getPaddingDrawableWidth()) / 2f + (contentWidth / 2f);
            } else {
                pos[0] += contentWidth;
            }
        }

        // Long text can push the suffix no further right than the left edge of the placeholder.
        if (pos[0] > (float) (width - getPaddingDrawableWidth())) {
            pos[0] = (float) (width - getPaddingDrawableWidth());
        }

        // Baseline rules: top gravity puts it one text size below the top padding, and bottom
        // gravity at the bottom padding edge. Example, centered vertically: height 100, top and
        // bottom padding 10 and size 40 give 90 - (80 - 40) / 2 = 70, then the 15% lift of 6 gives
        // 64.
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            pos[1] = (float) (paddingTop) + changeSize;
        } else {
            if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                pos[1] = (float) (height - paddingBottom);
            } else {
                if ((gravity & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL) {
                    pos[1] = (float) (height - paddingBottom) - (((float) (height - paddingTop - paddingBottom)) - changeSize) / 2f;
                } else {
                    pos[1] = (float) height;
                }
            }
        }
        pos[1] = (float) (pos[1] - (changeSize * 0.15));
        return pos;
    }

    private float[] getUnitInputPosRtl(TextView textView, String editable, float changeSize) {
        float contentWidth = getTextWidth(editable, textView.getTextSize());
        float unitWidth = getTextWidth(getSuffix(), textView.getTextSize());
        int paddingLeft = textView.getPaddingLeft();
        int paddingRight = textView.getPaddingRight();
        int paddingTop = textView.getPaddingTop();
        int paddingBottom = textView.getPaddingBottom();
        int gravity = textView.getGravity();
        int width = textView.getWidth();
        int height = textView.getHeight();
        float suffixGap = getTextWidth("a", textView.getTextSize()) * 0.5f;

        int absoluteGravity = Gravity.HORIZONTAL_GRAVITY_MASK & Gravity.getAbsoluteGravity(gravity, textView.getLayoutDirection());
        float[] pos = new float[]{paddingLeft + suffixGap, 0};
        // The lowest allowed x keeps the suffix clear of the icon at the left edge, plus one gap.
        float minX = getDrawableWidth() + suffixGap;
        if (absoluteGravity == Gravity.RIGHT) {
            // Right to left with right gravity, the suffix goes left of the text and ends one gap
            // before it.
            pos[0] = width - paddingRight - contentWidth - suffixGap - unitWidth;
        } else {
            if (absoluteGravity != Gravity.LEFT) {
                if ((gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL) {
                    // With centered text, the suffix sits left of it by the gap plus its own
                    // width.
                    pos[0] = ((float) (width - paddingLeft) - getPaddingDrawableWidth()) / 2f - (contentWidth / 2f) - suffixGap - unitWidth;
                } else {
                    pos[0] = width - paddingRight - contentWidth - suffixGap;
                }

                if (pos[0] < minX) {
                    pos[0] = minX;
                }
            } else {
                // With left gravity, the suffix is pinned to the lowest x, next to the icon.
                pos[0] = minX;
            }
        }

        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            pos[1] = (float) (paddingTop) + changeSize;
        } else {
            if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                pos[1] = (float) (height - paddingBottom);
            } else {
                if ((gravity & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL) {
                    pos[1] = (float) (height - paddingBottom) - (((float) (height - paddingTop - paddingBottom)) - changeSize) / 2f;
                } else {
                    pos[1] = (float) height;
                }
            }
        }
        pos[1] = (float) (pos[1] - (changeSize * 0.15));
        return pos;
    }


    /**
     * Measures with a new paint that has only the given size, so the field's typeface and other
     * settings are not used.
     */
    private float getTextWidth(String text, float textSize) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        return textPaint.measureText(text);
    }

    @SuppressLint("NewApi")
    private boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public String getSuffix() {
        return this.mSuffix;
    }

    public boolean isAllowDrawSuffix() {
        return this.mAllowDrawSuffix;
    }

    public void setAllowDrawSuffix(boolean allowDrawSuffix) {
        this.mAllowDrawSuffix = allowDrawSuffix;
    }

    /**
     * Null or empty turns the suffix off through isShowSuffix; the value is stored as given,
     * without trimming.
     */
    public void setSuffix(String suffix) {
        this.mSuffix = suffix;
    }
}
