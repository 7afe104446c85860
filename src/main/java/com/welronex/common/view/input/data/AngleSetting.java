/*
 * Supplies the degree, minute and second marks that Angle puts between the parts of its text,
 * through a single replaceable ISetting held in a static field. The default gives °, ′ and ″ for
 * DS_STANDARD, and for any other splitter it gives ":" twice and an empty second mark.
 */
package com.welronex.common.view.input.data;

public class AngleSetting {
    public interface ISetting
    {
        String getDegreeChar(Angle.DmsSpliter ds);
        String getMinuteChar(Angle.DmsSpliter ds);
        String getSecondChar(Angle.DmsSpliter ds);
    }

    private static ISetting sSetting = new ISetting(){
        @Override
        public String getDegreeChar(Angle.DmsSpliter ds) {
            return ds == Angle.DmsSpliter.DS_STANDARD ? "°" : ":";
        }

        @Override
        public String getMinuteChar(Angle.DmsSpliter ds) {
            return ds == Angle.DmsSpliter.DS_STANDARD ? "′" : ":";
        }

        @Override
        public String getSecondChar(Angle.DmsSpliter ds) {
            return ds == Angle.DmsSpliter.DS_STANDARD ? "″" : "";
        }
    };

    public static String getDegreeChar(Angle.DmsSpliter ds) {
        return sSetting.getDegreeChar(ds);
    }

    public static String getMinuteChar(Angle.DmsSpliter ds) {
        return sSetting.getMinuteChar(ds);
    }

    public static String getSecondChar(Angle.DmsSpliter ds) {
        return sSetting.getSecondChar(ds);
    }

    /**
     * Replaces the marks process-wide for all later Angle formatting; passing null makes the later
     * getters throw NullPointerException.
     */
    public static void setSetting(ISetting setting) {
        sSetting = setting;
    }
}
