/*
 * Lists input display formats, each tied to a fixed int code, so that a format can be stored as a
 * number and restored through getFormat.
 */
package com.welronex.common.view.input.data;

/**
 * 输入的格式
 */
public enum EditInputFormat {

    /**
     * 正常显示的格式
     */
    NORMAL(0),

    /**
     * 正常显示的数值格式，带单位
     */
    NORMAL_UNIT(1),

    /**
     * 水平长度单位
     */
    LENGTH_HORIZONTAL_UNIT(2),

    /**
     * 垂直长度单位
     */
    LENGTH_VERTICAL_UNIT(3),

    /**
     * 角度
     */
    ANGLE(4),
    ;

    private final int mType;

    EditInputFormat(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }

    public static EditInputFormat getFormat(int type) {
        for (EditInputFormat format : EditInputFormat.values()) {
            if (format.getType() == type) {
                return format;
            }
        }
        // An unknown code such as 9 falls back to NORMAL instead of failing.
        return EditInputFormat.NORMAL;
    }

    /**
     * Only the horizontal and vertical length formats count.
     */
    public boolean isLengthUnitFormat() {
        return this == EditInputFormat.LENGTH_HORIZONTAL_UNIT ||
                this == EditInputFormat.LENGTH_VERTICAL_UNIT;
    }
}
