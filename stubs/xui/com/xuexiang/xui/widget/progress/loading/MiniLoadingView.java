// Stand-in for the XUI library's MiniLoadingView (not served here): a small spinner of twelve fading spokes
// that turns while it is shown, written from its callers.
package com.xuexiang.xui.widget.progress.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class MiniLoadingView extends View {

    private static final int LINE_COUNT = 12;
    private static final long FRAME_MILLIS = 80L;
    private static final int DEFAULT_COLOR = 0xFF999999;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDefaultSize;
    private int mStep;

    public MiniLoadingView(Context context) {
        this(context, null);
    }

    public MiniLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The size falls back to a fixed 32dp and the colour is always grey, with layout
        // attributes ignored, while the library's view reads its size and colour from attributes.
        mDefaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                getResources().getDisplayMetrics());
        mPaint.setColor(DEFAULT_COLOR);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mDefaultSize, widthMeasureSpec),
                resolveSize(mDefaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        if (size == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setStrokeWidth(size / 12f);
        canvas.save();
        canvas.rotate(mStep * 360f / LINE_COUNT, cx, cy);
        for (int i = 0; i < LINE_COUNT; i++) {
            mPaint.setAlpha(255 * (i + 1) / LINE_COUNT);
            canvas.drawLine(cx, cy - size / 2f + size / 12f, cx, cy - size / 4f, mPaint);
            canvas.rotate(360f / LINE_COUNT, cx, cy);
        }
        canvas.restore();
        if (isShown()) {
            mStep = (mStep + 1) % LINE_COUNT;
            postInvalidateDelayed(FRAME_MILLIS);
        }
    }
}
