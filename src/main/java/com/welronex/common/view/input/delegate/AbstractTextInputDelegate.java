/*
 * Holds an EditText and offers hook methods for key, layout, touch, draw-before, draw-after and
 * focus events, all empty by default, that a subclass overrides to add behavior to the field. The
 * shared state is the field reference and an editable flag. After destroy drops the reference, the
 * null checks make the cursor and value methods do nothing.
 */
package com.welronex.common.view.input.delegate;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * <p>
 * 文本输入框适配类
 * <p>
 *
 */
public abstract class AbstractTextInputDelegate {
    protected boolean mEditable = true;
    protected EditText mEditText;

    protected AbstractTextInputDelegate(EditText editText) {
        mEditText = editText;
    }

    /**
     * Puts the cursor after the last character. It does nothing when the field is gone, not
     * editable or empty. An out-of-range index is caught and printed instead of thrown.
     */
    public void onSetTextChangeSelection() {
        if (mEditText == null || !mEditable) {
            return;
        }
        Editable editable = mEditText.getText();
        if (editable == null || TextUtils.isEmpty(editable)) {
            return;
        }

        try {
            mEditText.setSelection(editable.length());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text with leading and trailing whitespace removed, so "  12 " gives "12".
     * Returns an empty string once the field is gone.
     */
    public String getStringValue() {
        return mEditText != null && mEditText.getText() != null ? mEditText.getText().toString().trim() : "";
    }

    public void destroy() {
        mEditText = null;
    }

    public void onKeyDown(int keyCode, KeyEvent event){}

    /**
     * 布局完成
     */
    public void onLayout(boolean changed) {
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    public void onDrawBefore(Canvas canvas) {
    }

    public void onDrawAfter(Canvas canvas) {
    }

    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

}
