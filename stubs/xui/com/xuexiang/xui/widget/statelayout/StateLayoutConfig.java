// Stand-in for the XUI library's StateLayoutConfig (not served here): the texts and pictures a StatefulLayout
// shows in its empty, error and offline states, written from its callers.
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class StateLayoutConfig {

    private final Context mContext;
    private int mEmptyMessageRes;
    private int mEmptyImageRes;

    public StateLayoutConfig(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public int getEmptyMessageRes() {
        return mEmptyMessageRes;
    }

    public void setEmptyMessageRes(@StringRes int emptyMessageRes) {
        mEmptyMessageRes = emptyMessageRes;
    }

    public int getEmptyImageRes() {
        return mEmptyImageRes;
    }

    public void setEmptyImageRes(@DrawableRes int emptyImageRes) {
        mEmptyImageRes = emptyImageRes;
    }

    /** The empty-state message, or null when none is set. */
    CharSequence getEmptyMessage() {
        return mEmptyMessageRes != 0 ? mContext.getText(mEmptyMessageRes) : null;
    }
}
