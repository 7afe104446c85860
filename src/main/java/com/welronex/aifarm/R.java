package com.welronex.aifarm;

public final class R {
  private R() {}

  public static final class animator {
    private animator() {}

    public static final int fastscroll__default_hide = 0x7f020003;

    public static final int fastscroll__default_show = 0x7f020004;
  }

  public static final class attr {
    private attr() {}

    public static final int ccpDialog_allowSearch = 0x7f040250;

    public static final int ccpDialog_background = 0x7f040251;

    public static final int ccpDialog_backgroundColor = 0x7f040252;

    public static final int ccpDialog_cornerRadius = 0x7f040253;

    public static final int ccpDialog_fastScroller_bubbleColor = 0x7f040254;

    public static final int ccpDialog_fastScroller_bubbleTextAppearance = 0x7f040255;

    public static final int ccpDialog_fastScroller_handleColor = 0x7f040256;

    public static final int ccpDialog_initialScrollToSelection = 0x7f040257;

    public static final int ccpDialog_keyboardAutoPopup = 0x7f040258;

    public static final int ccpDialog_rippleEnable = 0x7f040259;

    public static final int ccpDialog_searchEditTextTint = 0x7f04025a;

    public static final int ccpDialog_showCloseIcon = 0x7f04025b;

    public static final int ccpDialog_showFastScroller = 0x7f04025c;

    public static final int ccpDialog_showFlag = 0x7f04025d;

    public static final int ccpDialog_showNameCode = 0x7f04025e;

    public static final int ccpDialog_showPhoneCode = 0x7f04025f;

    public static final int ccpDialog_showTitle = 0x7f040260;

    public static final int ccpDialog_textColor = 0x7f040261;

    public static final int ccp_areaCodeDetectedCountry = 0x7f040262;

    public static final int ccp_arrowColor = 0x7f040263;

    public static final int ccp_arrowSize = 0x7f040264;

    public static final int ccp_autoDetectCountry = 0x7f040265;

    public static final int ccp_autoDetectLanguage = 0x7f040266;

    public static final int ccp_autoFormatNumber = 0x7f040267;

    public static final int ccp_clickable = 0x7f040268;

    public static final int ccp_contentColor = 0x7f040269;

    public static final int ccp_countryAutoDetectionPref = 0x7f04026a;

    public static final int ccp_countryPreference = 0x7f04026b;

    public static final int ccp_customMasterCountries = 0x7f04026c;

    public static final int ccp_defaultLanguage = 0x7f04026d;

    public static final int ccp_defaultNameCode = 0x7f04026e;

    public static final int ccp_defaultPhoneCode = 0x7f04026f;

    public static final int ccp_excludedCountries = 0x7f040270;

    public static final int ccp_flagBorderColor = 0x7f040271;

    public static final int ccp_hintExampleNumber = 0x7f040272;

    public static final int ccp_hintExampleNumberType = 0x7f040273;

    public static final int ccp_internationalFormattingOnly = 0x7f040274;

    public static final int ccp_padding = 0x7f040275;

    public static final int ccp_rememberLastSelection = 0x7f040276;

    public static final int ccp_rippleEnable = 0x7f040277;

    public static final int ccp_selectionMemoryTag = 0x7f040278;

    public static final int ccp_showArrow = 0x7f040279;

    public static final int ccp_showFlag = 0x7f04027a;

    public static final int ccp_showFullName = 0x7f04027b;

    public static final int ccp_showNameCode = 0x7f04027c;

    public static final int ccp_showPhoneCode = 0x7f04027d;

    public static final int ccp_textGravity = 0x7f04027e;

    public static final int ccp_textSize = 0x7f04027f;

    public static final int ccp_useDummyEmojiForPreview = 0x7f040280;

    public static final int ccp_useFlagEmoji = 0x7f040281;

    public static final int fastscroll__bubbleColor = 0x7f04040e;

    public static final int fastscroll__bubbleTextAppearance = 0x7f04040f;

    public static final int fastscroll__handleColor = 0x7f040410;

    public static final int fastscroll__style = 0x7f040411;

    public static final int hint = 0x7f04045f;

    public static final int isCustom = 0x7f0404bf;

    public static final int layoutType = 0x7f0404ff;

    public static final int leftLayoutBackground = 0x7f040551;

    public static final int lineActiveColor = 0x7f040556;

    public static final int lineInActiveColor = 0x7f040558;

    public static final int lineWidth = 0x7f04055a;

    public static final int markActive = 0x7f04059d;

    public static final int markCurrent = 0x7f04059e;

    public static final int markEnd = 0x7f04059f;

    public static final int markInActive = 0x7f0405a0;

    public static final int markSize = 0x7f0405a1;

    public static final int markStart = 0x7f0405a2;

    public static final int maxCharCount = 0x7f0405d3;

    public static final int maxHeight = 0x7f0405d5;

    public static final int rightLayoutBackground = 0x7f04072c;

    public static final int textSize = 0x7f0409e4;

    public static final int touchRegionId = 0x7f040a20;

    public static final int ls_qr_background_color = 0x7f040581;

    public static final int ls_qr_background_colors = 0x7f040582;

    public static final int ls_qr_corner_color = 0x7f040583;

    public static final int ls_qr_corner_colors = 0x7f040584;

    public static final int ls_qr_corner_length = 0x7f040585;

    public static final int ls_qr_corner_lengths = 0x7f040586;

    public static final int ls_qr_corner_width = 0x7f040587;

    public static final int ls_qr_corner_widths = 0x7f040588;

    public static final int ls_qr_rect_margin_top = 0x7f040589;

    public static final int ls_qr_rect_margin_tops = 0x7f04058a;

    public static final int ls_qr_rect_width = 0x7f04058b;

    public static final int ls_qr_rect_widths = 0x7f04058c;

    public static final int zpb_bg_color = 0x7f040b94;

    public static final int zpb_border_color = 0x7f040b95;

    public static final int zpb_border_width = 0x7f040b96;

    public static final int zpb_draw_border = 0x7f040b97;

    public static final int zpb_gradient_from = 0x7f040b98;

    public static final int zpb_gradient_to = 0x7f040b99;

    public static final int zpb_max = 0x7f040b9a;

    public static final int zpb_open_gradient = 0x7f040b9b;

    public static final int zpb_open_second_gradient = 0x7f040b9c;

    public static final int zpb_padding = 0x7f040b9d;

    public static final int zpb_pb_color = 0x7f040b9e;

    public static final int zpb_progress = 0x7f040b9f;

    public static final int zpb_round_rect_radius = 0x7f040ba0;

    public static final int zpb_second_gradient_from = 0x7f040ba1;

    public static final int zpb_second_gradient_to = 0x7f040ba2;

    public static final int zpb_second_pb_color = 0x7f040ba3;

    public static final int zpb_second_progress = 0x7f040ba4;

    public static final int zpb_show_mode = 0x7f040ba5;

    public static final int zpb_show_second_point_shape = 0x7f040ba6;

    public static final int zpb_show_second_progress = 0x7f040ba7;

    public static final int zpb_show_zero_point = 0x7f040ba8;

    public static final int zpb_text = 0x7f040ba9;
  }

  public static final class color {
    private color() {}

    public static final int Color000000 = 0x7f060000;

    public static final int Color00B858 = 0x7f060001;

    public static final int Color00FF35 = 0x7f060002;

    public static final int Color15FF00 = 0x7f060003;

    public static final int Color333333 = 0x7f060004;

    public static final int Color33FFFFFF = 0x7f060005;

    public static final int Color3FB350 = 0x7f060006;

    public static final int Color66000000 = 0x7f060007;

    public static final int Color6600FF91 = 0x7f060008;

    public static final int Color666666 = 0x7f060009;

    public static final int Color66666666 = 0x7f06000a;

    public static final int Color80000000 = 0x7f06000b;

    public static final int Color999999 = 0x7f06000c;

    public static final int ColorB1B1B1 = 0x7f06000e;

    public static final int ColorD4EBD5 = 0x7f06000f;

    public static final int ColorD9F0DC = 0x7f060010;

    public static final int ColorDDDDDD = 0x7f060011;

    public static final int ColorE2E2E2 = 0x7f060012;

    public static final int ColorE2F4E5 = 0x7f060013;

    public static final int ColorEAEAEA = 0x7f060014;

    public static final int ColorECECEC = 0x7f060015;

    public static final int ColorF2F2F2 = 0x7f060016;

    public static final int ColorF30000 = 0x7f060017;

    public static final int ColorF3F4F3 = 0x7f060018;

    public static final int ColorFD411C = 0x7f060019;

    public static final int ColorFF0000 = 0x7f06001a;

    public static final int ColorFFB100 = 0x7f06001b;

    public static final int ColorFFBB00 = 0x7f06001c;

    public static final int ColorFFE02020 = 0x7f06001d;

    public static final int ColorFFFF0000 = 0x7f06001e;

    public static final int ColorFFFFFF = 0x7f06001f;

    public static final int Colord8d8d8 = 0x7f060020;

    public static final int alpha_bar_border = 0x7f06003c;

    public static final int alpha_bar_edit_border = 0x7f06003d;

    public static final int bgItem = 0x7f060044;

    public static final int bgLight = 0x7f060045;

    public static final int bgMapInfo = 0x7f060046;

    public static final int bgMapInfoWhite = 0x7f060047;

    public static final int bgMapTraceBarBg = 0x7f060048;

    public static final int bgPopBottom = 0x7f060049;

    public static final int bgQuickAdd = 0x7f06004a;

    public static final int bgTrackGradientEnd = 0x7f06004b;

    public static final int bgTranslateLine = 0x7f06004c;

    public static final int black = 0x7f06004d;

    public static final int color0E0E0E = 0x7f060062;

    public static final int color111111 = 0x7f060063;

    public static final int color2363C1 = 0x7f060064;

    public static final int color265D9B = 0x7f060065;

    public static final int color292929 = 0x7f060066;

    public static final int color2AF131 = 0x7f060067;

    public static final int color2C81FF = 0x7f060068;

    public static final int color3083FF = 0x7f060069;

    public static final int color33000000 = 0x7f06006a;

    public static final int color4684CA = 0x7f06006b;

    public static final int color4EA6ED = 0x7f06006c;

    public static final int color4F8BCF = 0x7f06006d;

    public static final int color505050 = 0x7f06006e;

    public static final int color56EEAA = 0x7f06006f;

    public static final int color57CD64 = 0x7f060070;

    public static final int color5F6375 = 0x7f060071;

    public static final int color636F82 = 0x7f060072;

    public static final int color8025A5F3 = 0x7f060073;

    public static final int color80299329 = 0x7f060074;

    public static final int color936F24 = 0x7f060075;

    public static final int color93A2BB = 0x7f060076;

    public static final int color949393 = 0x7f060077;

    public static final int color989898 = 0x7f060078;

    public static final int color992567B2 = 0x7f060079;

    public static final int color996A6A6A = 0x7f06007a;

    public static final int color996D5219 = 0x7f06007b;

    public static final int color99778499 = 0x7f06007c;

    public static final int colorBBBBBB = 0x7f06007e;

    public static final int colorC2DFFF = 0x7f060080;

    public static final int colorCBCBCF = 0x7f060081;

    public static final int colorEBEBEB = 0x7f060084;

    public static final int colorEC2A2A = 0x7f060085;

    public static final int colorF22E2E = 0x7f06008a;

    public static final int colorF6B935 = 0x7f06008b;

    public static final int colorFF2C2C = 0x7f06008c;

    public static final int colorFF4400 = 0x7f06008d;

    public static final int colorFFB600 = 0x7f06008e;

    public static final int colorFFD7BA = 0x7f06008f;

    public static final int colorMainBg = 0x7f060096;

    public static final int colorTitleBarBg = 0x7f0600a1;

    public static final int colorWhiteBg = 0x7f0600a3;

    public static final int countAccent = 0x7f0600b0;

    public static final int dataRainfall = 0x7f0600b1;

    public static final int dataRainfallGradientStart = 0x7f0600b2;

    public static final int dataRainfallPath = 0x7f0600b3;

    public static final int defaultBorderFlagColor = 0x7f0600b4;

    public static final int defaultContentColor = 0x7f0600b5;

    public static final int dotMessage = 0x7f0600f9;

    public static final int driver = 0x7f0600fa;

    public static final int driverLight = 0x7f0600fb;

    public static final int feedback_pics_bg = 0x7f0600fe;

    public static final int feedback_pics_bg_broder = 0x7f0600ff;

    public static final int feedback_type_function = 0x7f060100;

    public static final int gray = 0x7f060103;

    public static final int machineDriver = 0x7f060257;

    public static final int machineManual = 0x7f060258;

    public static final int machineQualifiedArea = 0x7f060259;

    public static final int machineSpeedDriver = 0x7f06025a;

    public static final int machineSpeedManual = 0x7f06025b;

    public static final int machineSpeedWork = 0x7f06025c;

    public static final int machineWork = 0x7f06025d;

    public static final int machineWorkArea = 0x7f06025e;

    public static final int picker04AAAA = 0x7f060323;

    public static final int picker1BD3FB = 0x7f060324;

    public static final int picker2AD756 = 0x7f060325;

    public static final int picker2D7FEE = 0x7f060326;

    public static final int picker63A105 = 0x7f060327;

    public static final int picker8080FF = 0x7f060328;

    public static final int picker80FFFE = 0x7f060329;

    public static final int picker81D3F8 = 0x7f06032a;

    public static final int picker96F208 = 0x7f06032b;

    public static final int pickerAAAAAA = 0x7f06032c;

    public static final int pickerB47CCB = 0x7f06032d;

    public static final int pickerCAF982 = 0x7f06032e;

    public static final int pickerD5AEE5 = 0x7f06032f;

    public static final int pickerE9E9E9 = 0x7f060330;

    public static final int pickerEB808D = 0x7f060331;

    public static final int pickerEE3A31 = 0x7f060332;

    public static final int pickerF9CD91 = 0x7f060333;

    public static final int pickerFCB218 = 0x7f060334;

    public static final int pickerFCCBD1 = 0x7f060335;

    public static final int pickerFF6A1A = 0x7f060336;

    public static final int pickerFFFF80 = 0x7f060337;

    public static final int popDarkBg = 0x7f06033a;

    public static final int pressed_bg = 0x7f06033b;

    public static final int red = 0x7f060371;

    public static final int selece_radio_button = 0x7f060378;

    public static final int select_color_check_main_gray = 0x7f060379;

    public static final int select_color_enable_err = 0x7f06037a;

    public static final int select_color_enable_ffffff_989898 = 0x7f06037b;

    public static final int select_color_enable_main = 0x7f06037c;

    public static final int speedChartPoint = 0x7f06037d;

    public static final int statusTaskCompleted = 0x7f06037f;

    public static final int statusTaskExpired = 0x7f060380;

    public static final int statusTaskInProgress = 0x7f060381;

    public static final int statusTaskNoStart = 0x7f060382;

    public static final int strokeMachineAddPic = 0x7f060383;

    public static final int test = 0x7f060394;

    public static final int textAccent = 0x7f060395;

    public static final int textDark = 0x7f060396;

    public static final int textError = 0x7f060397;

    public static final int textLight = 0x7f060398;

    public static final int textPopBottom = 0x7f060399;

    public static final int textPrimary = 0x7f06039a;

    public static final int textSecondary = 0x7f06039b;

    public static final int thumbBg = 0x7f06039c;

    public static final int thumbLine = 0x7f06039d;

    public static final int thumbStroke = 0x7f06039e;

    public static final int transparent = 0x7f0603ab;

    public static final int viewAccent = 0x7f0603c8;

    public static final int viewAccentPress = 0x7f0603c9;

    public static final int viewDark = 0x7f0603ca;

    public static final int viewDelete = 0x7f0603cb;

    public static final int viewPrimary = 0x7f0603cc;

    public static final int viewWhite = 0x7f0603cd;

    public static final int white = 0x7f0603ce;
  }

  public static final class dimen {
    private dimen() {}

    public static final int ccp_padding = 0x7f070055;

    public static final int fastscroll__bubble_corner = 0x7f070121;

    public static final int fastscroll__bubble_size = 0x7f070122;

    public static final int fastscroll__handle_clickable_width = 0x7f070123;

    public static final int fastscroll__handle_corner = 0x7f070124;

    public static final int fastscroll__handle_height = 0x7f070125;

    public static final int fastscroll__handle_inset = 0x7f070126;

    public static final int fastscroll__handle_padding = 0x7f070127;

    public static final int fastscroll__handle_width = 0x7f070128;

    public static final int google_1x = 0x7f07012c;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_alpha_bar = 0x7f080079;

    public static final int bg_alpha_bar_rect = 0x7f08007a;

    public static final int ccp_ic_arrow_drop_down = 0x7f080084;

    public static final int device_detail_bg_pngs = 0x7f0800a3;

    public static final int divider_track = 0x7f0800a4;

    public static final int fastscroll__default_bubble = 0x7f0800a5;

    public static final int fastscroll__default_handle = 0x7f0800a6;

    public static final int ic_backspace_black_24dp = 0x7f0800ad;

    public static final int ic_clear_black_24dp = 0x7f0800b5;

    public static final int ic_map_cursor = 0x7f0800bb;

    public static final int ic_map_midpoint = 0x7f0800bc;

    public static final int ic_scan_image = 0x7f0800c1;

    public static final int icon_sort = 0x7f0800c4;

    public static final int login_bg = 0x7f0800c8;

    public static final int map_drag_icon = 0x7f0800d4;

    public static final int map_poly = 0x7f0800d5;

    public static final int map_source_gg_ss = 0x7f0800d6;

    public static final int map_source_gg_st = 0x7f0800d7;

    public static final int map_source_mb_ss = 0x7f0800d8;

    public static final int map_source_mb_st = 0x7f0800d9;

    public static final int map_source_osm = 0x7f0800da;

    public static final int map_source_tdt_ss = 0x7f0800db;

    public static final int map_source_tdt_st = 0x7f0800dc;

    public static final int map_source_yd = 0x7f0800dd;

    public static final int picture_bottom_selector_num_bg_shape = 0x7f08012d;

    public static final int pop_calend = 0x7f08012e;

    public static final int progress_bar_machine_play = 0x7f08012f;

    public static final int progress_bar_machine_play_light = 0x7f080130;

    public static final int progressbar_horizontal = 0x7f080131;

    public static final int shape_333333_radius_2dp = 0x7f080173;

    public static final int shape_3fb350_radius_4dp = 0x7f080174;

    public static final int shape_999999_radius_4dp = 0x7f080175;

    public static final int shape_accent_bottom_radius_4dp = 0x7f080176;

    public static final int shape_accent_radius_4dp = 0x7f080177;

    public static final int shape_accent_stroke_item_bg_radius_4dp = 0x7f080178;

    public static final int shape_accent_top_radius_4dp = 0x7f080179;

    public static final int shape_bglight_radius_8dp = 0x7f08017a;

    public static final int shape_bglight_right_radius_4dp = 0x7f08017b;

    public static final int shape_bottom_radius_8dp = 0x7f08017c;

    public static final int shape_circle = 0x7f08017d;

    public static final int shape_d8d8d8_radius_2dp = 0x7f08017e;

    public static final int shape_device_list_machine = 0x7f08017f;

    public static final int shape_feedback_pics = 0x7f080180;

    public static final int shape_ffffff_radius_8dp = 0x7f080181;

    public static final int shape_ffffff_radius_bottom_left_8dp = 0x7f080182;

    public static final int shape_ffffff_radius_top_16dp = 0x7f080183;

    public static final int shape_indicator_line = 0x7f080185;

    public static final int shape_item_bg_dark_radius_4dp = 0x7f080186;

    public static final int shape_item_bg_radius_4dp = 0x7f080187;

    public static final int shape_item_feedback_delete = 0x7f080188;

    public static final int shape_notify_radius_4dp = 0x7f080189;

    public static final int shape_pop_bottom = 0x7f08018a;

    public static final int shape_round = 0x7f08018b;

    public static final int shape_task_status_starting = 0x7f08018c;

    public static final int shape_task_tag = 0x7f08018d;

    public static final int shape_thumb_line_4dp = 0x7f08018e;

    public static final int shape_top_radius_8dp = 0x7f08018f;

    public static final int shape_track_line_work = 0x7f080190;

    public static final int stroke_1_radius_4 = 0x7f080197;

    public static final int stroke_map_source = 0x7f080198;

    public static final int stroke_select_machine_pic = 0x7f080199;

    public static final int update_button_bg = 0x7f0801bc;
  }

  public static final class id {
    private id() {}

    public static final int AFRIKAANS = 0x7f090000;

    public static final int ARABIC = 0x7f090002;

    public static final int BASQUE = 0x7f090006;

    public static final int BELARUSIAN = 0x7f090007;

    public static final int BENGALI = 0x7f090008;

    public static final int CENTER = 0x7f090010;

    public static final int CHINESE_SIMPLIFIED = 0x7f090011;

    public static final int CHINESE_TRADITIONAL = 0x7f090012;

    public static final int CZECH = 0x7f090015;

    public static final int DANISH = 0x7f090018;

    public static final int DUTCH = 0x7f09001a;

    public static final int ENGLISH = 0x7f09001c;

    public static final int FARSI = 0x7f09001d;

    public static final int FIXED_LINE = 0x7f09001e;

    public static final int FIXED_LINE_OR_MOBILE = 0x7f09001f;

    public static final int FRENCH = 0x7f090020;

    public static final int GERMAN = 0x7f090025;

    public static final int GREEK = 0x7f090026;

    public static final int GUJARATI = 0x7f090027;

    public static final int HAUSA = 0x7f09002c;

    public static final int HEBREW = 0x7f09002d;

    public static final int HINDI = 0x7f09002e;

    public static final int HUNGARIAN = 0x7f09002f;

    public static final int INDONESIA = 0x7f090031;

    public static final int ITALIAN = 0x7f090032;

    public static final int JAPANESE = 0x7f090035;

    public static final int KAZAKH = 0x7f090037;

    public static final int KOREAN = 0x7f090038;

    public static final int LEFT = 0x7f090039;

    public static final int LITHUANIAN = 0x7f09003d;

    public static final int LOCALE_NETWORK = 0x7f09003e;

    public static final int LOCALE_NETWORK_SIM = 0x7f09003f;

    public static final int LOCALE_ONLY = 0x7f090040;

    public static final int LOCALE_SIM = 0x7f090041;

    public static final int LOCALE_SIM_NETWORK = 0x7f090042;

    public static final int MARATHI = 0x7f09004c;

    public static final int MOBILE = 0x7f09004e;

    public static final int NETWORK_LOCALE = 0x7f090050;

    public static final int NETWORK_LOCALE_SIM = 0x7f090051;

    public static final int NETWORK_ONLY = 0x7f090052;

    public static final int NETWORK_SIM = 0x7f090053;

    public static final int NETWORK_SIM_LOCALE = 0x7f090054;

    public static final int PAGER = 0x7f09005a;

    public static final int PERSONAL_NUMBER = 0x7f09005b;

    public static final int POLISH = 0x7f09005c;

    public static final int PORTUGUESE = 0x7f09005d;

    public static final int PREMIUM_RATE = 0x7f09005e;

    public static final int PUNJABI = 0x7f09005f;

    public static final int RIGHT = 0x7f090060;

    public static final int RUSSIAN = 0x7f090064;

    public static final int SERBIAN = 0x7f090066;

    public static final int SHARED_COST = 0x7f090067;

    public static final int SIM_LOCALE = 0x7f09006c;

    public static final int SIM_LOCALE_NETWORK = 0x7f09006d;

    public static final int SIM_NETWORK = 0x7f09006e;

    public static final int SIM_NETWORK_LOCALE = 0x7f09006f;

    public static final int SIM_ONLY = 0x7f090070;

    public static final int SLOVAK = 0x7f090071;

    public static final int SLOVENIAN = 0x7f090072;

    public static final int SPANISH = 0x7f090073;

    public static final int SWEDISH = 0x7f090074;

    public static final int TAGALOG = 0x7f090078;

    public static final int TAMIL = 0x7f090079;

    public static final int THAI = 0x7f09007a;

    public static final int TOLL_FREE = 0x7f09007c;

    public static final int TURKISH = 0x7f090081;

    public static final int UAN = 0x7f090083;

    public static final int UKRAINIAN = 0x7f090084;

    public static final int UNKNOWN = 0x7f090085;

    public static final int URDU = 0x7f090086;

    public static final int UZBEK = 0x7f090087;

    public static final int VIETNAMESE = 0x7f090088;

    public static final int VOICEMAIL = 0x7f090089;

    public static final int VOIP = 0x7f09008a;

    public static final int all = 0x7f0900cc;

    public static final int btGetVerifyCode = 0x7f0900fd;

    public static final int btnA = 0x7f0900fe;

    public static final int btnAdd = 0x7f0900ff;

    public static final int btnAgree = 0x7f090100;

    public static final int btnB = 0x7f090101;

    public static final int btnCancel = 0x7f090102;

    public static final int btnCancelUndo = 0x7f090103;

    public static final int btnClose = 0x7f090105;

    public static final int btnComplete = 0x7f090106;

    public static final int btnDelete = 0x7f090107;

    public static final int btnInput = 0x7f090108;

    public static final int btnLogin = 0x7f090109;

    public static final int btnModify = 0x7f09010a;

    public static final int btnNext = 0x7f09010b;

    public static final int btnNextTime = 0x7f09010c;

    public static final int btnRegister = 0x7f09010e;

    public static final int btnRetry = 0x7f09010f;

    public static final int btnSave = 0x7f090110;

    public static final int btnSignOut = 0x7f090111;

    public static final int btnStart = 0x7f090112;

    public static final int btnSubmit = 0x7f090113;

    public static final int btnSure = 0x7f090114;

    public static final int btnUndo = 0x7f090115;

    public static final int btnUpdate = 0x7f090116;

    public static final int button = 0x7f09011d;

    public static final int calendarView = 0x7f09012c;

    public static final int cardBottom = 0x7f090131;

    public static final int cardMapView = 0x7f090132;

    public static final int cardViewRoot = 0x7f090133;

    public static final int cbSelect = 0x7f090135;

    public static final int chartView = 0x7f09013f;

    public static final int clFunction = 0x7f090146;

    public static final int clProduct = 0x7f090147;

    public static final int clTabs = 0x7f090148;

    public static final int cllContent = 0x7f09014e;

    public static final int cllNoSN = 0x7f09014f;

    public static final int clyScaleRange = 0x7f090152;

    public static final int clySearch = 0x7f090153;

    public static final int codePicker = 0x7f090154;

    public static final int content = 0x7f09015c;

    public static final int contentWeb = 0x7f09015e;

    public static final int countryCodeHolder = 0x7f090169;

    public static final int deviceFragmentRoot = 0x7f09018b;

    public static final int editRoot = 0x7f0901a6;

    public static final int editText = 0x7f0901a7;

    public static final int editText_search = 0x7f0901a8;

    public static final int end = 0x7f0901b2;

    public static final int etAlpha = 0x7f0901b9;

    public static final int etContent = 0x7f0901ba;

    public static final int etDelete = 0x7f0901bb;

    public static final int etFeedback = 0x7f0901bc;

    public static final int etLatA = 0x7f0901bd;

    public static final int etLatB = 0x7f0901be;

    public static final int etLonA = 0x7f0901bf;

    public static final int etLonB = 0x7f0901c0;

    public static final int etMachine = 0x7f0901c1;

    public static final int etMachineId = 0x7f0901c2;

    public static final int etMachineModel = 0x7f0901c3;

    public static final int etMachinePowerValue = 0x7f0901c4;

    public static final int etModel = 0x7f0901c5;

    public static final int etName = 0x7f0901c6;

    public static final int etOffset = 0x7f0901c7;

    public static final int etPsd = 0x7f0901c8;

    public static final int etRPsd = 0x7f0901c9;

    public static final int etRemark = 0x7f0901ca;

    public static final int etSearch = 0x7f0901cb;

    public static final int fastscroll = 0x7f0901d4;

    public static final int fbLayout = 0x7f0901d5;

    public static final int flColorTag = 0x7f0901e5;

    public static final int flScanRoot = 0x7f0901e7;

    public static final int flTab = 0x7f0901e8;

    public static final int grvDeviceFun = 0x7f090211;

    public static final int grvList = 0x7f090212;

    public static final int grvMenu = 0x7f090213;

    public static final int imageView = 0x7f090226;

    public static final int imageView_arrow = 0x7f090227;

    public static final int img_clear_query = 0x7f09022e;

    public static final int img_dismiss = 0x7f09022f;

    public static final int iv3 = 0x7f09023b;

    public static final int ivABLine = 0x7f09023c;

    public static final int ivAdd = 0x7f09023d;

    public static final int ivBack = 0x7f09023e;

    public static final int ivBackFunction = 0x7f09023f;

    public static final int ivBackProduct = 0x7f090240;

    public static final int ivBrandValue = 0x7f090241;

    public static final int ivCar = 0x7f090242;

    public static final int ivChartAreaInfo = 0x7f090243;

    public static final int ivClear = 0x7f090244;

    public static final int ivClose = 0x7f090245;

    public static final int ivColor = 0x7f090246;

    public static final int ivColorPicker = 0x7f090247;

    public static final int ivColorTag = 0x7f090248;

    public static final int ivCreateYear = 0x7f090249;

    public static final int ivDelete = 0x7f09024a;

    public static final int ivEast = 0x7f09024b;

    public static final int ivEdit = 0x7f09024c;

    public static final int ivEmpty = 0x7f09024e;

    public static final int ivErrorOrSuccess = 0x7f09024f;

    public static final int ivFarmLocation = 0x7f090250;

    public static final int ivFarmTile = 0x7f090251;

    public static final int ivIcon = 0x7f090252;

    public static final int ivLanguage = 0x7f090254;

    public static final int ivLayer = 0x7f090255;

    public static final int ivLine = 0x7f090256;

    public static final int ivLoading = 0x7f090257;

    public static final int ivLocation = 0x7f090258;

    public static final int ivMachine = 0x7f090259;

    public static final int ivMachinePowerUnit = 0x7f09025a;

    public static final int ivMore = 0x7f09025b;

    public static final int ivMount = 0x7f09025c;

    public static final int ivNoSN = 0x7f09025d;

    public static final int ivNorth = 0x7f09025e;

    public static final int ivPic = 0x7f09025f;

    public static final int ivPic11 = 0x7f090260;

    public static final int ivPicMatch = 0x7f090261;

    public static final int ivPicMatchBg = 0x7f090262;

    public static final int ivPics = 0x7f090263;

    public static final int ivPlayTrace = 0x7f090266;

    public static final int ivPlot = 0x7f090267;

    public static final int ivRanging = 0x7f090268;

    public static final int ivRotation = 0x7f090269;

    public static final int ivSearch = 0x7f09026a;

    public static final int ivSearchClear = 0x7f09026b;

    public static final int ivSearchIcon = 0x7f09026c;

    public static final int ivSearchType = 0x7f09026d;

    public static final int ivShowHistory = 0x7f09026e;

    public static final int ivSort = 0x7f09026f;

    public static final int ivSouth = 0x7f090270;

    public static final int ivStop = 0x7f090271;

    public static final int ivSync = 0x7f090272;

    public static final int ivTarget = 0x7f090273;

    public static final int ivTerminal = 0x7f090274;

    public static final int ivTerminalDevice = 0x7f090275;

    public static final int ivTheme = 0x7f090276;

    public static final int ivTools = 0x7f090277;

    public static final int ivTop = 0x7f090278;

    public static final int ivTrack = 0x7f090279;

    public static final int ivType = 0x7f09027a;

    public static final int ivUser = 0x7f09027b;

    public static final int ivUserImage = 0x7f09027c;

    public static final int ivWeather = 0x7f09027d;

    public static final int ivWest = 0x7f09027e;

    public static final int ivWindSpeed = 0x7f09027f;

    public static final int ivWorkState = 0x7f090280;

    public static final int ivZoomOut = 0x7f090281;

    public static final int iv_month_next = 0x7f090287;

    public static final int iv_month_old = 0x7f090288;

    public static final int jpTab = 0x7f09028d;

    public static final int left = 0x7f090299;

    public static final int linEditInfo = 0x7f0902a1;

    public static final int line = 0x7f0902a2;

    public static final int line1 = 0x7f0902a3;

    public static final int line2 = 0x7f0902a4;

    public static final int linear_flag_holder = 0x7f0902a7;

    public static final int llAgreement = 0x7f0902ac;

    public static final int llEmail = 0x7f0902ad;

    public static final int llGoLogin = 0x7f0902ae;

    public static final int llGoRegister = 0x7f0902af;

    public static final int llLoading = 0x7f0902b0;

    public static final int llMenuRoot = 0x7f0902b1;

    public static final int llPhone = 0x7f0902b2;

    public static final int llRememberPassword = 0x7f0902b3;

    public static final int llRoot = 0x7f0902b4;

    public static final int llSearch = 0x7f0902b5;

    public static final int llStateful = 0x7f0902b6;

    public static final int llyABPoint = 0x7f0902bb;

    public static final int llyContent = 0x7f0902bc;

    public static final int llyDelete = 0x7f0902bd;

    public static final int llyDistanceAll = 0x7f0902be;

    public static final int llyHistory = 0x7f0902bf;

    public static final int llyInfoContent = 0x7f0902c0;

    public static final int llyItem = 0x7f0902c1;

    public static final int llyModify = 0x7f0902c2;

    public static final int llyOffset = 0x7f0902c3;

    public static final int llyPlayTrack = 0x7f0902c4;

    public static final int llyPlot = 0x7f0902c5;

    public static final int llyPreview = 0x7f0902c6;

    public static final int llyRotation = 0x7f0902c7;

    public static final int llySearchResult = 0x7f0902c8;

    public static final int llySelect = 0x7f0902c9;

    public static final int llyStopAllTime = 0x7f0902ca;

    public static final int llyTempContent = 0x7f0902cb;

    public static final int llyTerminal = 0x7f0902cc;

    public static final int llyWorkAllTime = 0x7f0902cd;

    public static final int logo = 0x7f0902d1;

    public static final int lyAdd = 0x7f0902d3;

    public static final int lyChart = 0x7f0902d4;

    public static final int lyColorIllustrate = 0x7f0902d5;

    public static final int mapView = 0x7f0902d8;

    public static final int mlLayer = 0x7f09030c;

    public static final int mlyAdd = 0x7f09030f;

    public static final int motionColorIllustrate = 0x7f09031b;

    public static final int motionLayout = 0x7f09031c;

    public static final int point = 0x7f090372;

    public static final int preferenceDivider = 0x7f090375;

    public static final int preview_view = 0x7f090378;

    public static final int progressTrack = 0x7f09037a;

    public static final int rbDev = 0x7f090393;

    public static final int rbRelease = 0x7f090394;

    public static final int rbSelect = 0x7f090395;

    public static final int rbTest = 0x7f090396;

    public static final int rcyPics = 0x7f090397;

    public static final int rcyResults = 0x7f090398;

    public static final int rcyView = 0x7f090399;

    public static final int reContent = 0x7f09039a;

    public static final int reUserInfo = 0x7f09039b;

    public static final int rect = 0x7f09039c;

    public static final int recyclerView = 0x7f0903a0;

    public static final int recycler_countryDialog = 0x7f0903a1;

    public static final int refreshLayout = 0x7f0903a3;

    public static final int rgUrl = 0x7f0903ab;

    public static final int right = 0x7f0903ac;

    public static final int rlClickConsumer = 0x7f0903b2;

    public static final int rlRoot = 0x7f0903b3;

    public static final int rl_query_holder = 0x7f0903b4;

    public static final int rl_title = 0x7f0903b6;

    public static final int round = 0x7f0903bb;

    public static final int round_rect = 0x7f0903bd;

    public static final int rsvActivationCode = 0x7f0903c2;

    public static final int rsvCheckUpdate = 0x7f0903c3;

    public static final int rsvEmail = 0x7f0903c4;

    public static final int rsvFeedback = 0x7f0903c5;

    public static final int rsvLanguage = 0x7f0903c6;

    public static final int rsvMapSetting = 0x7f0903c7;

    public static final int rsvPassword = 0x7f0903c8;

    public static final int rsvPasswordUpdate = 0x7f0903c9;

    public static final int rsvPhone = 0x7f0903ca;

    public static final int rsvPrivacy = 0x7f0903cb;

    public static final int rsvRelationMachinery = 0x7f0903cc;

    public static final int rsvSnCode = 0x7f0903cd;

    public static final int rsvUnitSetting = 0x7f0903ce;

    public static final int rsvUserInfo = 0x7f0903cf;

    public static final int rsvVerificationCode = 0x7f0903d0;

    public static final int rvList = 0x7f0903d1;

    public static final int sbBaselineLength = 0x7f0903df;

    public static final int sbBaselineName = 0x7f0903e0;

    public static final int sbMachineModel = 0x7f0903e1;

    public static final int sbMachineSn = 0x7f0903e2;

    public static final int sbPlotArea = 0x7f0903e3;

    public static final int sbPlotName = 0x7f0903e4;

    public static final int scbAgreement = 0x7f0903e7;

    public static final int scbRememberPassword = 0x7f0903e8;

    public static final int scrollView = 0x7f0903ed;

    public static final int space3 = 0x7f090429;

    public static final int speedChart = 0x7f09042f;

    public static final int start = 0x7f090446;

    public static final int swipeView = 0x7f09045d;

    public static final int textView = 0x7f09047d;

    public static final int textView_code = 0x7f09047e;

    public static final int textView_countryName = 0x7f09047f;

    public static final int textView_noresult = 0x7f090480;

    public static final int textView_selectedCountry = 0x7f090481;

    public static final int textView_title = 0x7f090482;

    public static final int titleBar = 0x7f090494;

    public static final int tlThumb = 0x7f09049a;

    public static final int tsTab = 0x7f0904af;

    public static final int tv1 = 0x7f0904b1;

    public static final int tv2 = 0x7f0904b2;

    public static final int tv3 = 0x7f0904b3;

    public static final int tvAccRainfall = 0x7f0904b4;

    public static final int tvAccuracy = 0x7f0904b5;

    public static final int tvActivationCodeIssue = 0x7f0904b6;

    public static final int tvActiveCode = 0x7f0904b7;

    public static final int tvAdd1 = 0x7f0904b8;

    public static final int tvAdd2 = 0x7f0904b9;

    public static final int tvAddABLine = 0x7f0904ba;

    public static final int tvAddFarm = 0x7f0904bb;

    public static final int tvAddress = 0x7f0904bc;

    public static final int tvAgreement = 0x7f0904bd;

    public static final int tvAifMachine = 0x7f0904be;

    public static final int tvArea = 0x7f0904bf;

    public static final int tvAreaChart = 0x7f0904c0;

    public static final int tvBalance = 0x7f0904c1;

    public static final int tvBaseline = 0x7f0904c2;

    public static final int tvBrand = 0x7f0904c3;

    public static final int tvBrandValue = 0x7f0904c4;

    public static final int tvCancel = 0x7f0904c6;

    public static final int tvChartArea = 0x7f0904c7;

    public static final int tvChartScan = 0x7f0904c8;

    public static final int tvChartTime = 0x7f0904c9;

    public static final int tvCity = 0x7f0904cb;

    public static final int tvClickSide = 0x7f0904cc;

    public static final int tvCode = 0x7f0904cd;

    public static final int tvConfirm = 0x7f0904ce;

    public static final int tvContent = 0x7f0904cf;

    public static final int tvCount = 0x7f0904d0;

    public static final int tvCreateAt = 0x7f0904d1;

    public static final int tvCreateYear = 0x7f0904d2;

    public static final int tvCreateYearValue = 0x7f0904d3;

    public static final int tvCurMonth = 0x7f0904d4;

    public static final int tvCurTemperature = 0x7f0904d5;

    public static final int tvDate = 0x7f0904d6;

    public static final int tvDateFormat = 0x7f0904d7;

    public static final int tvDateRange = 0x7f0904d8;

    public static final int tvDatetime = 0x7f0904d9;

    public static final int tvDel = 0x7f0904da;

    public static final int tvDelete = 0x7f0904db;

    public static final int tvDeleteHistory = 0x7f0904dc;

    public static final int tvDevice = 0x7f0904dd;

    public static final int tvDeviceAlias = 0x7f0904de;

    public static final int tvDeviceCount = 0x7f0904df;

    public static final int tvDeviceSN = 0x7f0904e0;

    public static final int tvDeviceTag = 0x7f0904e1;

    public static final int tvDistance = 0x7f0904e2;

    public static final int tvDistanceAll = 0x7f0904e3;

    public static final int tvDrivingTime = 0x7f0904e4;

    public static final int tvEmail = 0x7f0904e5;

    public static final int tvEmpty = 0x7f0904e6;

    public static final int tvFeelingTemp = 0x7f0904e7;

    public static final int tvFeelingTempValue = 0x7f0904e8;

    public static final int tvFunction = 0x7f0904e9;

    public static final int tvGoLogin = 0x7f0904ea;

    public static final int tvGoRegister = 0x7f0904eb;

    public static final int tvGoUpdatePassword = 0x7f0904ec;

    public static final int tvHint = 0x7f0904ed;

    public static final int tvHint2 = 0x7f0904ee;

    public static final int tvHint3 = 0x7f0904ef;

    public static final int tvHistory = 0x7f0904f0;

    public static final int tvHumidity = 0x7f0904f1;

    public static final int tvHumidityValue = 0x7f0904f2;

    public static final int tvInput = 0x7f0904f3;

    public static final int tvLabel = 0x7f0904f4;

    public static final int tvLength = 0x7f0904f5;

    public static final int tvMachineId = 0x7f0904f6;

    public static final int tvMachineModel = 0x7f0904f7;

    public static final int tvMachinePower = 0x7f0904f8;

    public static final int tvMachinePowerUnit = 0x7f0904f9;

    public static final int tvMax = 0x7f0904fa;

    public static final int tvMaxTemperature = 0x7f0904fb;

    public static final int tvMeter = 0x7f0904fc;

    public static final int tvMin = 0x7f0904fd;

    public static final int tvMinTemperature = 0x7f0904fe;

    public static final int tvModel = 0x7f0904ff;

    public static final int tvModify = 0x7f090500;

    public static final int tvMount = 0x7f090501;

    public static final int tvMountValue = 0x7f090502;

    public static final int tvName = 0x7f090503;

    public static final int tvNoSn1 = 0x7f090504;

    public static final int tvNoSn2 = 0x7f090505;

    public static final int tvNoSnAddDevice = 0x7f090506;

    public static final int tvNum = 0x7f090507;

    public static final int tvNumber = 0x7f090508;

    public static final int tvOk = 0x7f090509;

    public static final int tvOtherInfo = 0x7f09050a;

    public static final int tvPercent = 0x7f09050b;

    public static final int tvPlanTime = 0x7f09050c;

    public static final int tvPlot = 0x7f09050d;

    public static final int tvPlotCount = 0x7f09050e;

    public static final int tvPressure = 0x7f09050f;

    public static final int tvPressureValue = 0x7f090510;

    public static final int tvProduct = 0x7f090511;

    public static final int tvQualifiedArea = 0x7f090512;

    public static final int tvRainfall = 0x7f090513;

    public static final int tvRainfallValue = 0x7f090514;

    public static final int tvRegion = 0x7f090515;

    public static final int tvRemark = 0x7f090516;

    public static final int tvRememberPassword = 0x7f090517;

    public static final int tvRenewalIssue = 0x7f090518;

    public static final int tvRetry = 0x7f090519;

    public static final int tvScaleImp = 0x7f09051a;

    public static final int tvScaleMet = 0x7f09051b;

    public static final int tvSelect = 0x7f09051c;

    public static final int tvSelectFile = 0x7f09051d;

    public static final int tvSignOut = 0x7f09051e;

    public static final int tvSn = 0x7f09051f;

    public static final int tvSpeed = 0x7f090520;

    public static final int tvSpeedUnit = 0x7f090521;

    public static final int tvState = 0x7f090522;

    public static final int tvStatus = 0x7f090523;

    public static final int tvStopAllTime = 0x7f090524;

    public static final int tvStopTime = 0x7f090525;

    public static final int tvStopTimeTitle = 0x7f090526;

    public static final int tvSubmit = 0x7f090527;

    public static final int tvSure = 0x7f090528;

    public static final int tvSync = 0x7f090529;

    public static final int tvTemperature = 0x7f09052a;

    public static final int tvTerminal = 0x7f09052b;

    public static final int tvTerminalDevice = 0x7f09052c;

    public static final int tvTerminalDeviceValue = 0x7f09052d;

    public static final int tvTime = 0x7f09052e;

    public static final int tvTimeChart = 0x7f09052f;

    public static final int tvTitle = 0x7f090530;

    public static final int tvTmp = 0x7f090531;

    public static final int tvTools = 0x7f090532;

    public static final int tvType = 0x7f090533;

    public static final int tvTypeValue = 0x7f090534;

    public static final int tvUltraviolet = 0x7f090535;

    public static final int tvUltravioletValue = 0x7f090536;

    public static final int tvUserName = 0x7f090537;

    public static final int tvUserPhone = 0x7f090538;

    public static final int tvValue = 0x7f090539;

    public static final int tvVerificationCodeHint = 0x7f09053a;

    public static final int tvVersion = 0x7f09053b;

    public static final int tvVisibilityTemp = 0x7f09053c;

    public static final int tvVisibilityValue = 0x7f09053d;

    public static final int tvWindSpeed = 0x7f09053e;

    public static final int tvWindSpeedValue = 0x7f09053f;

    public static final int tvWorSpeed = 0x7f090540;

    public static final int tvWorkAllTime = 0x7f090541;

    public static final int tvWorkArea = 0x7f090542;

    public static final int tvWorkTime = 0x7f090543;

    public static final int tvYear = 0x7f090544;

    public static final int tv_hint = 0x7f090550;

    public static final int uploadPic = 0x7f090568;

    public static final int v1 = 0x7f09056e;

    public static final int vAlphaBar = 0x7f09056f;

    public static final int vAlphaDot = 0x7f090570;

    public static final int vBgEdit = 0x7f090571;

    public static final int vBgSearchType = 0x7f090572;

    public static final int vContent = 0x7f090573;

    public static final int vCreateYear = 0x7f090574;

    public static final int vDrivingTime = 0x7f090575;

    public static final int vEndDot = 0x7f090576;

    public static final int vIsSelect = 0x7f090577;

    public static final int vLine = 0x7f090578;

    public static final int vLine1 = 0x7f090579;

    public static final int vLine2 = 0x7f09057a;

    public static final int vLine3 = 0x7f09057b;

    public static final int vLine4 = 0x7f09057c;

    public static final int vLineBottom = 0x7f09057d;

    public static final int vMachine = 0x7f09057e;

    public static final int vMachinePowerUnit = 0x7f09057f;

    public static final int vMount = 0x7f090580;

    public static final int vQualifiedArea = 0x7f090581;

    public static final int vScaleImp = 0x7f090582;

    public static final int vScaleImpE = 0x7f090583;

    public static final int vScaleImpS = 0x7f090584;

    public static final int vScaleMet = 0x7f090585;

    public static final int vScaleMetE = 0x7f090586;

    public static final int vScaleMetS = 0x7f090587;

    public static final int vSearch = 0x7f090588;

    public static final int vSpeedChart = 0x7f090589;

    public static final int vTerminalDevice = 0x7f09058a;

    public static final int vTop = 0x7f09058b;

    public static final int vTopLine = 0x7f09058c;

    public static final int vType = 0x7f09058d;

    public static final int vUnread = 0x7f09058e;

    public static final int vWorkArea = 0x7f09058f;

    public static final int vWorkTime = 0x7f090590;

    public static final int vcetCode = 0x7f090591;

    public static final int viewContent = 0x7f090597;

    public static final int viewPager = 0x7f090598;

    public static final int viewSelect = 0x7f090599;

    public static final int viewfinder_view = 0x7f0905a3;

    public static final int vpRoot = 0x7f0905a8;

    public static final int wTemp = 0x7f0905ab;

    public static final int weatherChart = 0x7f0905ac;

    public static final int webView = 0x7f0905ad;

    public static final int wheelMonth = 0x7f0905af;

    public static final int wheelYear = 0x7f0905b0;

    public static final int years_month = 0x7f0905c2;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_home = 0x7f0c001c;

    public static final int activity_test = 0x7f0c001e;

    public static final int fastscroll__default_bubble = 0x7f0c0033;

    public static final int fragment_account_login = 0x7f0c0034;

    public static final int fragment_account_registration = 0x7f0c0035;

    public static final int fragment_agreement = 0x7f0c0036;

    public static final int fragment_aif_car_info = 0x7f0c0037;

    public static final int fragment_aif_machine = 0x7f0c0038;

    public static final int fragment_aif_machine_info = 0x7f0c0039;

    public static final int fragment_aif_machine_modify = 0x7f0c003a;

    public static final int fragment_aif_statistics = 0x7f0c003b;

    public static final int fragment_aif_work_track = 0x7f0c003c;

    public static final int fragment_baseline = 0x7f0c003d;

    public static final int fragment_baseline_add = 0x7f0c003e;

    public static final int fragment_baseline_draw_point = 0x7f0c003f;

    public static final int fragment_baseline_info = 0x7f0c0040;

    public static final int fragment_baseline_list = 0x7f0c0041;

    public static final int fragment_change_email = 0x7f0c0042;

    public static final int fragment_change_phone = 0x7f0c0043;

    public static final int fragment_change_psd = 0x7f0c0044;

    public static final int fragment_device_add = 0x7f0c0045;

    public static final int fragment_device_add_scan_qr = 0x7f0c0046;

    public static final int fragment_device_detail = 0x7f0c0047;

    public static final int fragment_device_list = 0x7f0c0048;

    public static final int fragment_device_renewal = 0x7f0c0049;

    public static final int fragment_device_verification_code = 0x7f0c004a;

    public static final int fragment_farm_map_setting = 0x7f0c004b;

    public static final int fragment_farm_tools = 0x7f0c004c;

    public static final int fragment_farm_tools_add = 0x7f0c004d;

    public static final int fragment_farm_tools_info = 0x7f0c004e;

    public static final int fragment_feedback = 0x7f0c004f;

    public static final int fragment_feedback_add = 0x7f0c0050;

    public static final int fragment_feedback_history = 0x7f0c0051;

    public static final int fragment_feedback_info = 0x7f0c0052;

    public static final int fragment_home_equipment = 0x7f0c0053;

    public static final int fragment_home_farm = 0x7f0c0054;

    public static final int fragment_home_function = 0x7f0c0055;

    public static final int fragment_home_plot = 0x7f0c0056;

    public static final int fragment_input_email_or_phone = 0x7f0c0057;

    public static final int fragment_language_setting = 0x7f0c0058;

    public static final int fragment_map_source_setting = 0x7f0c0059;

    public static final int fragment_message_center = 0x7f0c005a;

    public static final int fragment_message_detail = 0x7f0c005b;

    public static final int fragment_name_edit = 0x7f0c005c;

    public static final int fragment_param = 0x7f0c005d;

    public static final int fragment_person_info = 0x7f0c005e;

    public static final int fragment_plot_add = 0x7f0c005f;

    public static final int fragment_plot_boundary = 0x7f0c0060;

    public static final int fragment_plot_detail = 0x7f0c0061;

    public static final int fragment_plot_import = 0x7f0c0062;

    public static final int fragment_plot_info = 0x7f0c0063;

    public static final int fragment_plot_modify = 0x7f0c0064;

    public static final int fragment_plot_weather = 0x7f0c0065;

    public static final int fragment_refresh_status_layout = 0x7f0c0066;

    public static final int fragment_report_web = 0x7f0c0067;

    public static final int fragment_set_password = 0x7f0c0068;

    public static final int fragment_setting = 0x7f0c0069;

    public static final int fragment_task = 0x7f0c006a;

    public static final int fragment_task_add = 0x7f0c006b;

    public static final int fragment_task_info = 0x7f0c006c;

    public static final int fragment_task_modify = 0x7f0c006d;

    public static final int fragment_task_plot = 0x7f0c006e;

    public static final int fragment_task_plot_list = 0x7f0c006f;

    public static final int fragment_task_plot_map = 0x7f0c0070;

    public static final int fragment_task_type = 0x7f0c0071;

    public static final int fragment_test = 0x7f0c0072;

    public static final int fragment_unit_setting = 0x7f0c0073;

    public static final int fragment_user_center = 0x7f0c0074;

    public static final int fragment_verification_code_send = 0x7f0c0075;

    public static final int fragment_weather = 0x7f0c0076;

    public static final int item_aif_car_info = 0x7f0c0079;

    public static final int item_aif_machine = 0x7f0c007a;

    public static final int item_aif_machine_modify_pics = 0x7f0c007b;

    public static final int item_aif_machine_single_text = 0x7f0c007c;

    public static final int item_aif_work_time_line_stop = 0x7f0c007d;

    public static final int item_aif_work_time_line_work = 0x7f0c007e;

    public static final int item_baseline_list = 0x7f0c007f;

    public static final int item_colors = 0x7f0c0080;

    public static final int item_default_bottom_option = 0x7f0c0081;

    public static final int item_device = 0x7f0c0082;

    public static final int item_device_fun = 0x7f0c0083;

    public static final int item_farm_tools = 0x7f0c0084;

    public static final int item_feedback = 0x7f0c0085;

    public static final int item_feedback_pic = 0x7f0c0086;

    public static final int item_feedback_pic_add = 0x7f0c0087;

    public static final int item_fram_search = 0x7f0c0088;

    public static final int item_main_menu = 0x7f0c0089;

    public static final int item_message_list = 0x7f0c008a;

    public static final int item_message_list_title = 0x7f0c008b;

    public static final int item_mine_language = 0x7f0c008c;

    public static final int item_param = 0x7f0c008d;

    public static final int item_phone_area_code = 0x7f0c008e;

    public static final int item_plot = 0x7f0c008f;

    public static final int item_plot_weather = 0x7f0c0090;

    public static final int item_pop_uint_setting = 0x7f0c0091;

    public static final int item_share = 0x7f0c0092;

    public static final int item_source_map = 0x7f0c0093;

    public static final int item_source_map_pics = 0x7f0c0094;

    public static final int item_task = 0x7f0c0095;

    public static final int item_task_plot_list = 0x7f0c0096;

    public static final int item_weather_temperature = 0x7f0c0097;

    public static final int layout_area_chart_view = 0x7f0c0099;

    public static final int layout_code_picker = 0x7f0c009a;

    public static final int layout_picker_dialog = 0x7f0c009c;

    public static final int layout_recycler_country_tile = 0x7f0c009d;

    public static final int layout_scan_qr_camera = 0x7f0c009e;

    public static final int layout_time_chart_view = 0x7f0c009f;

    public static final int pop_add_plots = 0x7f0c00e9;

    public static final int pop_baseline_more = 0x7f0c00ea;

    public static final int pop_color_picker = 0x7f0c00eb;

    public static final int pop_date = 0x7f0c00ec;

    public static final int pop_default_bottom_option = 0x7f0c00ed;

    public static final int pop_del_hint = 0x7f0c00ee;

    public static final int pop_delete_account = 0x7f0c00ef;

    public static final int pop_error = 0x7f0c00f0;

    public static final int pop_farm_search = 0x7f0c00f1;

    public static final int pop_hint = 0x7f0c00f2;

    public static final int pop_linear_list = 0x7f0c00f3;

    public static final int pop_linear_list_full = 0x7f0c00f4;

    public static final int pop_month_year = 0x7f0c00f6;

    public static final int pop_picture = 0x7f0c00f7;

    public static final int pop_screenshot = 0x7f0c00f8;

    public static final int pop_select = 0x7f0c00f9;

    public static final int pop_share = 0x7f0c00fa;

    public static final int pop_success = 0x7f0c00fc;

    public static final int pop_titlebar_more = 0x7f0c00fd;

    public static final int pop_unit_setting_select = 0x7f0c00fe;

    public static final int pop_update = 0x7f0c00ff;

    public static final int pop_update_password = 0x7f0c0100;

    public static final int view_input_text_num = 0x7f0c0130;

    public static final int view_input_text_num_ver = 0x7f0c0131;

    public static final int view_map = 0x7f0c0132;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int aif_machine_all_stop_time = 0x7f0f0000;

    public static final int aif_machine_all_time = 0x7f0f0001;

    public static final int aif_machine_arrow_right = 0x7f0f0002;

    public static final int aif_machine_expired = 0x7f0f0003;

    public static final int aif_machine_icon_add = 0x7f0f0004;

    public static final int aif_machine_icon_search = 0x7f0f0005;

    public static final int aif_machine_map_play_pause = 0x7f0f0006;

    public static final int aif_machine_map_play_pause_dark = 0x7f0f0007;

    public static final int aif_machine_map_play_track = 0x7f0f0008;

    public static final int aif_machine_map_play_track_dark = 0x7f0f0009;

    public static final int aif_machine_map_zoom = 0x7f0f000a;

    public static final int aif_machine_month_next = 0x7f0f000b;

    public static final int aif_machine_month_pre = 0x7f0f000c;

    public static final int aif_machine_no_sn = 0x7f0f000d;

    public static final int aif_machine_time_dark = 0x7f0f000e;

    public static final int aif_machine_track_time_line_area_dark = 0x7f0f000f;

    public static final int aif_machine_track_time_line_dist = 0x7f0f0010;

    public static final int aif_machine_track_time_line_dist_dark = 0x7f0f0011;

    public static final int aif_machine_track_time_line_speed = 0x7f0f0012;

    public static final int aif_machine_track_time_line_speed_dark = 0x7f0f0013;

    public static final int arrow_bottom_black = 0x7f0f0014;

    public static final int arrow_right_black = 0x7f0f0015;

    public static final int auto_discern = 0x7f0f0016;

    public static final int baseline_list_icon = 0x7f0f0017;

    public static final int baseline_more_pop = 0x7f0f0018;

    public static final int big_error = 0x7f0f0019;

    public static final int big_success = 0x7f0f001a;

    public static final int bind_machine = 0x7f0f001b;

    public static final int cancel_select = 0x7f0f001c;

    public static final int common_arrow_bottom_white = 0x7f0f001d;

    public static final int common_black_close = 0x7f0f001e;

    public static final int common_check_mark = 0x7f0f001f;

    public static final int common_gray_close = 0x7f0f0021;

    public static final int dark_mode_dark = 0x7f0f0024;

    public static final int dark_mode_light = 0x7f0f0025;

    public static final int device_icon_scan = 0x7f0f0026;

    public static final int device_item_bg = 0x7f0f0027;

    public static final int device_name = 0x7f0f0028;

    public static final int device_pay = 0x7f0f0029;

    public static final int device_phone = 0x7f0f002a;

    public static final int device_relation_machinery = 0x7f0f002b;

    public static final int device_user = 0x7f0f002c;

    public static final int dot_bar_alpha = 0x7f0f002d;

    public static final int down_arrow_gray = 0x7f0f002e;

    public static final int farm_pop_name_icon = 0x7f0f002f;

    public static final int farm_quick_add_abline = 0x7f0f0030;

    public static final int farm_quick_add_plot = 0x7f0f0031;

    public static final int feedback_delete_pic = 0x7f0f0032;

    public static final int home_baseline = 0x7f0f0033;

    public static final int home_equipment = 0x7f0f0034;

    public static final int home_equipment_select = 0x7f0f0035;

    public static final int home_farm = 0x7f0f0036;

    public static final int home_farm_select = 0x7f0f0037;

    public static final int home_function = 0x7f0f0038;

    public static final int home_function_select = 0x7f0f0039;

    public static final int home_message = 0x7f0f003a;

    public static final int home_plot = 0x7f0f003b;

    public static final int home_plot_select = 0x7f0f003c;

    public static final int home_settings = 0x7f0f003d;

    public static final int home_task = 0x7f0f003e;

    public static final int ic_launcher = 0x7f0f003f;

    public static final int ic_launcher_background = 0x7f0f0040;

    public static final int ic_launcher_foreground = 0x7f0f0041;

    public static final int ic_launcher_round = 0x7f0f0042;

    public static final int icon_area = 0x7f0f0043;

    public static final int icon_clean = 0x7f0f0044;

    public static final int icon_delete = 0x7f0f0045;

    public static final int icon_edit = 0x7f0f0046;

    public static final int icon_feedback_upload_pic = 0x7f0f0047;

    public static final int icon_info = 0x7f0f0048;

    public static final int icon_order = 0x7f0f0049;

    public static final int icon_plot_translate = 0x7f0f004a;

    public static final int icon_reback = 0x7f0f004b;

    public static final int icon_refresh = 0x7f0f004c;

    public static final int icon_save = 0x7f0f004d;

    public static final int icon_time = 0x7f0f004e;

    public static final int line_bottom = 0x7f0f004f;

    public static final int line_left = 0x7f0f0050;

    public static final int line_right = 0x7f0f0051;

    public static final int line_up = 0x7f0f0052;

    public static final int location_navigation = 0x7f0f0053;

    public static final int login_email = 0x7f0f0054;

    public static final int login_head_icon = 0x7f0f0055;

    public static final int login_password_hide = 0x7f0f0056;

    public static final int login_password_show = 0x7f0f0057;

    public static final int login_send_code_to_email = 0x7f0f0058;

    public static final int login_send_code_to_phone = 0x7f0f0059;

    public static final int login_translate = 0x7f0f005a;

    public static final int main_page_go_zhiweitong = 0x7f0f005b;

    public static final int main_page_search = 0x7f0f005c;

    public static final int main_search = 0x7f0f005d;

    public static final int map_bg_tag = 0x7f0f005e;

    public static final int map_car_auto = 0x7f0f005f;

    public static final int map_car_cluster = 0x7f0f0060;

    public static final int map_car_expired = 0x7f0f0061;

    public static final int map_car_off_line = 0x7f0f0062;

    public static final int map_car_un_driver = 0x7f0f0063;

    public static final int map_close_hitory = 0x7f0f0064;

    public static final int map_cursor = 0x7f0f0065;

    public static final int map_device_auto = 0x7f0f0066;

    public static final int map_device_expired = 0x7f0f0067;

    public static final int map_device_off_line = 0x7f0f0068;

    public static final int map_device_un_driver = 0x7f0f0069;

    public static final int map_dot = 0x7f0f006a;

    public static final int map_dot_last = 0x7f0f006b;

    public static final int map_edit = 0x7f0f006c;

    public static final int map_green_car = 0x7f0f006d;

    public static final int map_icon_add = 0x7f0f006e;

    public static final int map_icon_baseline = 0x7f0f006f;

    public static final int map_icon_baseline_select = 0x7f0f0070;

    public static final int map_icon_bg = 0x7f0f0071;

    public static final int map_icon_color_picker = 0x7f0f0072;

    public static final int map_icon_farm = 0x7f0f0073;

    public static final int map_icon_layer = 0x7f0f0074;

    public static final int map_icon_layer_select = 0x7f0f0075;

    public static final int map_icon_location = 0x7f0f0076;

    public static final int map_icon_machine = 0x7f0f0077;

    public static final int map_icon_machine_select = 0x7f0f0078;

    public static final int map_icon_plot = 0x7f0f0079;

    public static final int map_icon_plot_select = 0x7f0f007a;

    public static final int map_icon_ranging = 0x7f0f007b;

    public static final int map_icon_ranging_select = 0x7f0f007c;

    public static final int map_icon_rotation = 0x7f0f007d;

    public static final int map_icon_search = 0x7f0f007e;

    public static final int map_icon_tile = 0x7f0f007f;

    public static final int map_line_base = 0x7f0f0080;

    public static final int map_location = 0x7f0f0081;

    public static final int map_photo = 0x7f0f0082;

    public static final int map_plot_base = 0x7f0f0083;

    public static final int map_search_line = 0x7f0f0084;

    public static final int map_search_machine = 0x7f0f0085;

    public static final int map_search_plot = 0x7f0f0086;

    public static final int map_track = 0x7f0f0087;

    public static final int map_track_select = 0x7f0f0088;

    public static final int map_user_head_bg = 0x7f0f0089;

    public static final int map_yellow_car = 0x7f0f008a;

    public static final int message_icon_alarm = 0x7f0f008b;

    public static final int message_icon_message = 0x7f0f008c;

    public static final int message_icon_notice = 0x7f0f008d;

    public static final int message_selected = 0x7f0f008e;

    public static final int message_un_selected = 0x7f0f008f;

    public static final int mine_check_update = 0x7f0f0090;

    public static final int mine_default_user_image = 0x7f0f0091;

    public static final int mine_email = 0x7f0f0092;

    public static final int mine_feedback = 0x7f0f0093;

    public static final int mine_language = 0x7f0f0094;

    public static final int mine_password_update = 0x7f0f0095;

    public static final int mine_phone = 0x7f0f0096;

    public static final int mine_privacy = 0x7f0f0097;

    public static final int mine_user_info = 0x7f0f0098;

    public static final int month_next = 0x7f0f0099;

    public static final int month_old = 0x7f0f009a;

    public static final int more_action_h = 0x7f0f009b;

    public static final int more_action_v = 0x7f0f009c;

    public static final int plot_add_draw = 0x7f0f009e;

    public static final int plot_add_import = 0x7f0f009f;

    public static final int plot_add_middle_point = 0x7f0f00a0;

    public static final int plot_icon = 0x7f0f00a1;

    public static final int plot_lr_arrow = 0x7f0f00a2;

    public static final int point_a = 0x7f0f00a3;

    public static final int point_b = 0x7f0f00a4;

    public static final int pop_icon_delete = 0x7f0f00a5;

    public static final int pop_icon_edit = 0x7f0f00a6;

    public static final int pop_icon_navigation_target = 0x7f0f00a7;

    public static final int pop_icon_send_2_terminal = 0x7f0f00a8;

    public static final int pop_icon_send_2_terminal_white = 0x7f0f00a9;

    public static final int search_icon_clear = 0x7f0f00aa;

    public static final int select_arrow_down = 0x7f0f00ab;

    public static final int select_arrow_right = 0x7f0f00ac;

    public static final int task_icon_add_date = 0x7f0f00ad;

    public static final int task_icon_add_plot = 0x7f0f00ae;

    public static final int task_icon_add_terminal = 0x7f0f00af;

    public static final int task_icon_add_tools = 0x7f0f00b0;

    public static final int task_icon_address = 0x7f0f00b1;

    public static final int task_icon_datetime = 0x7f0f00b2;

    public static final int task_icon_info = 0x7f0f00b3;

    public static final int task_icon_plan_time = 0x7f0f00b4;

    public static final int task_status_complete = 0x7f0f00b5;

    public static final int task_status_expired = 0x7f0f00b6;

    public static final int task_status_not_start = 0x7f0f00b7;

    public static final int track_flag = 0x7f0f00b8;

    public static final int track_park = 0x7f0f00b9;

    public static final int track_start = 0x7f0f00ba;

    public static final int track_time_line_stop = 0x7f0f00bb;

    public static final int track_time_line_stop_sel = 0x7f0f00bc;

    public static final int track_time_line_work = 0x7f0f00bd;

    public static final int track_time_line_work_sel = 0x7f0f00be;

    public static final int update_bg_me = 0x7f0f00bf;

    public static final int weather_bg_cloudy = 0x7f0f00c0;

    public static final int weather_bg_hail = 0x7f0f00c1;

    public static final int weather_bg_rain = 0x7f0f00c2;

    public static final int weather_bg_smog = 0x7f0f00c3;

    public static final int weather_bg_snow = 0x7f0f00c4;

    public static final int weather_bg_standstorm = 0x7f0f00c5;

    public static final int weather_bg_sunny = 0x7f0f00c6;

    public static final int weather_bg_thunderstorm = 0x7f0f00c7;

    public static final int weather_icon_100 = 0x7f0f00c8;

    public static final int weather_icon_101 = 0x7f0f00c9;

    public static final int weather_icon_102 = 0x7f0f00ca;

    public static final int weather_icon_103 = 0x7f0f00cb;

    public static final int weather_icon_104 = 0x7f0f00cc;

    public static final int weather_icon_150 = 0x7f0f00cd;

    public static final int weather_icon_151 = 0x7f0f00ce;

    public static final int weather_icon_152 = 0x7f0f00cf;

    public static final int weather_icon_153 = 0x7f0f00d0;

    public static final int weather_icon_154 = 0x7f0f00d1;

    public static final int weather_icon_300 = 0x7f0f00d2;

    public static final int weather_icon_301 = 0x7f0f00d3;

    public static final int weather_icon_302 = 0x7f0f00d4;

    public static final int weather_icon_303 = 0x7f0f00d5;

    public static final int weather_icon_304 = 0x7f0f00d6;

    public static final int weather_icon_305 = 0x7f0f00d7;

    public static final int weather_icon_306 = 0x7f0f00d8;

    public static final int weather_icon_307 = 0x7f0f00d9;

    public static final int weather_icon_308 = 0x7f0f00da;

    public static final int weather_icon_309 = 0x7f0f00db;

    public static final int weather_icon_310 = 0x7f0f00dc;

    public static final int weather_icon_311 = 0x7f0f00dd;

    public static final int weather_icon_312 = 0x7f0f00de;

    public static final int weather_icon_313 = 0x7f0f00df;

    public static final int weather_icon_314 = 0x7f0f00e0;

    public static final int weather_icon_315 = 0x7f0f00e1;

    public static final int weather_icon_316 = 0x7f0f00e2;

    public static final int weather_icon_317 = 0x7f0f00e3;

    public static final int weather_icon_318 = 0x7f0f00e4;

    public static final int weather_icon_350 = 0x7f0f00e5;

    public static final int weather_icon_351 = 0x7f0f00e6;

    public static final int weather_icon_399 = 0x7f0f00e7;

    public static final int weather_icon_400 = 0x7f0f00e8;

    public static final int weather_icon_401 = 0x7f0f00e9;

    public static final int weather_icon_402 = 0x7f0f00ea;

    public static final int weather_icon_403 = 0x7f0f00eb;

    public static final int weather_icon_404 = 0x7f0f00ec;

    public static final int weather_icon_405 = 0x7f0f00ed;

    public static final int weather_icon_406 = 0x7f0f00ee;

    public static final int weather_icon_407 = 0x7f0f00ef;

    public static final int weather_icon_408 = 0x7f0f00f0;

    public static final int weather_icon_409 = 0x7f0f00f1;

    public static final int weather_icon_410 = 0x7f0f00f2;

    public static final int weather_icon_456 = 0x7f0f00f3;

    public static final int weather_icon_457 = 0x7f0f00f4;

    public static final int weather_icon_499 = 0x7f0f00f5;

    public static final int weather_icon_500 = 0x7f0f00f6;

    public static final int weather_icon_501 = 0x7f0f00f7;

    public static final int weather_icon_502 = 0x7f0f00f8;

    public static final int weather_icon_503 = 0x7f0f00f9;

    public static final int weather_icon_504 = 0x7f0f00fa;

    public static final int weather_icon_507 = 0x7f0f00fb;

    public static final int weather_icon_508 = 0x7f0f00fc;

    public static final int weather_icon_509 = 0x7f0f00fd;

    public static final int weather_icon_510 = 0x7f0f00fe;

    public static final int weather_icon_511 = 0x7f0f00ff;

    public static final int weather_icon_512 = 0x7f0f0100;

    public static final int weather_icon_513 = 0x7f0f0101;

    public static final int weather_icon_514 = 0x7f0f0102;

    public static final int weather_icon_515 = 0x7f0f0103;

    public static final int weather_icon_900 = 0x7f0f0104;

    public static final int weather_icon_901 = 0x7f0f0105;

    public static final int weather_icon_999 = 0x7f0f0106;

    public static final int weather_wind_speed = 0x7f0f0107;

    public static final int years_next = 0x7f0f0108;

    public static final int years_old = 0x7f0f0109;

    public static final int yndex_logo_en = 0x7f0f010a;

    public static final int yndex_logo_ru = 0x7f0f010b;
  }

  public static final class raw {
    private raw() {}

    public static final int a_new_lang_template = 0x7f110000;

    public static final int ccp_afrikaans = 0x7f110002;

    public static final int ccp_arabic = 0x7f110003;

    public static final int ccp_basque = 0x7f110004;

    public static final int ccp_belarusian = 0x7f110005;

    public static final int ccp_bengali = 0x7f110006;

    public static final int ccp_chinese_simplified = 0x7f110007;

    public static final int ccp_chinese_traditional = 0x7f110008;

    public static final int ccp_czech = 0x7f110009;

    public static final int ccp_danish = 0x7f11000a;

    public static final int ccp_dutch = 0x7f11000b;

    public static final int ccp_english = 0x7f11000c;

    public static final int ccp_farsi = 0x7f11000d;

    public static final int ccp_french = 0x7f11000e;

    public static final int ccp_german = 0x7f11000f;

    public static final int ccp_greek = 0x7f110010;

    public static final int ccp_gujarati = 0x7f110011;

    public static final int ccp_hausa = 0x7f110012;

    public static final int ccp_hebrew = 0x7f110013;

    public static final int ccp_hindi = 0x7f110014;

    public static final int ccp_hungarian = 0x7f110015;

    public static final int ccp_indonesia = 0x7f110016;

    public static final int ccp_italian = 0x7f110017;

    public static final int ccp_japanese = 0x7f110018;

    public static final int ccp_kazakh = 0x7f110019;

    public static final int ccp_korean = 0x7f11001a;

    public static final int ccp_lithuanian = 0x7f11001b;

    public static final int ccp_marathi = 0x7f11001c;

    public static final int ccp_polish = 0x7f11001d;

    public static final int ccp_portuguese = 0x7f11001e;

    public static final int ccp_punjabi = 0x7f11001f;

    public static final int ccp_russian = 0x7f110020;

    public static final int ccp_serbian = 0x7f110021;

    public static final int ccp_slovak = 0x7f110022;

    public static final int ccp_slovenian = 0x7f110023;

    public static final int ccp_spanish = 0x7f110024;

    public static final int ccp_swedish = 0x7f110025;

    public static final int ccp_tagalog = 0x7f110026;

    public static final int ccp_tamil = 0x7f110027;

    public static final int ccp_thai = 0x7f110028;

    public static final int ccp_turkish = 0x7f110029;

    public static final int ccp_ukrainian = 0x7f11002a;

    public static final int ccp_urdu = 0x7f11002b;

    public static final int ccp_uzbek = 0x7f11002c;

    public static final int ccp_vietnamese = 0x7f11002d;

    public static final int keep_ccp = 0x7f11002e;
  }

  public static final class string {
    private string() {}

    public static final int Tencent_map = 0x7f120000;

    public static final int a_and_b_point_is_equal = 0x7f120001;

    public static final int accumulated_rainfall = 0x7f12001d;

    public static final int accumulated_work_area = 0x7f12001e;

    public static final int active_code_not_right = 0x7f12001f;

    public static final int activie_code = 0x7f120020;

    public static final int add = 0x7f120021;

    public static final int add_baseline = 0x7f120022;

    public static final int add_boundary = 0x7f120023;

    public static final int add_device_suc_and_bind_machine = 0x7f120024;

    public static final int add_machine = 0x7f120025;

    public static final int add_machine_suc_and_bind_device = 0x7f120026;

    public static final int add_plot = 0x7f120027;

    public static final int add_point = 0x7f120028;

    public static final int add_point1 = 0x7f120029;

    public static final int add_task = 0x7f12002a;

    public static final int add_tools = 0x7f12002b;

    public static final int after_30_day = 0x7f12002c;

    public static final int agreement_service = 0x7f12002d;

    public static final int aif_machine = 0x7f12002e;

    public static final int aif_machine_brand_model = 0x7f12002f;

    public static final int aif_machine_device_sn = 0x7f120030;

    public static final int aifmachine_had_bind_continue = 0x7f120031;

    public static final int aifmachine_list = 0x7f120032;

    public static final int air_pressure = 0x7f120033;

    public static final int all_type = 0x7f120034;

    public static final int app_name = 0x7f120038;

    public static final int area = 0x7f12003a;

    public static final int area_code = 0x7f12003b;

    public static final int auth_fail = 0x7f120040;

    public static final int auth_success = 0x7f120041;

    public static final int auto_discern = 0x7f120042;

    public static final int auto_driver_work = 0x7f120043;

    public static final int auto_renewal_info = 0x7f120044;

    public static final int baidu_map = 0x7f120045;

    public static final int balance_format = 0x7f120046;

    public static final int ban_user_cant_add = 0x7f120047;

    public static final int baseline_info = 0x7f120048;

    public static final int baseline_length = 0x7f120049;

    public static final int baseline_name = 0x7f12004a;

    public static final int baseline_point_must_in_plot = 0x7f12004b;

    public static final int before_10_day = 0x7f120056;

    public static final int bind_baseline = 0x7f120057;

    public static final int bind_machine = 0x7f120058;

    public static final int bind_suc = 0x7f120059;

    public static final int bind_success = 0x7f12005a;

    public static final int bind_terminal_device_sn = 0x7f12005b;

    public static final int brand = 0x7f120062;

    public static final int cancel = 0x7f12006b;

    public static final int cancel_upload_plot = 0x7f12006c;

    public static final int cant_find_data = 0x7f12006d;

    public static final int cant_find_track_info = 0x7f12006e;

    public static final int cant_modify_more_b_and_h = 0x7f12006f;

    public static final int car_info = 0x7f120070;

    public static final int change = 0x7f120071;

    public static final int change_language_warn = 0x7f120072;

    public static final int change_psd = 0x7f120073;

    public static final int change_psd_info = 0x7f120074;

    public static final int change_to = 0x7f120075;

    public static final int check_input_brand = 0x7f120079;

    public static final int check_input_create_year = 0x7f12007a;

    public static final int check_input_machine_name = 0x7f12007b;

    public static final int check_input_model = 0x7f12007c;

    public static final int check_input_pic = 0x7f12007d;

    public static final int check_input_power_value = 0x7f12007e;

    public static final int check_input_type = 0x7f12007f;

    public static final int check_input_work_width = 0x7f120080;

    public static final int check_select_mounting_location = 0x7f120081;

    public static final int check_select_power_unit = 0x7f120082;

    public static final int check_update = 0x7f120083;

    public static final int clean_select = 0x7f120084;

    public static final int clear_search_button_content_description = 0x7f120085;

    public static final int click_to_add = 0x7f120087;

    public static final int click_to_renewul = 0x7f120088;

    public static final int close = 0x7f120089;

    public static final int color_alpha = 0x7f12008a;

    public static final int color_settings = 0x7f12008b;

    public static final int common_all = 0x7f12008c;

    public static final int common_cancel = 0x7f12008d;

    public static final int common_del = 0x7f12008e;

    public static final int common_edit = 0x7f12008f;

    public static final int common_kind_tips = 0x7f12009f;

    public static final int common_quit = 0x7f1200a1;

    public static final int common_retry = 0x7f1200a2;

    public static final int common_save = 0x7f1200a3;

    public static final int common_sign_out = 0x7f1200a4;

    public static final int common_sign_out_hint = 0x7f1200a5;

    public static final int common_sure = 0x7f1200a8;

    public static final int complete = 0x7f1200a9;

    public static final int complete1 = 0x7f1200aa;

    public static final int completed = 0x7f1200ab;

    public static final int confirm_delete = 0x7f1200ac;

    public static final int connect_device = 0x7f1200ad;

    public static final int continue1 = 0x7f1200ae;

    public static final int copy_link = 0x7f1200af;

    public static final int copy_link_to_clip = 0x7f1200b0;

    public static final int count_num_format = 0x7f1200b1;

    public static final int count_num_format2 = 0x7f1200b2;

    public static final int create = 0x7f1200b3;

    public static final int created_year = 0x7f1200b4;

    public static final int crop = 0x7f1200b5;

    public static final int crop_pic = 0x7f1200be;

    public static final int current_page_message_marked_read = 0x7f1200bf;

    public static final int daily_chart_scan = 0x7f1200c1;

    public static final int data_error = 0x7f1200c2;

    public static final int data_is_empty = 0x7f1200c3;

    public static final int date = 0x7f1200c4;

    public static final int del_msg = 0x7f1200ca;

    public static final int del_terminal = 0x7f1200cb;

    public static final int delete = 0x7f1200cc;

    public static final int delete_account = 0x7f1200cd;

    public static final int delete_all = 0x7f1200ce;

    public static final int delete_car = 0x7f1200cf;

    public static final int delete_farm_tool = 0x7f1200d0;

    public static final int delete_success = 0x7f1200d1;

    public static final int delete_task = 0x7f1200d2;

    public static final int delete_terminal = 0x7f1200d3;

    public static final int detail = 0x7f1200d5;

    public static final int details = 0x7f1200d6;

    public static final int device_activation_code_hint = 0x7f1200d7;

    public static final int device_activation_code_issue = 0x7f1200d8;

    public static final int device_activation_code_issue_content = 0x7f1200d9;

    public static final int device_activation_code_x = 0x7f1200da;

    public static final int device_add = 0x7f1200db;

    public static final int device_add_integral_hint = 0x7f1200dc;

    public static final int device_add_no_integral_hint = 0x7f1200dd;

    public static final int device_add_now = 0x7f1200de;

    public static final int device_alias_x = 0x7f1200df;

    public static final int device_available = 0x7f1200e0;

    public static final int device_available_device_x = 0x7f1200e1;

    public static final int device_bind_info = 0x7f1200e2;

    public static final int device_bind_phone_number = 0x7f1200e3;

    public static final int device_details = 0x7f1200e4;

    public static final int device_device_name = 0x7f1200e5;

    public static final int device_device_name_input_hint = 0x7f1200e6;

    public static final int device_device_renewal = 0x7f1200e7;

    public static final int device_expire_date = 0x7f1200e8;

    public static final int device_expired = 0x7f1200e9;

    public static final int device_expired_device_x = 0x7f1200ea;

    public static final int device_expired_first_renew = 0x7f1200eb;

    public static final int device_first_add_hint = 0x7f1200ec;

    public static final int device_input_bind_phone_number_hint = 0x7f1200ed;

    public static final int device_input_sn_code = 0x7f1200ee;

    public static final int device_install_date = 0x7f1200ef;

    public static final int device_integral_add = 0x7f1200f0;

    public static final int device_integral_renewal = 0x7f1200f1;

    public static final int device_name = 0x7f1200f2;

    public static final int device_name_x = 0x7f1200f3;

    public static final int device_next_step = 0x7f1200f4;

    public static final int device_not_relation_machinery = 0x7f1200f5;

    public static final int device_relation_machinery = 0x7f1200f6;

    public static final int device_renew_now = 0x7f1200f7;

    public static final int device_renewal = 0x7f1200f8;

    public static final int device_renewal_hint = 0x7f1200f9;

    public static final int device_renewal_integral_hint = 0x7f1200fa;

    public static final int device_renewal_issue = 0x7f1200fb;

    public static final int device_renewal_issue_content = 0x7f1200fc;

    public static final int device_renewal_label = 0x7f1200fd;

    public static final int device_renewal_no_integral_hint = 0x7f1200fe;

    public static final int device_renewal_suc = 0x7f1200ff;

    public static final int device_send_sms_suc = 0x7f120100;

    public static final int device_send_sms_to_x = 0x7f120101;

    public static final int device_sn_code = 0x7f120102;

    public static final int device_sn_x = 0x7f120103;

    public static final int device_terminal = 0x7f120104;

    public static final int device_terminal_detail = 0x7f120105;

    public static final int device_terminal_edit = 0x7f120106;

    public static final int device_terminal_info = 0x7f120107;

    public static final int device_total_device_x = 0x7f120108;

    public static final int device_use_verification_code_add = 0x7f120109;

    public static final int device_use_verification_code_renew = 0x7f12010a;

    public static final int device_verification_code_hint = 0x7f12010b;

    public static final int dismiss_button_content_description = 0x7f12010c;

    public static final int distance = 0x7f12010d;

    public static final int down_load = 0x7f120112;

    public static final int downing = 0x7f120113;

    public static final int download_and_install = 0x7f120114;

    public static final int draw_boundary = 0x7f120116;

    public static final int draw_line = 0x7f120117;

    public static final int draw_plot = 0x7f120118;

    public static final int drawing = 0x7f120119;

    public static final int drive_car = 0x7f12011a;

    public static final int driving = 0x7f12011b;

    public static final int driving_time = 0x7f12011c;

    public static final int duration = 0x7f12011d;

    public static final int edit_baseline = 0x7f12011e;

    public static final int edit_boundary = 0x7f12011f;

    public static final int edit_car_info = 0x7f120120;

    public static final int edit_info = 0x7f120121;

    public static final int edit_not_save_exit = 0x7f120122;

    public static final int edit_point = 0x7f120123;

    public static final int edit_x = 0x7f120124;

    public static final int end = 0x7f120125;

    public static final int equipment = 0x7f120126;

    public static final int equipment_list = 0x7f120127;

    public static final int exit_app_hint = 0x7f12012a;

    public static final int exit_edit_mode = 0x7f12012b;

    public static final int expired = 0x7f12012c;

    public static final int farm = 0x7f120130;

    public static final int farm_search_hint_line = 0x7f120131;

    public static final int farm_search_hint_machine = 0x7f120132;

    public static final int farm_search_hint_plot = 0x7f120133;

    public static final int farm_tool_info = 0x7f120134;

    public static final int farmtools_list = 0x7f120135;

    public static final int feedback = 0x7f120136;

    public static final int feedback_add_hint = 0x7f120137;

    public static final int feedback_and_complaints = 0x7f120138;

    public static final int feedback_and_complaints_history = 0x7f120139;

    public static final int feedback_by_type = 0x7f12013a;

    public static final int feedback_history = 0x7f12013b;

    public static final int feedback_success = 0x7f12013c;

    public static final int feeling_temperature = 0x7f12013d;

    public static final int file_down_load_finish = 0x7f12013e;

    public static final int file_size_5mb = 0x7f12013f;

    public static final int find_new_version = 0x7f120140;

    public static final int format_device_can_all_count = 0x7f120141;

    public static final int format_error = 0x7f120142;

    public static final int front = 0x7f120144;

    public static final int fuction_menu = 0x7f120145;

    public static final int funcation_closed = 0x7f120146;

    public static final int function = 0x7f120147;

    public static final int function_abnormal = 0x7f120148;

    public static final int function_abnormal_detail = 0x7f120149;

    public static final int gao_map = 0x7f12014a;

    public static final int gps_accuracy = 0x7f12014b;

    public static final int had_bind = 0x7f12014c;

    public static final int highest = 0x7f12014e;

    public static final int history_search = 0x7f12014f;

    public static final int home_main_page = 0x7f120150;

    public static final int home_map = 0x7f120151;

    public static final int home_me_info = 0x7f120152;

    public static final int home_msg = 0x7f120153;

    public static final int home_page_farm_manage = 0x7f120154;

    public static final int horsepower = 0x7f120155;

    public static final int hot_city = 0x7f120156;

    public static final int hours_ago = 0x7f120157;

    public static final int humidity = 0x7f120158;

    public static final int hundred_thousand_unit = 0x7f120159;

    public static final int i_see = 0x7f12015a;

    public static final int import_plot = 0x7f12015c;

    public static final int import_plot_illustrate = 0x7f12015d;

    public static final int import_plot_warn = 0x7f12015e;

    public static final int in_progress = 0x7f12015f;

    public static final int info_active_code = 0x7f120161;

    public static final int info_details = 0x7f120162;

    public static final int input_invalid = 0x7f120163;

    public static final int input_x = 0x7f120164;

    public static final int input_yourself = 0x7f120165;

    public static final int is_latest_version = 0x7f120166;

    public static final int lat_lon_set_error = 0x7f120168;

    public static final int latitude = 0x7f120169;

    public static final int length = 0x7f12016a;

    public static final int list_mode = 0x7f120174;

    public static final int location_and_his = 0x7f120176;

    public static final int location_navigation = 0x7f120177;

    public static final int login_agreement = 0x7f120178;

    public static final int login_agreement_hint = 0x7f120179;

    public static final int login_agreement_privacy = 0x7f12017a;

    public static final int login_agreement_service = 0x7f12017b;

    public static final int login_click_login = 0x7f12017c;

    public static final int login_e_mail = 0x7f12017d;

    public static final int login_email = 0x7f12017e;

    public static final int login_email_format_hint = 0x7f12017f;

    public static final int login_email_verification_code = 0x7f120180;

    public static final int login_enter_your_email_address = 0x7f120181;

    public static final int login_has_account = 0x7f120183;

    public static final int login_input_email_addr_hint = 0x7f120184;

    public static final int login_input_email_hint = 0x7f120185;

    public static final int login_input_password_hint = 0x7f120186;

    public static final int login_input_phone_hint = 0x7f120187;

    public static final int login_input_phone_number_hint = 0x7f120188;

    public static final int login_known_and_agreed = 0x7f120189;

    public static final int login_login = 0x7f12018a;

    public static final int login_login_expired = 0x7f12018b;

    public static final int login_next = 0x7f12018c;

    public static final int login_no_account = 0x7f12018d;

    public static final int login_or = 0x7f12018e;

    public static final int login_password_format_hint2 = 0x7f12018f;

    public static final int login_password_format_hint3 = 0x7f120190;

    public static final int login_password_not_same = 0x7f120191;

    public static final int login_phone = 0x7f120192;

    public static final int login_phone1 = 0x7f120193;

    public static final int login_phone_format_hint = 0x7f120194;

    public static final int login_phone_number = 0x7f120195;

    public static final int login_phone_verification_code = 0x7f120196;

    public static final int login_register = 0x7f120197;

    public static final int login_register_account = 0x7f120198;

    public static final int login_remember_password = 0x7f120199;

    public static final int login_retrieve_password = 0x7f12019a;

    public static final int login_send_again = 0x7f12019b;

    public static final int login_send_code_to_email = 0x7f12019c;

    public static final int login_send_code_to_phone = 0x7f12019d;

    public static final int login_send_email_hint = 0x7f12019e;

    public static final int login_send_phone_hint = 0x7f12019f;

    public static final int login_send_verification_code_to_email = 0x7f1201a0;

    public static final int login_set_password = 0x7f1201a1;

    public static final int login_sure = 0x7f1201a2;

    public static final int login_update_password = 0x7f1201a3;

    public static final int login_verification_code = 0x7f1201a4;

    public static final int login_verification_code_invalid_x = 0x7f1201a5;

    public static final int login_verification_code_send_email_x = 0x7f1201a6;

    public static final int login_verification_code_send_phone_x = 0x7f1201a7;

    public static final int login_verify_code_format_hint = 0x7f1201a8;

    public static final int login_verify_code_send_suc = 0x7f1201a9;

    public static final int longer_ago = 0x7f1201aa;

    public static final int longitude = 0x7f1201ab;

    public static final int lowest = 0x7f1201ac;

    public static final int machine_code = 0x7f1201b8;

    public static final int machine_id = 0x7f1201b9;

    public static final int machine_name = 0x7f1201ba;

    public static final int machine_name2 = 0x7f1201bb;

    public static final int machine_power = 0x7f1201bc;

    public static final int machine_stop_time = 0x7f1201bd;

    public static final int machine_type = 0x7f1201be;

    public static final int main_add_devhomee = 0x7f1201bf;

    public static final int main_baseline = 0x7f1201c0;

    public static final int main_farm_tools = 0x7f1201c1;

    public static final int main_field = 0x7f1201c2;

    public static final int main_home = 0x7f1201c3;

    public static final int main_machine = 0x7f1201c4;

    public static final int main_page_add_new_device = 0x7f1201c5;

    public static final int main_page_machine = 0x7f1201c6;

    public static final int main_page_search_hint = 0x7f1201c7;

    public static final int main_search = 0x7f1201c8;

    public static final int main_settings = 0x7f1201c9;

    public static final int main_task = 0x7f1201ca;

    public static final int main_terminal = 0x7f1201cb;

    public static final int manual_draw = 0x7f1201cc;

    public static final int manual_driver_work = 0x7f1201cd;

    public static final int map_app_not_installed = 0x7f1201ce;

    public static final int map_mode = 0x7f1201cf;

    public static final int map_select = 0x7f1201d0;

    public static final int map_setting = 0x7f1201d1;

    public static final int mark = 0x7f1201d2;

    public static final int max_select_31_day = 0x7f1201e9;

    public static final int me_bill = 0x7f1201ea;

    public static final int message_center_look = 0x7f1201eb;

    public static final int message_center_title = 0x7f1201ec;

    public static final int message_detail = 0x7f1201ed;

    public static final int million_unit = 0x7f1201ee;

    public static final int mine_email = 0x7f1201ef;

    public static final int mine_language = 0x7f1201f0;

    public static final int mine_language_switch = 0x7f1201f1;

    public static final int mine_password_update = 0x7f1201f2;

    public static final int mine_phone = 0x7f1201f3;

    public static final int mine_privacy = 0x7f1201f4;

    public static final int mine_user_info = 0x7f1201f5;

    public static final int minutes_ago = 0x7f1201f6;

    public static final int model = 0x7f1201f7;

    public static final int modify_farm_tool = 0x7f1201f8;

    public static final int modify_machine = 0x7f1201f9;

    public static final int modify_plot = 0x7f1201fa;

    public static final int modify_task = 0x7f1201fb;

    public static final int month = 0x7f1201fd;

    public static final int mounting_location = 0x7f1201fe;

    public static final int mounting_location_front_rear = 0x7f1201ff;

    public static final int msg_alarm = 0x7f120200;

    public static final int msg_msg = 0x7f120201;

    public static final int msg_notice = 0x7f120202;

    public static final int msg_push = 0x7f120203;

    public static final int msg_sys_push = 0x7f120204;

    public static final int mu = 0x7f120243;

    public static final int must_upload_1_pic = 0x7f120244;

    public static final int name2 = 0x7f120245;

    public static final int name3 = 0x7f120246;

    public static final int navigation_target = 0x7f120247;

    public static final int need_re_set_bind_baseline = 0x7f120248;

    public static final int new_psd = 0x7f12024a;

    public static final int next_step = 0x7f12024b;

    public static final int next_time = 0x7f12024c;

    public static final int no_active_record = 0x7f12024d;

    public static final int no_bind_baseline = 0x7f12024e;

    public static final int no_data = 0x7f12024f;

    public static final int no_geo_data = 0x7f120250;

    public static final int no_location = 0x7f120251;

    public static final int no_result_found = 0x7f120253;

    public static final int no_work_now = 0x7f120254;

    public static final int not_bind_email = 0x7f120255;

    public static final int not_bind_phone = 0x7f120256;

    public static final int not_now = 0x7f120257;

    public static final int not_start = 0x7f120258;

    public static final int notify_click_ranging = 0x7f120259;

    public static final int null_lat_lng = 0x7f12025a;

    public static final int offline = 0x7f12025b;

    public static final int offset = 0x7f12025c;

    public static final int one_hundred_million_unit = 0x7f12025d;

    public static final int online = 0x7f12025e;

    public static final int only_once_in_30min = 0x7f12025f;

    public static final int other_info = 0x7f120260;

    public static final int parsing_error = 0x7f120262;

    public static final int pause = 0x7f120268;

    public static final int person_info = 0x7f120273;

    public static final int phone_number = 0x7f120274;

    public static final int photo = 0x7f120275;

    public static final int photo_details = 0x7f120276;

    public static final int plan_time = 0x7f120280;

    public static final int please_bind_terminal_device = 0x7f120281;

    public static final int please_click_a_side_by_plot = 0x7f120282;

    public static final int please_enter_sn = 0x7f120283;

    public static final int please_enter_task_name = 0x7f120284;

    public static final int please_enter_tools = 0x7f120285;

    public static final int please_inpt = 0x7f120286;

    public static final int please_input7_to_50_code = 0x7f120287;

    public static final int please_input_7_or_10_code = 0x7f120288;

    public static final int please_input_baseline_name = 0x7f120289;

    public static final int please_input_brand = 0x7f12028a;

    public static final int please_input_content = 0x7f12028b;

    public static final int please_input_correct_offset = 0x7f12028c;

    public static final int please_input_model = 0x7f12028d;

    public static final int please_input_name = 0x7f12028e;

    public static final int please_input_plan_time = 0x7f12028f;

    public static final int please_input_type = 0x7f120290;

    public static final int please_re_input_new_psd = 0x7f120291;

    public static final int please_re_select_terminal = 0x7f120292;

    public static final int please_re_select_tools = 0x7f120293;

    public static final int please_select_area_code = 0x7f120294;

    public static final int please_select_delete_message = 0x7f120295;

    public static final int please_select_plot = 0x7f120296;

    public static final int please_select_terminal = 0x7f120297;

    public static final int please_select_tools = 0x7f120298;

    public static final int plot = 0x7f120299;

    public static final int plot_area = 0x7f12029a;

    public static final int plot_info = 0x7f12029b;

    public static final int plot_list = 0x7f12029c;

    public static final int plot_name = 0x7f12029d;

    public static final int plot_over_cant_add = 0x7f12029e;

    public static final int plot_translation = 0x7f12029f;

    public static final int point_A = 0x7f1202a0;

    public static final int point_B = 0x7f1202a1;

    public static final int position_draw = 0x7f1202a2;

    public static final int product_suggestions = 0x7f1202a3;

    public static final int product_suggestions_detail = 0x7f1202a4;

    public static final int program_description = 0x7f1202a5;

    public static final int qp_farm = 0x7f1202f2;

    public static final int qrcode_error = 0x7f1202f3;

    public static final int qualified_area = 0x7f1202f4;

    public static final int rainfall = 0x7f1202f5;

    public static final int rainfall2 = 0x7f1202f6;

    public static final int re_input_new_psd = 0x7f1202f7;

    public static final int re_upload_pic = 0x7f1202f8;

    public static final int rear = 0x7f1202f9;

    public static final int recent = 0x7f1202fa;

    public static final int relate_plot = 0x7f1202fb;

    public static final int relate_tools = 0x7f1202fc;

    public static final int related_device = 0x7f1202fd;

    public static final int remarks = 0x7f1202fe;

    public static final int requesting = 0x7f1202ff;

    public static final int save_change = 0x7f120301;

    public static final int scan_hint = 0x7f120302;

    public static final int search_hint_text = 0x7f120303;

    public static final int select_all = 0x7f120308;

    public static final int select_area_unit = 0x7f120309;

    public static final int select_color = 0x7f12030a;

    public static final int select_country = 0x7f12030b;

    public static final int select_date_format = 0x7f12030c;

    public static final int select_distance_unit = 0x7f12030d;

    public static final int select_end_time = 0x7f12030e;

    public static final int select_file = 0x7f12030f;

    public static final int select_plot = 0x7f120310;

    public static final int select_plot_drawing_method = 0x7f120311;

    public static final int select_plot_format = 0x7f120312;

    public static final int select_speed_unit = 0x7f120313;

    public static final int select_start_time = 0x7f120314;

    public static final int select_temperature_unit = 0x7f120315;

    public static final int send_2_terminal = 0x7f120316;

    public static final int send_terminal_complete = 0x7f120317;

    public static final int share = 0x7f120318;

    public static final int shp_data_project_but_no_prj = 0x7f120319;

    public static final int shp_file_type_error = 0x7f12031a;

    public static final int shp_system_type_error = 0x7f12031b;

    public static final int shp_type_empty = 0x7f12031c;

    public static final int shp_type_error = 0x7f12031d;

    public static final int shp_type_error_mut_point = 0x7f12031e;

    public static final int shp_zip_empty = 0x7f12031f;

    public static final int speed = 0x7f120322;

    public static final int speed_ava = 0x7f120323;

    public static final int speed_unit = 0x7f120324;

    public static final int srl_footer_failed = 0x7f12032a;

    public static final int srl_footer_finish = 0x7f12032b;

    public static final int srl_footer_loading = 0x7f12032c;

    public static final int srl_footer_nothing = 0x7f12032d;

    public static final int srl_footer_pulling = 0x7f12032e;

    public static final int srl_footer_refreshing = 0x7f12032f;

    public static final int srl_footer_release = 0x7f120330;

    public static final int srl_header_failed = 0x7f120331;

    public static final int srl_header_finish = 0x7f120332;

    public static final int srl_header_loading = 0x7f120333;

    public static final int srl_header_pulling = 0x7f120334;

    public static final int srl_header_refreshing = 0x7f120335;

    public static final int srl_header_release = 0x7f120336;

    public static final int srl_header_secondary = 0x7f120337;

    public static final int srl_header_update = 0x7f120338;

    public static final int start = 0x7f120339;

    public static final int statistics_data = 0x7f12033b;

    public static final int submit = 0x7f120344;

    public static final int sure = 0x7f120346;

    public static final int synchronization_failed = 0x7f120347;

    public static final int synchronization_successful = 0x7f120348;

    public static final int synchronizing = 0x7f120349;

    public static final int task_info = 0x7f12034a;

    public static final int task_manager = 0x7f12034b;

    public static final int task_name = 0x7f12034c;

    public static final int task_type = 0x7f12034d;

    public static final int temperature = 0x7f12034e;

    public static final int ten_million_unit = 0x7f120352;

    public static final int ten_thousand_unit = 0x7f120353;

    public static final int terminal_device = 0x7f120354;

    public static final int terminal_device_expired = 0x7f120355;

    public static final int terminal_had_bind_continue = 0x7f120356;

    public static final int terminal_list = 0x7f120357;

    public static final int this_month = 0x7f120358;

    public static final int time_select_error = 0x7f12035a;

    public static final int title = 0x7f12035b;

    public static final int to_target_point = 0x7f12035c;

    public static final int today = 0x7f120362;

    public static final int too_close = 0x7f120363;

    public static final int track_cal_ins = 0x7f120364;

    public static final int track_cal_ins_content = 0x7f120365;

    public static final int tractor = 0x7f120366;

    public static final int type = 0x7f120368;

    public static final int ultraviolet = 0x7f120373;

    public static final int un_bind = 0x7f120374;

    public static final int un_driver_work = 0x7f120375;

    public static final int unbind = 0x7f120376;

    public static final int unbind_device = 0x7f120377;

    public static final int unbind_machine = 0x7f120378;

    public static final int unit_setting = 0x7f120379;

    public static final int unknown_qr_code = 0x7f12037a;

    public static final int unzip_failed = 0x7f12037b;

    public static final int update_now = 0x7f12037c;

    public static final int upload_faile_please_retry = 0x7f12037e;

    public static final int upload_feedback_pic = 0x7f12037f;

    public static final int upload_feedback_program_pic = 0x7f120380;

    public static final int upload_feedback_program_pic_info = 0x7f120381;

    public static final int upload_pic = 0x7f120382;

    public static final int upload_plot = 0x7f120383;

    public static final int upload_scuccess = 0x7f120384;

    public static final int uploading = 0x7f120385;

    public static final int use_balance = 0x7f120386;

    public static final int visibility = 0x7f120387;

    public static final int warn_no_balance = 0x7f120388;

    public static final int warn_no_track_in_time_range = 0x7f120389;

    public static final int warn_re_select_start_time = 0x7f12038a;

    public static final int warn_screenshot = 0x7f12038b;

    public static final int warn_unregister_account = 0x7f12038c;

    public static final int warn_work_length_less_1000 = 0x7f12038d;

    public static final int weather_10day = 0x7f12038e;

    public static final int weather_forecast = 0x7f12038f;

    public static final int weather_info = 0x7f120390;

    public static final int wind_speed = 0x7f120392;

    public static final int work_area = 0x7f120393;

    public static final int work_date_report = 0x7f120394;

    public static final int work_distance = 0x7f120395;

    public static final int work_time = 0x7f120396;

    public static final int work_track = 0x7f120397;

    public static final int work_width = 0x7f120398;

    public static final int working_area = 0x7f120399;

    public static final int x_not_blank = 0x7f12039a;

    public static final int year_month_day_format = 0x7f1203c0;

    public static final int year_month_format = 0x7f1203c1;
  }

  public static final class style {
    private style() {}

    public static final int btnStyle = 0x7f1304de;

    public static final int rowInputDarkLoginStyle = 0x7f1304e1;

    public static final int rowInputLoginStyle = 0x7f1304e2;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] CountryCodePicker = {0x7f040250, 0x7f040251, 0x7f040252, 0x7f040253, 0x7f040254, 0x7f040255, 0x7f040256, 0x7f040257, 0x7f040258, 0x7f040259, 0x7f04025a, 0x7f04025b, 0x7f04025c, 0x7f04025d, 0x7f04025e, 0x7f04025f, 0x7f040260, 0x7f040261, 0x7f040262, 0x7f040263, 0x7f040264, 0x7f040265, 0x7f040266, 0x7f040267, 0x7f040268, 0x7f040269, 0x7f04026a, 0x7f04026b, 0x7f04026c, 0x7f04026d, 0x7f04026e, 0x7f04026f, 0x7f040270, 0x7f040271, 0x7f040272, 0x7f040273, 0x7f040274, 0x7f040275, 0x7f040276, 0x7f040277, 0x7f040278, 0x7f040279, 0x7f04027a, 0x7f04027b, 0x7f04027c, 0x7f04027d, 0x7f04027e, 0x7f04027f, 0x7f040280, 0x7f040281};

    public static final int CountryCodePicker_ccpDialog_allowSearch = 0;

    public static final int CountryCodePicker_ccpDialog_background = 1;

    public static final int CountryCodePicker_ccpDialog_backgroundColor = 2;

    public static final int CountryCodePicker_ccpDialog_cornerRadius = 3;

    public static final int CountryCodePicker_ccpDialog_fastScroller_bubbleColor = 4;

    public static final int CountryCodePicker_ccpDialog_fastScroller_bubbleTextAppearance = 5;

    public static final int CountryCodePicker_ccpDialog_fastScroller_handleColor = 6;

    public static final int CountryCodePicker_ccpDialog_initialScrollToSelection = 7;

    public static final int CountryCodePicker_ccpDialog_keyboardAutoPopup = 8;

    public static final int CountryCodePicker_ccpDialog_rippleEnable = 9;

    public static final int CountryCodePicker_ccpDialog_searchEditTextTint = 10;

    public static final int CountryCodePicker_ccpDialog_showCloseIcon = 11;

    public static final int CountryCodePicker_ccpDialog_showFastScroller = 12;

    public static final int CountryCodePicker_ccpDialog_showFlag = 13;

    public static final int CountryCodePicker_ccpDialog_showNameCode = 14;

    public static final int CountryCodePicker_ccpDialog_showPhoneCode = 15;

    public static final int CountryCodePicker_ccpDialog_showTitle = 16;

    public static final int CountryCodePicker_ccpDialog_textColor = 17;

    public static final int CountryCodePicker_ccp_areaCodeDetectedCountry = 18;

    public static final int CountryCodePicker_ccp_arrowColor = 19;

    public static final int CountryCodePicker_ccp_arrowSize = 20;

    public static final int CountryCodePicker_ccp_autoDetectCountry = 21;

    public static final int CountryCodePicker_ccp_autoDetectLanguage = 22;

    public static final int CountryCodePicker_ccp_autoFormatNumber = 23;

    public static final int CountryCodePicker_ccp_clickable = 24;

    public static final int CountryCodePicker_ccp_contentColor = 25;

    public static final int CountryCodePicker_ccp_countryAutoDetectionPref = 26;

    public static final int CountryCodePicker_ccp_countryPreference = 27;

    public static final int CountryCodePicker_ccp_customMasterCountries = 28;

    public static final int CountryCodePicker_ccp_defaultLanguage = 29;

    public static final int CountryCodePicker_ccp_defaultNameCode = 30;

    public static final int CountryCodePicker_ccp_defaultPhoneCode = 31;

    public static final int CountryCodePicker_ccp_excludedCountries = 32;

    public static final int CountryCodePicker_ccp_flagBorderColor = 33;

    public static final int CountryCodePicker_ccp_hintExampleNumber = 34;

    public static final int CountryCodePicker_ccp_hintExampleNumberType = 35;

    public static final int CountryCodePicker_ccp_internationalFormattingOnly = 36;

    public static final int CountryCodePicker_ccp_padding = 37;

    public static final int CountryCodePicker_ccp_rememberLastSelection = 38;

    public static final int CountryCodePicker_ccp_rippleEnable = 39;

    public static final int CountryCodePicker_ccp_selectionMemoryTag = 40;

    public static final int CountryCodePicker_ccp_showArrow = 41;

    public static final int CountryCodePicker_ccp_showFlag = 42;

    public static final int CountryCodePicker_ccp_showFullName = 43;

    public static final int CountryCodePicker_ccp_showNameCode = 44;

    public static final int CountryCodePicker_ccp_showPhoneCode = 45;

    public static final int CountryCodePicker_ccp_textGravity = 46;

    public static final int CountryCodePicker_ccp_textSize = 47;

    public static final int CountryCodePicker_ccp_useDummyEmojiForPreview = 48;

    public static final int CountryCodePicker_ccp_useFlagEmoji = 49;

    public static final int[] EllipseView = {0x7f040582, 0x7f040584, 0x7f040586, 0x7f040588, 0x7f04058a, 0x7f04058c};

    public static final int EllipseView_ls_qr_background_colors = 0;

    public static final int EllipseView_ls_qr_corner_colors = 1;

    public static final int EllipseView_ls_qr_corner_lengths = 2;

    public static final int EllipseView_ls_qr_corner_widths = 3;

    public static final int EllipseView_ls_qr_rect_margin_tops = 4;

    public static final int EllipseView_ls_qr_rect_widths = 5;

    public static final int[] InputTextNumEditText = {0x7f04045f, 0x7f0405d3, 0x7f0409e4};

    public static final int InputTextNumEditText_hint = 0;

    public static final int InputTextNumEditText_maxCharCount = 1;

    public static final int InputTextNumEditText_textSize = 2;

    public static final int[] LSQRCode = {0x7f040581, 0x7f040583, 0x7f040585, 0x7f040587, 0x7f040589, 0x7f04058b};

    public static final int LSQRCode_ls_qr_background_color = 0;

    public static final int LSQRCode_ls_qr_corner_color = 1;

    public static final int LSQRCode_ls_qr_corner_length = 2;

    public static final int LSQRCode_ls_qr_corner_width = 3;

    public static final int LSQRCode_ls_qr_rect_margin_top = 4;

    public static final int LSQRCode_ls_qr_rect_width = 5;

    public static final int[] MaxHeightRecyclerView = {0x7f0405d5};

    public static final int MaxHeightRecyclerView_maxHeight = 0;

    public static final int[] TimeLineStepView = {0x7f0404bf, 0x7f0404ff, 0x7f040551, 0x7f040556, 0x7f040558, 0x7f04055a, 0x7f04059d, 0x7f04059e, 0x7f04059f, 0x7f0405a0, 0x7f0405a1, 0x7f0405a2, 0x7f04072c};

    public static final int TimeLineStepView_isCustom = 0;

    public static final int TimeLineStepView_layoutType = 1;

    public static final int TimeLineStepView_leftLayoutBackground = 2;

    public static final int TimeLineStepView_lineActiveColor = 3;

    public static final int TimeLineStepView_lineInActiveColor = 4;

    public static final int TimeLineStepView_lineWidth = 5;

    public static final int TimeLineStepView_markActive = 6;

    public static final int TimeLineStepView_markCurrent = 7;

    public static final int TimeLineStepView_markEnd = 8;

    public static final int TimeLineStepView_markInActive = 9;

    public static final int TimeLineStepView_markSize = 10;

    public static final int TimeLineStepView_markStart = 11;

    public static final int TimeLineStepView_rightLayoutBackground = 12;

    public static final int[] UnInterceptMotionLayout = {0x7f040a20};

    public static final int UnInterceptMotionLayout_touchRegionId = 0;

    public static final int[] ZzHorizontalProgressBar = {0x7f040b94, 0x7f040b95, 0x7f040b96, 0x7f040b97, 0x7f040b98, 0x7f040b99, 0x7f040b9a, 0x7f040b9b, 0x7f040b9c, 0x7f040b9d, 0x7f040b9e, 0x7f040b9f, 0x7f040ba0, 0x7f040ba1, 0x7f040ba2, 0x7f040ba3, 0x7f040ba4, 0x7f040ba5, 0x7f040ba6, 0x7f040ba7, 0x7f040ba8, 0x7f040ba9};

    public static final int ZzHorizontalProgressBar_zpb_bg_color = 0;

    public static final int ZzHorizontalProgressBar_zpb_border_color = 1;

    public static final int ZzHorizontalProgressBar_zpb_border_width = 2;

    public static final int ZzHorizontalProgressBar_zpb_draw_border = 3;

    public static final int ZzHorizontalProgressBar_zpb_gradient_from = 4;

    public static final int ZzHorizontalProgressBar_zpb_gradient_to = 5;

    public static final int ZzHorizontalProgressBar_zpb_max = 6;

    public static final int ZzHorizontalProgressBar_zpb_open_gradient = 7;

    public static final int ZzHorizontalProgressBar_zpb_open_second_gradient = 8;

    public static final int ZzHorizontalProgressBar_zpb_padding = 9;

    public static final int ZzHorizontalProgressBar_zpb_pb_color = 10;

    public static final int ZzHorizontalProgressBar_zpb_progress = 11;

    public static final int ZzHorizontalProgressBar_zpb_round_rect_radius = 12;

    public static final int ZzHorizontalProgressBar_zpb_second_gradient_from = 13;

    public static final int ZzHorizontalProgressBar_zpb_second_gradient_to = 14;

    public static final int ZzHorizontalProgressBar_zpb_second_pb_color = 15;

    public static final int ZzHorizontalProgressBar_zpb_second_progress = 16;

    public static final int ZzHorizontalProgressBar_zpb_show_mode = 17;

    public static final int ZzHorizontalProgressBar_zpb_show_second_point_shape = 18;

    public static final int ZzHorizontalProgressBar_zpb_show_second_progress = 19;

    public static final int ZzHorizontalProgressBar_zpb_show_zero_point = 20;

    public static final int ZzHorizontalProgressBar_zpb_text = 21;

    public static final int[] fastscroll__fastScroller = {0x7f04040e, 0x7f04040f, 0x7f040410};

    public static final int fastscroll__fastScroller_fastscroll__bubbleColor = 0;

    public static final int fastscroll__fastScroller_fastscroll__bubbleTextAppearance = 1;

    public static final int fastscroll__fastScroller_fastscroll__handleColor = 2;
  }

  public static final class xml {
    private xml() {}

    public static final int filepaths = 0x7f150000;

    public static final int motion_home_farm_layer_scene = 0x7f150001;

    public static final int motion_home_farm_scene = 0x7f150002;

    public static final int motion_home_plot_add_scene = 0x7f150003;

    public static final int motion_machine_map_color_scene = 0x7f150004;

    public static final int motion_machine_map_scene = 0x7f150005;

    public static final int network_security_config = 0x7f150006;
  }
}
