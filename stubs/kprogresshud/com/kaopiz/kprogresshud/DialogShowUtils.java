// Stand-in for DialogShowUtils, a local addition to KProgressHUD that no published version has: shows a dialog
// without bringing back the hidden navigation bar (not focusable while showing, then immersive), written from
// its callers.
package com.kaopiz.kprogresshud;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class DialogShowUtils {

    private DialogShowUtils() {
    }

    /** Before show(): the window takes no focus, so showing it does not reveal the system bars. */
    public static void focusNotAle(Window window) {
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /** After show(): hides the navigation bar in sticky immersive mode. */
    @SuppressWarnings("deprecation")
    public static void hideNavigationBar(Window window) {
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /** After show(): the window takes focus again so its buttons and keys work. */
    public static void clearFocusNotAle(Window window) {
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
