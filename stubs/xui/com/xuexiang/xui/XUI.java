// Stand-in for the XUI library's XUI entry class (not served here): holds the application context and the
// default typeface, written from its callers.
package com.xuexiang.xui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;

public final class XUI {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;
    private static Typeface sDefaultTypeface;

    private XUI() {
    }

    /** Keeps the application context; UIConfig.getInstance calls this with the one it is given. */
    static void init(Context context) {
        if (sContext == null && context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The application context; falls back to the current application when nothing called init. */
    public static Context getContext() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                init((Context) app);
            } catch (Exception ignored) {
            }
        }
        return sContext;
    }

    /** The typeface set for the whole UI, or null when the system font is used. */
    public static Typeface getDefaultTypeface() {
        return sDefaultTypeface;
    }
}
