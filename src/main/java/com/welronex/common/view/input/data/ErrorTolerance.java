/*
 * Sets tolerances in metres and derives matching angular tolerances from them, using one
 * arc-minute per 1852 m. Each LENGTH value is the number of decimals needed to show its tolerance,
 * taken as ceil(log10(1/tolerance)).
 */
package com.welronex.common.view.input.data;

/**
 * 容差常量
 */
public class ErrorTolerance {
    public static final double TOLERANCE_BUFFER = 1E-6; // 米
    public static final double TOLERANCE_CRD = 1E-5;  // 米
    /**
     * 一海里为1852m，约对应地理上的一角分
     */
    public static final double RAD_M = Math.toRadians(1 / 60. ) / 1852.;
    public static final double TOLERANCE_RAD = TOLERANCE_CRD * RAD_M; // 弧度

    public static final double  TOLERANCE_DEGREE = Math.toDegrees(TOLERANCE_RAD);
    /**
     * TOLERANCE_SEC is 1e-5 × 60 / 1852 ≈ 3.24e-7 seconds. LENGTH_SEC is then ceil(6.49) = 7,
     * which Angle uses as its default seconds decimals.
     */
    public static final double  TOLERANCE_SEC = 3600 * ErrorTolerance.TOLERANCE_DEGREE;

    public static final int LENGTH_CRD = (int) (Math.ceil(Math.log10(1 / ErrorTolerance.TOLERANCE_CRD)));
    public static final int LENGTH_DEGREE = (int) (Math.ceil(Math.log10(1/TOLERANCE_DEGREE)));
    public static final int LENGTH_SEC = (int) (Math.ceil(Math.log10(1/TOLERANCE_SEC)));
}
