/*
 * Groups int-coded enums for solution status, point source and coordinate order. Each enum maps
 * stored ints back to constants with a linear scan over values(). An unknown int gives a default
 * constant instead of an error.
 */
package com.welronex.common.view.input.data;

public class Enums
{
    /**
     * 解状态定义
     * 以ValueIndex的属性为准
     */
    public enum SolutionStatus
    {
        SS_Single(0, 0),//单点
        SS_Float(1, 2),//浮点
        SS_Fix(2, 3),//固定解
        SS_SBAS(3, 1),//差分(SBAS)
        SS_UNKNOWN(4, -1),//未知
        SS_RTD(5, 4),//RTD
        SS_EXCEPTION(6, 5);//异常

        @Deprecated
        private final int mValue; // 状态值
        /**
         * Follows declaration order; the other code, mValue, is a separate numbering, for example
         * SS_Float has index 1 and value 2.
         */
        private final int mValueIndex; // 序号值

        SolutionStatus(int valueIndex, int value) {
            this.mValueIndex = valueIndex;
            this.mValue = value;
        }

        /**
         * Example: index 3 gives SS_SBAS, while getEnumByStatus(3) gives SS_Fix, so the two
         * lookups must not be swapped.
         */
        public static SolutionStatus getByValueIndex(int valueIndex) {
            for (SolutionStatus up : SolutionStatus.values()) {
                if (up.getValueIndex() == valueIndex) {
                    return up;
                }
            }
            // An unmatched index falls back to SS_UNKNOWN, whose own index is 4.
            return SS_UNKNOWN;
        }

        /**
         * Matches the second constructor argument; -1 and any unmatched value both return
         * SS_UNKNOWN.
         */
        public static SolutionStatus getEnumByStatus(int value) {
            for (SolutionStatus up : SolutionStatus.values()) {
                if (up.getValue() == value) {
                    return up;
                }
            }
            return SS_UNKNOWN;
        }

        public int getValue() {
            return mValue;
        }

        public int getValueIndex() {
            return mValueIndex;
        }
    }

    /**
     * 点来源
     */
    public enum Source
    {
        S_Survey(0),
        S_Enter(1),
        S_Import(2),
        S_Calc(3),//计算点
        S_MapSelection(4),//地图选点
        S_NetWork(5),
        S_RoadControl(6),
        S_AverageSurvey(7), //平均后的测量点
        S_TS_SURVEY(8),//全站仪测量点
        S_TS_AverageSurvey(9),//全站仪测量点平均后的点
        S_Temp(10),//临时点
        ;

        final int mValue;

        Source(int value) {
            mValue = value;
        }

        public static Source getByValue(int value) {
            for (Source source : Source.values()) {
                if (source.getValue() == value) {
                    return source;
                }
            }
            // An unmatched value becomes S_Survey.
            return S_Survey;
        }

        /**
         * 非gps测量点
         */
        public static Source[] getNotSurveySource() {
            // Builds a new array on each call. S_Survey, S_TS_SURVEY and S_Temp are left out, so
            // S_Temp is neither a survey point nor in this set.
            return new Source[] {S_Enter, S_Import, S_Calc, S_AverageSurvey, S_TS_AverageSurvey,
                    S_MapSelection, S_NetWork, S_RoadControl};
        }

        /**
         * Linear scan of getNotSurveySource; true for eight of the eleven constants.
         */
        public boolean isNotSurvey() {
            final Source[] sources = getNotSurveySource();
            for (Source source : sources) {
                if (source == this) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Counts only GPS survey points and their averages; the total-station counterparts are
         * excluded.
         */
        public boolean isSurveyOrAverage() {
            return this == S_AverageSurvey || this == S_Survey;
        }

        public boolean isSurveyPoint() {
            return this == S_Survey || this == S_TS_SURVEY;
        }

        public boolean isTsSurvey() {
            return this == S_TS_AverageSurvey || this == S_TS_SURVEY;
        }

        public boolean isAverage() {
            return this == S_AverageSurvey;
        }

        /**
         * S_Enter 和 S_RoadControl 均属于输入类型
         */
        public static boolean isEnterType(Source option) {
            // A null option counts as not being an enter type.
            if (null == option) {
                return false;
            }
            return option == S_Enter || option == S_RoadControl;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * 坐标
     */
    public enum Coordinates {
        NE(0),
        EN(1),
        ;

        int mValue;

        public int getValue() {
            return mValue;
        }

        Coordinates(int value) {
            mValue = value;
        }

        public static Coordinates fromValue(int value) {
            for (Coordinates coordinates : Coordinates.values()) {
                if (coordinates.getValue() == value) {
                    return coordinates;
                }
            }
            // An unmatched value falls back to NE.
            return NE;
        }
    }
}
