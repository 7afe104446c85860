/*
 * Text watcher base class that implements the before-change and on-change callbacks as no-ops,
 * which leaves afterTextChanged abstract. It also stores a blocking flag that subclasses or
 * callers can query.
 */
package com.welronex.common.view.input.listener;

import android.text.TextWatcher;

public abstract class AngleAfterTextChangedWatcher implements TextWatcher {
    private boolean mBlocking = false;

    /**
     * Returns the previous flag value, so a caller can put it back after blocking for a while.
     */
    public boolean setBlocking(boolean b) {
        boolean old = mBlocking;
        mBlocking = b;
        return old;
    }

    public boolean isBlocking() {
        return mBlocking;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

}
