/*
 * Chooses longitude (E/W) or latitude (N/S) output in Angle.
 */
package com.welronex.common.view.input.data;

/**
 * 经纬度类型
 */
public enum BlFormat {
    LONGITUDE,
    LATITUDE
}
