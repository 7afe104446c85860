// Stand-in for the TimePickerDialog library's Type (not served here): which wheels the dialog shows, written from
// its callers.
package com.jzxiang.pickerview.data;

public enum Type {
    /** Year, month, day, hour and minute. */
    ALL
}
