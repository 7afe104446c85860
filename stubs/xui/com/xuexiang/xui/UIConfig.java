// Stand-in for the XUI library's UIConfig (not served here): the app-wide settings holder, written from its callers.
package com.xuexiang.xui;

import android.content.Context;

import com.xuexiang.xui.widget.statelayout.StateLayoutConfig;

public final class UIConfig {

    private static volatile UIConfig sInstance;

    private StateLayoutConfig mStateLayoutConfig;

    private UIConfig(Context context) {
        XUI.init(context);
    }

    public static UIConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UIConfig.class) {
                if (sInstance == null) {
                    sInstance = new UIConfig(context);
                }
            }
        }
        return sInstance;
    }

    /** The settings every StatefulLayout starts from. */
    public UIConfig setStatefulLayoutConfig(StateLayoutConfig config) {
        mStateLayoutConfig = config;
        return this;
    }

    /** The StatefulLayout settings without a context, or null before getInstance was first called. */
    public static StateLayoutConfig currentStateLayoutConfig() {
        UIConfig config = sInstance;
        return config != null ? config.mStateLayoutConfig : null;
    }
}
