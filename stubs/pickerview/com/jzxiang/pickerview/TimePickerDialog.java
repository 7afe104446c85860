// Stand-in for the TimePickerDialog library's TimePickerDialog (not served here): a plain working bottom dialog
// with year/month/day/hour/minute wheels (platform NumberPickers) kept within the minimum and maximum, returning
// the chosen time to its listener; written from its callers.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private OnDateSetListener mCallBack;
    private String mCancelText = "Cancel";
    private String mSureText = "OK";
    private String mTitle = "";
    private final String[] mUnits = {"", "", "", "", ""};
    private boolean mCyclic = true;
    private long mMinMillis;
    private long mMaxMillis;
    private long mCurrentMillis = System.currentTimeMillis();
    private int mThemeColor = 0xFF299EE3;
    private int mNormalColor = 0xFF999999;
    private int mSelectorColor = 0xFF404040;
    private int mTextSizeSp = 12;

    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];

    public TimePickerDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildContent(context));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private View buildContent(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setBackgroundColor(mThemeColor);
        TextView cancel = toolbarText(context, mCancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = toolbarText(context, mTitle);
        title.setGravity(Gravity.CENTER);
        TextView sure = toolbarText(context, mSureText);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long millis = readPickers();
                if (mCallBack != null) {
                    mCallBack.onDateSet(TimePickerDialog.this, millis);
                }
                dismiss();
            }
        });
        toolbar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(context, 48)));
        toolbar.addView(title, new LinearLayout.LayoutParams(0, dp(context, 48), 1f));
        toolbar.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(context, 48)));
        root.addView(toolbar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Below Android Q the wheels keep the platform text colour and size, so the builder's
            // selector colour and text size reach the wheels only from Q on, whereas the library
            // applies them on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextColor(mSelectorColor);
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp + 4,
                        context.getResources().getDisplayMetrics()));
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker view, int oldVal, int newVal) {
                    showMillis(readPickers());
                }
            });
            mPickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView unit = new TextView(context);
            unit.setText(mUnits[i]);
            // The normal colour is used only for these unit labels; unselected wheel values keep
            // NumberPicker's own look, unlike the library, where this colour paints the wheel
            // items that are not selected.
            unit.setTextColor(mNormalColor);
            unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
            wheels.addView(unit);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        showMillis(mCurrentMillis);
        return root;
    }

    private TextView toolbarText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(context, 16), 0, dp(context, 16), 0);
        return view;
    }

    private long clamp(long millis) {
        if (mMinMillis > 0 && millis < mMinMillis) {
            millis = mMinMillis;
        }
        if (mMaxMillis > 0 && millis > mMaxMillis) {
            millis = mMaxMillis;
        }
        return millis;
    }

    /** The time the wheels show, kept within the bounds; seconds are dropped. */
    private long readPickers() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mPickers[0].getValue(), mPickers[1].getValue() - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(mPickers[2].getValue(), maxDay));
        calendar.set(Calendar.HOUR_OF_DAY, mPickers[3].getValue());
        calendar.set(Calendar.MINUTE, mPickers[4].getValue());
        return clamp(calendar.getTimeInMillis());
    }

    /** Sets every wheel's range from the bounds and the fields above it, then its value. */
    private void showMillis(long millis) {
        millis = clamp(millis);
        Calendar value = Calendar.getInstance();
        value.setTimeInMillis(millis);
        Calendar min = null;
        Calendar max = null;
        if (mMinMillis > 0) {
            min = Calendar.getInstance();
            min.setTimeInMillis(mMinMillis);
        }
        if (mMaxMillis > 0) {
            max = Calendar.getInstance();
            max.setTimeInMillis(mMaxMillis);
        }
        boolean atMin = min != null;
        boolean atMax = max != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int low = value.getActualMinimum(field) + offset;
            int high = value.getActualMaximum(field) + offset;
            if (field == Calendar.YEAR) {
                low = min != null ? min.get(field) : value.get(field) - 50;
                high = max != null ? max.get(field) : value.get(field) + 50;
            } else {
                if (atMin) {
                    low = min.get(field) + offset;
                }
                if (atMax) {
                    high = max.get(field) + offset;
                }
            }
            int current = value.get(field) + offset;
            NumberPicker picker = mPickers[i];
            picker.setMinValue(low);
            picker.setMaxValue(high);
            picker.setValue(current);
            picker.setWrapSelectorWheel(mCyclic);
            atMin = atMin && current == min.get(field) + offset;
            atMax = atMax && current == max.get(field) + offset;
        }
    }

    public static class Builder {
        private final TimePickerDialog mDialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            mDialog.mCallBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            mDialog.mCancelText = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            mDialog.mSureText = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            mDialog.mTitle = text;
            return this;
        }

        public Builder setYearText(String text) {
            mDialog.mUnits[0] = text;
            return this;
        }

        public Builder setMonthText(String text) {
            mDialog.mUnits[1] = text;
            return this;
        }

        public Builder setDayText(String text) {
            mDialog.mUnits[2] = text;
            return this;
        }

        public Builder setHourText(String text) {
            mDialog.mUnits[3] = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            mDialog.mUnits[4] = text;
            return this;
        }

        /** Whether a wheel wraps round from its last value to its first. */
        public Builder setCyclic(boolean cyclic) {
            mDialog.mCyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            mDialog.mMinMillis = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            mDialog.mMaxMillis = millis;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            mDialog.mCurrentMillis = millis;
            return this;
        }

        public Builder setThemeColor(int color) {
            mDialog.mThemeColor = color;
            return this;
        }

        /** Only Type.ALL exists here: all five wheels. */
        public Builder setType(Type type) {
            // The argument is ignored, so every dialog shows all five wheels; in the library the
            // type chooses which wheels appear.
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            mDialog.mNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            mDialog.mSelectorColor = color;
            return this;
        }

        /** Wheel text size in sp. */
        public Builder setWheelItemTextSize(int size) {
            mDialog.mTextSizeSp = size;
            return this;
        }

        public TimePickerDialog build() {
            return mDialog;
        }
    }
}
