/*
 * Extends the AppCompat edit text with an input delegate that is chosen by the data format. The
 * ANGLE format pairs an angle delegate with an AngleTextInputProxy, and every other format uses a
 * clear delegate. initAttr reads the XML attributes (hint, type, size, colour, length limit and
 * format), builds the delegate, and only then applies the initial text. Layout, drawing, touch,
 * key, focus and setText callbacks are forwarded to the current delegate once it exists. Filter
 * arrays passed through setFilters get an EmojiCharacterFilter appended unless one is already
 * present.
 */
package com.welronex.common.view.input;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.welronex.common.R;
import com.welronex.common.view.input.data.EditInputFormat;
import com.welronex.common.view.input.delegate.AbstractTextInputDelegate;
import com.welronex.common.view.input.delegate.EditTextAngleDelegate;
import com.welronex.common.view.input.delegate.EditTextClearDelegate;
import com.welronex.common.view.input.filter.EmojiCharacterFilter;
import com.welronex.common.view.input.listener.OnDrawableStateChangeListener;
import com.welronex.common.view.input.proxy.AngleTextInputProxy;
import com.welronex.common.view.input.proxy.ITextInputProxy;
import com.welronex.common.view.input.util.FormatInput;

import java.util.Arrays;

/**
 * 输入类型编辑框
 * <p>
 */
public class AngleEditTextView extends AppCompatEditText {

    /**
     * Built by setEditInputFormat and rebuilt whenever the format changes. createDelegate never
     * returns null, so this is null only until the first format is applied, which is why most
     * callbacks check it.
     */
    protected AbstractTextInputDelegate mEditTextDelegate;
 
    /**
     * Set together with the delegate in createDelegate: an AngleTextInputProxy wrapping the angle
     * delegate for ANGLE, and null for every other format.
     */
    private ITextInputProxy mTextInputProxy;

    /**
     * Starts as NORMAL. A first setEditInputFormat(NORMAL) therefore only builds the delegate,
     * while any other first format goes through the destroy-and-recreate branch.
     */
    private EditInputFormat mEditInputFormat = EditInputFormat.NORMAL;
    /**
     * Read from the attributes before the delegate is created, because createDelegate hands it to
     * the angle proxy; it stays null when the attribute is absent.
     */
    public FormatInput mDefaultAngleFormat = null;
    private OnDrawableStateChangeListener mOnDrawableStateChangeListener;

    /**
     * Holds the key listener removed by setEditable(false), so that a later setEditable(true)
     * restores it rather than the default TextKeyListener.
     */
    private KeyListener mCacheTextKeyListener;

    /**
     * Defaults to whether the chosen format is a length-unit format, unless the attribute
     * overrides it.
     */
    public boolean mShowUnitDimen;

    public AngleEditTextView(Context context) {
        this(context, null);
    }

    public AngleEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
    }
 
    public AngleEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    /**
     * Re-runs the whole attribute setup: the filters are replaced, the delegate is rebuilt if the
     * format differs, and the initial text is reapplied.
     */
    protected void reloadAttr(Context context, AttributeSet attrs) {
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        // Values missing from XML fall back to the style referenced by the theme's
        // inputTextViewStyle.
        TypedArray tyArray = context.obtainStyledAttributes(attrs, R.styleable.AngleEditTextView, R.attr.inputTextViewStyle, 0);

        CharSequence hintText = tyArray.getText(R.styleable.AngleEditTextView_inputHint);
        if (hintText != null) {
            setHint(hintText);
        }

        // Only read here. It is applied at the end, after the delegate exists, because creating a
        // delegate resets the text.
        CharSequence textValue = tyArray.getText(R.styleable.AngleEditTextView_inputTextValue);
 
        setSingleLine(tyArray.getBoolean(R.styleable.AngleEditTextView_inputSingleLine, false));
        setInputType(tyArray.getInt(R.styleable.AngleEditTextView_inputTextType, InputType.TYPE_CLASS_TEXT));

        // 输入框数据展示格式，默认[普通文本]
        EditInputFormat editInputFormat = EditInputFormat.getFormat(tyArray.getInt(R.styleable.AngleEditTextView_inputDataFormat, mEditInputFormat.getType()));
        // A value of -1 means no default angle format was given.
        int angleInputFormat = tyArray.getInt(R.styleable.AngleEditTextView_angleInputFormat, -1);
        if (angleInputFormat != -1)
            mDefaultAngleFormat = FormatInput.valueOf(angleInputFormat);

        // 输入框内文本的字体大小参数
        int dimensionPixelSize = tyArray.getDimensionPixelSize(R.styleable.AngleEditTextView_inputTextSize, -1);
        if (dimensionPixelSize != -1) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);
        }
        // 主内容的字体颜色
        ColorStateList textColors = tyArray.getColorStateList(R.styleable.AngleEditTextView_inputTextColor);
        if (textColors != null) {
            setTextColor(textColors);
        }

        // 是否需要展示长度单位
        mShowUnitDimen = tyArray.getBoolean(R.styleable.AngleEditTextView_showUnitDimen, editInputFormat.isLengthUnitFormat());
        // 输入框的最大输入长度
        int maxLength = tyArray.getInt(R.styleable.AngleEditTextView_inputTextMaxLength, -1);
        // A positive limit installs a LengthFilter, and zero or a negative value clears the
        // filters. Either array passes through the overridden setFilters, so a limit of 20 ends as
        // [LengthFilter(20), EmojiCharacterFilter].
        if (maxLength > 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            setFilters(new InputFilter[0]);
        }

        // 释放TypedArray来返回它,可能稍后在本地定义缓存
        tyArray.recycle();

        // Must run after mDefaultAngleFormat is read and before the initial text is set.
        setEditInputFormat(editInputFormat);

        if (textValue != null) {
            setTextValue(textValue.toString());
        }

        initEmojiFilter(getFilters());

    }

    @Override
    public void setInputType(int type) {
        super.setInputType(type);
        // Only these four exact number types enable select-all-on-focus. A number type carrying
        // any other flag or variation bit keeps its current setting.
        if (type == InputType.TYPE_CLASS_NUMBER
                || type == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED)
                || type == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                || type == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
            TypedArray selectAllArray = getSelectAllOnFocusTypeArray();
            // The value comes from the theme's style and defaults to true when that style does not
            // set it.
            setSelectAllOnFocus(selectAllArray.getBoolean(0, true));
            selectAllArray.recycle();
        }
    }

    private TypedArray getSelectAllOnFocusTypeArray() {
        TypedValue tempTypedValue = new TypedValue();
        // Resolves the theme attribute to a style resource and reads android:selectAllOnFocus from
        // that style; the caller must recycle the returned array.
        getContext().getTheme().resolveAttribute(R.attr.inputSelectAllOnFocus, tempTypedValue, true);
        return getContext().obtainStyledAttributes(tempTypedValue.resourceId, new int[]{android.R.attr.selectAllOnFocus});
    }

    /**
     * Also resets the view. The angle branch zeroes the value through the delegate, the default
     * branch empties the text, and both branches replace the proxy field.
     */
    private EditTextClearDelegate createDelegate() {
        EditTextClearDelegate editTextClearDelegate = null;
        switch (mEditInputFormat){
            case ANGLE: {
                EditTextAngleDelegate angleDelegate = new EditTextAngleDelegate(this, false);
                mTextInputProxy = new AngleTextInputProxy(angleDelegate, mDefaultAngleFormat);
                angleDelegate.toZero();
                editTextClearDelegate = angleDelegate;
                break;
            }
            default:
                mTextInputProxy = null;
                setTextValue("");
                editTextClearDelegate = new EditTextClearDelegate(this, false);
                break;
        }
        return editTextClearDelegate ;
    }

    
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mEditTextDelegate != null) {
            mEditTextDelegate.onLayout(changed);
        }
    }

    
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // During construction the delegate is still null, so text set by the super constructor
        // skips the selection adjustment.
        if (mEditTextDelegate != null && getText() != null) {
            mEditTextDelegate.onSetTextChangeSelection();
        }
    }
    /**
     * Has an effect only in the ANGLE format, where the delegate is an angle delegate.
     */
    public void checkSetInput(){
        if(mEditTextDelegate != null && mEditTextDelegate instanceof EditTextAngleDelegate){
            ((EditTextAngleDelegate)mEditTextDelegate).checkSetInput();
        }
    }

    
    public boolean onTouchEvent(MotionEvent event) {
        // The delegate sees each touch first. Its result is ignored and the normal edit text
        // handling still runs.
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
        // Makes sure a key listener is installed first, preferring the one cached by an earlier
        // disable. For example, two calls with false keep the original listener cached, because
        // the second call restores it before caching it again.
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

    /**
     * Reports the type that was passed to setInputType.
     */
    @Override
    public int getInputType() {
        return super.getInputType();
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
     * Returns a new array one longer than the input, with the filter in the last slot; a null or
     * empty input gives a one-element array. Example: two filters in gives three out.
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
            // Returns the array unchanged if it already holds an EmojiCharacterFilter, so repeated
            // setFilters calls add at most one. On an exception the original array is returned
            // after printing the trace.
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
        // Trimmed, so text made only of spaces reads as an empty string.
        return getText() == null ? "" : getText().toString().trim();
    }

    /**
     * 设置值
     *
     * @param value
     */
    public void setTextValue(String value) {
        // Compares against the trimmed text. With "a " shown, setTextValue("a") does nothing and
        // leaves the trailing space.
        if (!getStringValue().equals(value)) {
            setText(value);
        }
    }

    /**
     * Unlike getStringValue, this does not trim, so text made only of spaces is not empty.
     */
    public boolean isEmpty() {
        Editable text = getText();
        if (text == null) {
            return true;
        }
        return text.toString().isEmpty();
    }

    /**
     * 设置输入框数据格式，格式变化时销毁旧代理并重新创建
     */
    public void setEditInputFormat(EditInputFormat editInputFormat){
        // A format change destroys the old delegate and proxy, builds new ones and forces a layout
        // pass on the new delegate. The same format only builds a delegate if none exists yet,
        // with no forced layout.
        if(mEditInputFormat != editInputFormat){
            mEditInputFormat = editInputFormat;

            if(mEditTextDelegate != null)
                mEditTextDelegate.destroy();
            if(mTextInputProxy != null)
                mTextInputProxy.destroy();
            mEditTextDelegate = createDelegate();
            mEditTextDelegate.onLayout(true);
        }else if(mEditTextDelegate == null){
            mEditTextDelegate = createDelegate();
        }
    }

    public AngleTextInputProxy getTempAngleTextInputProxy(){
        // Non-null only while the format is ANGLE.
        if(mTextInputProxy instanceof AngleTextInputProxy)
            return (AngleTextInputProxy) mTextInputProxy;
        return null;
    }

    public EditInputFormat getEditInputFormat(){
        return mEditInputFormat;
    }
}
