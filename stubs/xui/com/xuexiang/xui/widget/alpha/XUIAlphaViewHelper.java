// Stand-in for the XUI library's alpha helper (not served here): dims a view while it is pressed or disabled,
// written from the callers of the XUIAlpha* views.
package com.xuexiang.xui.widget.alpha;

import android.view.View;

final class XUIAlphaViewHelper {

    private static final float PRESSED_ALPHA = 0.5f;
    private static final float DISABLED_ALPHA = 0.5f;

    private XUIAlphaViewHelper() {
    }

    /** Alpha for the view's current pressed and enabled state. */
    static void update(View view) {
        if (!view.isEnabled()) {
            view.setAlpha(DISABLED_ALPHA);
        } else {
            view.setAlpha(view.isPressed() && view.isClickable() ? PRESSED_ALPHA : 1f);
        }
    }
}
