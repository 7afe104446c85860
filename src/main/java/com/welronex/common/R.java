package com.welronex.common;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int fade_in = 2130772006;
        public static final int fade_out = 2130772008;

        private anim() {
        }
    }

    public static final class array {
        public static final int area_code = 2130903040;
        public static final int area_name = 2130903041;

        private array() {
        }
    }

    public static final class attr {
        public static final int angleInputFormat = 2130968668;
        public static final int inputDataFormat = 2130969780;
        public static final int inputHint = 2130969781;
        public static final int inputSelectAllOnFocus = 2130969782;
        public static final int inputSingleLine = 2130969783;
        public static final int inputTextColor = 2130969784;
        public static final int inputTextMaxLength = 2130969785;
        public static final int inputTextSize = 2130969786;
        public static final int inputTextType = 2130969787;
        public static final int inputTextValue = 2130969788;
        public static final int inputTextViewStyle = 2130969789;
        public static final int showUnitDimen = 2130970754;
        public static final int sideItemHeight = 2130970756;
        public static final int sideItemSpacing = 2130970757;
        public static final int sidePressedTextBgColor = 2130970758;
        public static final int sidePressedTextColor = 2130970759;
        public static final int sideTextColor = 2130970762;
        public static final int sideTextSize = 2130970763;
        public static final int srInputType = 2130970792;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099773;
        public static final int colorBlueBg = 2131099775;
        public static final int colorDarkText = 2131099778;
        public static final int colorDivider = 2131099779;
        public static final int colorErrText = 2131099782;
        public static final int colorErrorBg = 2131099783;
        public static final int colorErrorBtn = 2131099784;
        public static final int colorErrorBtnPress = 2131099785;
        public static final int colorGrayBg = 2131099792;
        public static final int colorGrayBtn = 2131099793;
        public static final int colorGrayBtnPress = 2131099794;
        public static final int colorInputBg = 2131099795;
        public static final int colorLightDivider = 2131099796;
        public static final int colorLightGrayBg = 2131099797;
        public static final int colorMainBg = 2131099798;
        public static final int colorMainBtn = 2131099799;
        public static final int colorMainText = 2131099800;
        public static final int colorMainTextDark = 2131099801;
        public static final int colorMainTextHint = 2131099802;
        public static final int colorMainTextLight = 2131099803;
        public static final int colorPrimary = 2131099804;
        public static final int colorPrimaryDark = 2131099805;
        public static final int colorSelectText = 2131099806;
        public static final int colorSubText = 2131099807;
        public static final int colorSucText = 2131099808;
        public static final int colorTitleBarBg = 2131099809;
        public static final int colorUnSelectText = 2131099810;
        public static final int colorWhiteBg = 2131099811;
        public static final int navigationBarColor = 2131100447;
        public static final int statusBarColor = 2131100542;
        public static final int textPrimary = 2131100570;
        public static final int transparent = 2131100587;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dimen_2dp = 2131165468;
        public static final int dimen_5dp = 2131165469;
        public static final int dimen_8dp = 2131165470;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_splash = 2131230843;
        public static final int launcher_bg = 2131230918;

        private drawable() {
        }
    }

    public static final class id {
        public static final int AngleDMS = 2131296261;
        public static final int GeometryAngle = 2131296296;
        public static final int GeometryAngleTwo = 2131296297;
        public static final int GeometryGon = 2131296298;
        public static final int Geometry_Gon_Two = 2131296299;
        public static final int HeightAngle = 2131296304;
        public static final int LatitudeD = 2131296323;
        public static final int LatitudeDms = 2131296324;
        public static final int LatitudeNs = 2131296325;
        public static final int LatitudeS = 2131296326;
        public static final int LongitudeD = 2131296328;
        public static final int LongitudeDms = 2131296329;
        public static final int LongitudeEw = 2131296330;
        public static final int LongitudeS = 2131296331;
        public static final int Normal = 2131296344;
        public static final int angle = 2131296463;
        public static final int clear = 2131296586;
        public static final int flRoot = 2131296742;
        public static final int lengthHorizontalUnit = 2131296926;
        public static final int lengthVerticalUnit = 2131296927;
        public static final int llRoot = 2131296948;
        public static final int none = 2131297095;
        public static final int normal = 2131297096;
        public static final int password = 2131297129;
        public static final int tvCancel = 2131297478;
        public static final int tvHint = 2131297517;
        public static final int tvSure = 2131297576;
        public static final int unit = 2131297637;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_page = 2131492893;
        public static final int layout_no_data = 2131493019;
        public static final int pop_loading = 2131493109;
        public static final int pop_simple_screenshot = 2131493115;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int common_et_clear = 2131689504;
        public static final int common_ic_arrow_right = 2131689506;
        public static final int common_ic_nav_back = 2131689507;
        public static final int no_data = 2131689629;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int apk_download = 2131886134;
        public static final int apk_downloading_format = 2131886135;
        public static final int area_unit_ft2 = 2131886140;
        public static final int area_unit_ha = 2131886141;
        public static final int area_unit_km2 = 2131886142;
        public static final int area_unit_m2 = 2131886143;
        public static final int date_format_ddmmyyyy = 2131886277;
        public static final int date_format_ddmyy = 2131886278;
        public static final int date_format_yyyymmdd = 2131886279;
        public static final int distance_unit_ft = 2131886350;
        public static final int distance_unit_km = 2131886351;
        public static final int distance_unit_m = 2131886352;
        public static final int distance_unit_mi = 2131886353;
        public static final int download_failed = 2131886357;
        public static final int loading = 2131886453;
        public static final int login_err = 2131886466;
        public static final int network_err = 2131886665;
        public static final int no_data = 2131886671;
        public static final int no_map_app = 2131886674;
        public static final int page_err = 2131886689;
        public static final int speed_unit_kmh = 2131886885;
        public static final int speed_unit_mph = 2131886886;
        public static final int speed_unit_ms = 2131886887;
        public static final int srl_footer_failed = 2131886890;
        public static final int start_update = 2131886906;
        public static final int temperature_unit_c = 2131886927;
        public static final int temperature_unit_f = 2131886928;
        public static final int temperature_unit_k = 2131886929;
        public static final int updating = 2131886973;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951629;
        public static final int AppTheme_Launcher = 2131951630;
        public static final int Transparent = 2131952456;
        public static final int TransparentTheme = 2131952457;
        public static final int XUILayout = 2131952849;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AngleEditTextView_angleInputFormat = 0;
        public static final int AngleEditTextView_inputDataFormat = 1;
        public static final int AngleEditTextView_inputHint = 2;
        public static final int AngleEditTextView_inputSelectAllOnFocus = 3;
        public static final int AngleEditTextView_inputSingleLine = 4;
        public static final int AngleEditTextView_inputTextColor = 5;
        public static final int AngleEditTextView_inputTextMaxLength = 6;
        public static final int AngleEditTextView_inputTextSize = 7;
        public static final int AngleEditTextView_inputTextType = 8;
        public static final int AngleEditTextView_inputTextValue = 9;
        public static final int AngleEditTextView_inputTextViewStyle = 10;
        public static final int AngleEditTextView_showUnitDimen = 11;
        public static final int[] AngleEditTextView = {R.attr.angleInputFormat, R.attr.inputDataFormat, R.attr.inputHint, R.attr.inputSelectAllOnFocus, R.attr.inputSingleLine, R.attr.inputTextColor, R.attr.inputTextMaxLength, R.attr.inputTextSize, R.attr.inputTextType, R.attr.inputTextValue, R.attr.inputTextViewStyle, R.attr.showUnitDimen};
        public static final int SideBarView_sideItemHeight = 0;
        public static final int SideBarView_sideItemSpacing = 1;
        public static final int SideBarView_sidePressedTextBgColor = 2;
        public static final int SideBarView_sidePressedTextColor = 3;
        public static final int SideBarView_sideTextColor = 4;
        public static final int SideBarView_sideTextSize = 5;
        public static final int[] SideBarView = {R.attr.sideItemHeight, R.attr.sideItemSpacing, R.attr.sidePressedTextBgColor, R.attr.sidePressedTextColor, R.attr.sideTextColor, R.attr.sideTextSize};
        public static final int SuperRowTextView_srInputType = 0;
        public static final int[] SuperRowTextView = {R.attr.srInputType};

        private styleable() {
        }
    }
}
