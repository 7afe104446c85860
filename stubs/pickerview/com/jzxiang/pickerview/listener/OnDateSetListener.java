// Stand-in for the TimePickerDialog library's OnDateSetListener (not served here), written from its callers.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    /** The user confirmed the time shown, in milliseconds since the epoch. */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
