/*
 * Edit text that always uses a clear delegate and reports text changes to an optional
 * EditChangedCall. The delegate is created in initAttr and receives the layout, drawing, touch,
 * key, focus and setText callbacks. A TextWatcher compares each new text with the last reported
 * one and calls the callback only on a real change. Filter arrays passed through setFilters get an
 * EmojiCharacterFilter appended when none is present, and setEditable toggles focus and swaps the
 * key listener out and back in.
 */
package com.welronex.common.view.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.welronex.common.R;
import com.welronex.common.view.input.delegate.AbstractTextInputDelegate;
import com.welronex.common.view.input.delegate.EditTextClearDelegate;
import com.welronex.common.view.input.filter.EmojiCharacterFilter;
import com.welronex.common.view.input.listener.OnDrawableStateChangeListener;

import java.util.Arrays;

/**
 * 有CleanEdittext的EditText
 * <p>
 **/
public class CleanEditTextView extends AppCompatEditText {

    /**
     * Created once in initAttr and never replaced.
     */
    protected AbstractTextInputDelegate mEditTextDelegate;
    private OnDrawableStateChangeListener mOnDrawableStateChangeListener;

    /**
     * Holds the key listener removed by setEditable(false), so that re-enabling restores it
     * instead of the default TextKeyListener.
     */
    private KeyListener mCacheTextKeyListener;
    private EditChangedCall editChangedCall = null;

    /**
     * The last text passed to the callback. It only advances while a callback is set, so after
     * setEditChangedCall the next change is compared against whatever was last reported, or "" if
     * nothing was.
     */
    private String curEditText = "";

    public CleanEditTextView(Context context) {
        this(context, null);
    }

    public CleanEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
    }

    public CleanEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        // Guards against creating a second delegate. createDelegate also empties the text before
        // the delegate is assigned.
        if(mEditTextDelegate == null)
            mEditTextDelegate = createDelegate();
        initEmojiFilter(getFilters());
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                // Example: with a callback set, typing "a" into empty text calls it with "a";
                // setting "a" again does not, because it equals curEditText.
                if(editChangedCall != null && !TextUtils.equals(editable, curEditText)){
                    curEditText = editable;
                    editChangedCall.call(s.toString());
                }
            }
        });
    }

    @Override
    public void setInputType(int type) {
        super.setInputType(type);
        // Only these four exact number types enable select-all-on-focus. Any other flag or
        // variation bit keeps the current setting, and the value defaults to true when the theme
        // style does not set it.
        if (type == InputType.TYPE_CLASS_NUMBER
                || type == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED)
                || type == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                || type == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
            TypedArray typedArray = getSelectAllOnFocusTypeArray();
            setSelectAllOnFocus(typedArray.getBoolean(0, true));
            typedArray.recycle();
        }
    }

    private TypedArray getSelectAllOnFocusTypeArray() {
        TypedValue tempTypedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.inputSelectAllOnFocus, tempTypedValue, true);
        // Resolves the theme attribute to a style resource and reads android:selectAllOnFocus from
        // it; the caller must recycle the returned array.
        return getContext().obtainStyledAttributes(tempTypedValue.resourceId, new int[]{android.R.attr.selectAllOnFocus});
    }

    private EditTextClearDelegate createDelegate() {
        // Runs while mEditTextDelegate is still null, so any setText it triggers skips the
        // selection hook. Text made only of spaces is left as is, because setTextValue compares
        // trimmed text.
        setTextValue("");
        return new EditTextClearDelegate(this, true);
    }

    
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mEditTextDelegate != null) {
            mEditTextDelegate.onLayout(changed);
        }
    }

    
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (mEditTextDelegate != null && getText() != null) {
            mEditTextDelegate.onSetTextChangeSelection();
        }
    }

    
    public boolean onTouchEvent(MotionEvent event) {
        // The delegate sees each touch first. Its result is ignored and the normal handling still
        // runs.
        if (mEditTextDelegate != null && event != null) {
            mEditTextDelegate.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    
    protected void onDraw(Canvas canvas) {
        // The delegate draws both under and over the text, around the super call.
        if (mEditTextDelegate != null) {
            mEditTextDelegate.onDrawBefore(canvas);
        }
        super.onDraw(canvas);
        if (mEditTextDelegate != null) {
            mEditTextDelegate.onDrawAfter(canvas);
        }
    }

    
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (mEditTextDelegate != null) {
            mEditTextDelegate.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    
    protected int[] onCreateDrawableState(int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }

    
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mOnDrawableStateChangeListener != null) {
            mOnDrawableStateChangeListener.onDrawableStateChanged();
        }
    }

    public void setEditable(boolean editable) {
        mEditTextDelegate.setEditable(editable);
        setFocusable(editable);
        setFocusableInTouchMode(editable);
        // Makes sure a key listener is installed first, preferring the cached one. Two calls with
        // false therefore keep the original listener cached, because the second call restores it
        // before caching it again.
        if (getKeyListener() == null) {
            if (mCacheTextKeyListener != null) {
                setKeyListener(mCacheTextKeyListener);
            } else {
                setKeyListener(TextKeyListener.getInstance());
            }
        }
        if (!editable) {
            mCacheTextKeyListener = getKeyListener();
            setKeyListener(null);
        }
    }

    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mEditTextDelegate != null) {
            mEditTextDelegate.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    // emoji过滤器处理
    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(initEmojiFilter(filters));
    }

    // emoji过滤器处理
    public void addFilter(InputFilter filter){
        setFilters(addFilterToArray(filter, getFilters()));
    }

    /**
     * Returns a new array one longer than the input, with the filter last; a null or empty input
     * gives a one-element array.
     */
    private InputFilter[] addFilterToArray(InputFilter filter, InputFilter[] filters){
        InputFilter[] filterReturn;
        if(filters != null && filters.length > 0){
            filterReturn = Arrays.copyOf(filters, filters.length + 1);
        }else{
            filterReturn = new InputFilter[1];
        }
        filterReturn[filterReturn.length - 1] = filter;
        return filterReturn;
    }

    // emoji过滤器处理
    private InputFilter[] initEmojiFilter(InputFilter[] filters){
        try {
            // An existing EmojiCharacterFilter leaves the array unchanged, so at most one is
            // added. On an exception the original array is returned after printing the trace.
            if(hasEmojiCharacterFilter(filters))
                return filters;
            return addFilterToArray(new EmojiCharacterFilter(), filters);
        }catch (Exception e){
            e.printStackTrace();
        }
        return filters;
    }
    private boolean hasEmojiCharacterFilter(InputFilter[] filters){
        if(filters == null)
            return false;
        for(InputFilter filter : filters){
            if(filter instanceof EmojiCharacterFilter)
                return true;
        }
        return false;
    }

    public String getStringValue() {
        // Trimmed, so text made only of spaces reads as "".
        return getText() == null ? "" : getText().toString().trim();
    }

    /**
     * 设置值
     *
     * @param value
     */
    public void setTextValue(String value) {
        // Compares against the trimmed text, so with "a " shown, setTextValue("a") keeps the
        // trailing space.
        if (!getStringValue().equals(value)) {
            setText(value);
        }
    }

    public boolean isEmpty() {
        // Not trimmed: text made only of spaces is not empty here.
        Editable text = getText();
        if (text == null) {
            return true;
        }
        return text.toString().isEmpty();
    }

    /**
     * Replacing or clearing the callback does not reset curEditText.
     */
    public void setEditChangedCall(EditChangedCall editChangedCall) {
        this.editChangedCall = editChangedCall;
    }

    /**
     * Receives the full, untrimmed text after each change that differs from the last reported
     * text.
     */
    public interface EditChangedCall{
        void call(String editText);
    }
}
