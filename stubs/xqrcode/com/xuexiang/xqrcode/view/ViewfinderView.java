// Stand-in for the XQRCode library's ViewfinderView (not served here): dims the preview outside a square scan
// frame and sweeps a scan line through it, written from its callers.
package com.xuexiang.xqrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.xuexiang.xqrcode.camera.CameraManager;

public class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF299EE3;
    private static final long FRAME_MILLIS = 16L;
    private static final int LINE_STEP = 6;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrame = new Rect();
    private int mLineTop = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet goes only to View, and this stub reads no styled attributes. XQRCode's
     * ViewfinderView instead takes its inner frame size, corner colour and scan-line settings from
     * attributes.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void computeFrame() {
        int side = Math.min(getWidth(), getHeight()) * 3 / 5;
        int left = (getWidth() - side) / 2;
        int top = CameraManager.FRAME_MARGIN_TOP >= 0 ? CameraManager.FRAME_MARGIN_TOP : (getHeight() - side) / 2;
        mFrame.set(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        computeFrame();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, getWidth(), mFrame.top, mPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right, mFrame.top, getWidth(), mFrame.bottom, mPaint);
        canvas.drawRect(0, mFrame.bottom, getWidth(), getHeight(), mPaint);

        mPaint.setColor(FRAME_COLOR);
        int corner = mFrame.width() / 10;
        int thick = Math.max(4, corner / 6);
        canvas.drawRect(mFrame.left, mFrame.top, mFrame.left + corner, mFrame.top + thick, mPaint);
        canvas.drawRect(mFrame.left, mFrame.top, mFrame.left + thick, mFrame.top + corner, mPaint);
        canvas.drawRect(mFrame.right - corner, mFrame.top, mFrame.right, mFrame.top + thick, mPaint);
        canvas.drawRect(mFrame.right - thick, mFrame.top, mFrame.right, mFrame.top + corner, mPaint);
        canvas.drawRect(mFrame.left, mFrame.bottom - thick, mFrame.left + corner, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.left, mFrame.bottom - corner, mFrame.left + thick, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right - corner, mFrame.bottom - thick, mFrame.right, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right - thick, mFrame.bottom - corner, mFrame.right, mFrame.bottom, mPaint);

        if (mLineTop < mFrame.top || mLineTop > mFrame.bottom - thick) {
            mLineTop = mFrame.top;
        }
        canvas.drawRect(mFrame.left + thick, mLineTop, mFrame.right - thick, mLineTop + thick / 2f, mPaint);
        mLineTop += LINE_STEP;
        if (isShown()) {
            postInvalidateDelayed(FRAME_MILLIS, mFrame.left, mFrame.top, mFrame.right, mFrame.bottom);
        }
    }
}
