// Stand-in for the XUI library's ViewUtils (not served here): applies XUI's default typeface to a view tree,
// written from its callers.
package com.xuexiang.xui.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xuexiang.xui.XUI;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** Sets XUI's default typeface on every TextView under view; does nothing while none is set. */
    public static void setViewsFont(View view) {
        Typeface typeface = XUI.getDefaultTypeface();
        if (typeface == null || view == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewsFont(group.getChildAt(i));
            }
        }
    }
}
