// Stand-in for the XQRCode library's XQRCode entry class (not served here): makes the capture fragment and
// decodes QR pictures, written from its callers.
package com.xuexiang.xqrcode;

import android.graphics.Bitmap;

import androidx.annotation.LayoutRes;

import com.xuexiang.xqrcode.ui.CaptureFragment;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

public final class XQRCode {

    private XQRCode() {
    }

    /**
     * A capture fragment showing layoutId (a SurfaceView preview and a ViewfinderView).
     *
     * @param isContinuousScan whether scanning goes on after a code was read
     * @param scanInterval     pause in milliseconds before the next scan
     */
    public static CaptureFragment getCaptureFragment(@LayoutRes int layoutId, boolean isContinuousScan,
                                                     long scanInterval) {
        return CaptureFragment.newInstance(layoutId, isContinuousScan, scanInterval);
    }

    /** Decodes the QR code in bitmap and reports to callback. */
    public static void analyzeQRCode(Bitmap bitmap, QRCodeAnalyzeUtils.AnalyzeCallback callback) {
        QRCodeAnalyzeUtils.analyzeBitmap(bitmap, callback);
    }
}
