// Stand-in for the KProgressHUD library's KProgressHUD (not served here): a plain working progress dialog
// (spinner or progress bar, label, custom view, cancel listener), written from its callers.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    /**
     * KProgressHUD's enum also has ANNULAR_DETERMINATE, which this stub lacks.
     */
    public enum Style {
        SPIN_INDETERMINATE, PIE_DETERMINATE, BAR_DETERMINATE
    }

    private final Context mContext;
    private Dialog mDialog;
    private Style mStyle = Style.SPIN_INDETERMINATE;
    private int mBackgroundColor = 0xB0000000;
    private int mWidthDp;
    private int mHeightDp;
    private String mLabel;
    private int mMaxProgress = 100;
    private int mProgress;
    private View mCustomView;
    private boolean mCancellable;
    private DialogInterface.OnCancelListener mCancelListener;
    private ProgressBar mProgressBar;

    private KProgressHUD(Context context) {
        mContext = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        mStyle = style;
        mCustomView = null;
        rebuild();
        return this;
    }

    public KProgressHUD setBackgroundColor(int color) {
        mBackgroundColor = color;
        rebuild();
        return this;
    }

    /** Size of the box in dp. */
    public KProgressHUD setSize(int width, int height) {
        mWidthDp = width;
        mHeightDp = height;
        rebuild();
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mLabel = label;
        rebuild();
        return this;
    }

    public KProgressHUD setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        if (mProgressBar != null) {
            mProgressBar.setMax(maxProgress);
        }
        return this;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
    }

    /** Shows view in place of the progress indicator. */
    public KProgressHUD setCustomView(View view) {
        mCustomView = view;
        rebuild();
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        mCancellable = cancellable;
        mCancelListener = null;
        applyCancel();
        return this;
    }

    /** Makes the dialog cancellable with back and calls listener when it is cancelled. */
    public KProgressHUD setCancellable(DialogInterface.OnCancelListener listener) {
        mCancellable = listener != null;
        mCancelListener = listener;
        applyCancel();
        return this;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Shows the dialog at once; this stub has no grace period, which KProgressHUD can set with
     * setGraceTime to delay showing.
     */
    public KProgressHUD show() {
        if (mDialog == null) {
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setDimAmount(0f);
                window.setGravity(Gravity.CENTER);
            }
            applyCancel();
            rebuild();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void applyCancel() {
        if (mDialog != null) {
            mDialog.setCancelable(mCancellable);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setOnCancelListener(mCancelListener);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    /** Lays out the box again from the current settings. */
    private void rebuild() {
        if (mDialog == null) {
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(mBackgroundColor);
        background.setCornerRadius(dp(10));
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackground(background);
        box.setPadding(dp(16), dp(16), dp(16), dp(16));
        if (mWidthDp > 0 && mHeightDp > 0) {
            box.setMinimumWidth(dp(mWidthDp));
            box.setMinimumHeight(dp(mHeightDp));
        }
        mProgressBar = null;
        View indicator = mCustomView;
        if (indicator == null) {
            // The spinner here is the platform ProgressBar, and PIE_DETERMINATE and
            // BAR_DETERMINATE both become a platform horizontal ProgressBar, whereas KProgressHUD
            // draws its own spinner, pie and bar views.
            if (mStyle == Style.SPIN_INDETERMINATE) {
                mProgressBar = new ProgressBar(mContext);
            } else {
                mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
                mProgressBar.setMax(mMaxProgress);
                mProgressBar.setProgress(mProgress);
                mProgressBar.setMinimumWidth(dp(100));
            }
            indicator = mProgressBar;
        }
        if (indicator.getParent() instanceof ViewGroup) {
            ((ViewGroup) indicator.getParent()).removeView(indicator);
        }
        box.addView(indicator, new LinearLayout.LayoutParams(
                mProgressBar != null && mStyle != Style.SPIN_INDETERMINATE ? dp(100) : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mLabel != null) {
            TextView label = new TextView(mContext);
            label.setText(mLabel);
            label.setTextColor(0xFFFFFFFF);
            label.setGravity(Gravity.CENTER);
            label.setPadding(0, dp(8), 0, 0);
            box.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        FrameLayout root = new FrameLayout(mContext);
        root.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mDialog.setContentView(root);
    }
}
