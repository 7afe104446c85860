// Stand-in for the XUI library's CountDownButton (not served here): a Button that counts the seconds down while
// disabled and re-enables itself at the end, written from its callers.
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

public class CountDownButton extends Button {

    private static final long COUNT_DOWN_MILLIS = 60_000L;
    private static final long INTERVAL_MILLIS = 1_000L;

    private String mCountDownFormat = "%ds";
    private boolean mEnableCountDown = true;
    private CharSequence mNormalText;
    private CountDownTimer mTimer;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Text shown while counting; %d takes the seconds left. */
    public CountDownButton setCountDownFormat(String format) {
        mCountDownFormat = format;
        return this;
    }

    /** With false, startCountDown does nothing. */
    public CountDownButton setEnableCountDown(boolean enable) {
        mEnableCountDown = enable;
        return this;
    }

    /** Disables the button and shows the seconds left until it is enabled again with its former text. */
    public void startCountDown() {
        if (!mEnableCountDown) {
            return;
        }
        if (mTimer != null) {
            cancelTimer();
        } else {
            mNormalText = getText();
        }
        setEnabled(false);
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(String.format(mCountDownFormat, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                mTimer = null;
                restore();
            }
        };
        setText(String.format(mCountDownFormat, COUNT_DOWN_MILLIS / 1000));
        mTimer.start();
    }

    /** Stops a running count and gives the button back its text and its enabled state. */
    public void cancelCountDown() {
        if (mTimer != null) {
            cancelTimer();
            restore();
        }
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void restore() {
        if (mNormalText != null) {
            setText(mNormalText);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
