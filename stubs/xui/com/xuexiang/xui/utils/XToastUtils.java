// Stand-in for the XUI library's XToastUtils (not served here): short toasts on the application context, shown on
// the main thread from whichever thread calls, written from its callers.
package com.xuexiang.xui.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.xuexiang.xui.XUI;

public final class XToastUtils {

    private XToastUtils() {
    }

    public static void toast(@StringRes int resId) {
        toast(XUI.getContext().getString(resId));
    }

    public static void toast(CharSequence message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(XUI.getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> toast(message));
        }
    }
}
