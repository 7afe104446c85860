/*
 * Restricts what a user can type into an Android EditText so the text always fits one angle format
 * chosen by FormatInput, and turns that text into Angle values and back. The formats include
 * degree:minute:second fields split by colons, packed DDD.MMSS decimals, decimal degrees or
 * seconds, gon, whole height angles and free numbers. While the user types, formatFilter builds
 * the text as it would look after the edit, checks it against the format's regular expression from
 * updateString, and then accepts it, keeps only the separators, or just moves the caret. When
 * focus leaves, checkFormat parses the text, stores a cleaned-up form in mFocusChangedStr, and
 * onFocusChanged writes that form back. setFormat must be called before any of this happens,
 * because it installs the filter and sets mFormatInput. The steps pass their data to each other
 * through instance fields such as oldString, newString, patternStr, array and mCurDMSSuffix; the
 * static decimalFormat is shared by every instance.
 */
package com.welronex.common.view.input.delegate;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.welronex.common.view.input.data.Angle;
import com.welronex.common.view.input.data.ErrorTolerance;
import com.welronex.common.view.input.util.FormatInput;
import com.welronex.common.view.input.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * mEditText, DFS, LOC and getStringValue are not declared here; they are inherited from
 * EditTextWithSuffixDelegate.
 */
public class EditTextAngleDelegate extends EditTextWithSuffixDelegate {

    /**
     * Text that toZero writes for the HeightAngle format.
     */
    public static final int heightAngleDefault = 10;
    public static final String Format_Angle = "0.0";
    /**
     * An empty filter array; setting it removes formatFilter, as the Normal format and destroy do.
     */
    public static final InputFilter[] NO_FILTERS = new InputFilter[0];
    /**
     * Rounded seconds at or above 60 minus this value become 0 and are carried into the minutes by
     * the check methods.
     */
    public static final double TOLERANCE = ErrorTolerance.TOLERANCE_SEC;
    public static final String Suffix_E = "E";
    public static final String Suffix_W = "W";
    public static final String Suffix_N = "N";
    public static final String Suffix_S = "S";
    public static final String Suffix_Gon = "Gon";
    private final static String TAG = "EditTextAngleDelegate";
    /**
     * Static, so a setDecimal call on any instance changes the pattern that checkDSAFormat uses in
     * every instance.
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("#.0000000", DFS);
    public static final String DOT = ".";
    public static final String COLON = ":";
    Context context;
    /**
     * Regex part appended to patternStr for an allowed trailing hemisphere letter or "Gon";
     * ewnsMatches also uses it when it checks the seconds field.
     */
    String afterSuffix = "";
    /**
     * Hemisphere letter that the check methods and toZero set, and that is appended to the
     * cleaned-up text.
     */
    String mCurDMSSuffix = "N";
    /**
     * Cleaned-up text produced by the last checkFormat run; onFocusChanged writes it into the
     * field.
     */
    String mFocusChangedStr = "";
    /**
     * newString is the candidate text after the pending edit; oldString is the text before it (the
     * filter's dest).
     */
    String newString = "";
    String oldString = "";
    String oneZero = "0";
    /**
     * maxV matches the largest allowed degree value; when the degree field equals it, ewnsMatches
     * and geometryMatches require minutes and seconds of zero.
     */
    String patternStr = "";
    Pattern mPattern;
    Matcher mMatcher;
    String maxV;
    /**
     * Split buffer shared by the parsing and matching methods; each one overwrites it before use.
     */
    String[] array = null;
    FormatInput mFormatInput = null;
    /**
     * Number of decimal places for seconds, gon and decimal values; it also sets how many fraction
     * digits the colon patterns accept.
     */
    private int dotNum = ErrorTolerance.LENGTH_SEC;
    /**
     * Under the Android InputFilter contract, returning null keeps the typed source and returning
     * a sequence replaces it, so "" drops the input.
     */
    InputFilter formatFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // With no EditText attached, every edit is dropped.
            if (mEditText == null) {
                return "";
            }
            String Source = source.toString();
            oldString = dest.toString();
            // In the colon formats, typing a dot or space works as a tab to the next field and is
            // never inserted.
            if ((".".equals(Source) || " ".equals(Source))
                    && (mFormatInput == FormatInput.Longitude_EW
                    || mFormatInput == FormatInput.Latitude_NS
                    || mFormatInput == FormatInput.Geometry_Angle
                    || mFormatInput == FormatInput.Geometry_Angle_Two
                    || mFormatInput == FormatInput.AngleDMS)) {
                return tabSelection(Source, dstart, dend);
            } else {
                // Unequal indices mean a selected range is being replaced, or deleted when source
                // is empty.
                if (dstart != dend) {
                    if (dstart >= dend) {
                        return "";
                    } else {
                        // Any edit to empty text is accepted as typed.
                        if ("".equals(oldString)) {
                            return null;
                        } else {
                            if (dstart == dest.length()) {
                                newString = oldString.substring(0, dstart);
                            } else {
                                // The candidate text is the old text with the selected range
                                // swapped for source.
                                newString = oldString.substring(0, dstart) + Source + oldString.substring(dend);
                            }

                        }
                    }
                } else {
                    // A plain insertion at the end, or into empty text, just appends.
                    if ("".equals(oldString) || dstart == dest.length()) {
                        newString = oldString + Source;
                    } else {
                        // pos为要光标要到达的位置
                        newString = oldString.substring(0, dstart) + Source + oldString.substring(dstart);
                        // The caret target is one past the insertion point, which assumes a single
                        // inserted character.
                        return check(source, dstart, dend, dstart + 1);
                    }
                }

                return check(source, dstart, dend, dstart);
            }
        }

        // If the candidate passes updateString, source is kept and the caret is adjusted.
        // Otherwise, when the selection covered the whole text (as after the select-all on focus),
        // the text becomes source plus the old separators; for example, typing 4 over "12:34:56.7"
        // gives "4::.", and the caret move to its end is posted so that it runs after the change
        // is applied. Any other rejected edit keeps only the separators of the selected range, or
        // drops an inserted character.
        private CharSequence check(CharSequence source, int start, int end, int pos) {
            if (updateString()) {
                setSelectionByTrue(source, start, end);
            } else {
                if (end - start == oldString.length()) {
                    String str = source.toString() + getReturnString(start, end);
                    mEditText.post(() -> setSelection(str.length()));
                    return str;
                } else {
                    setSelection(pos);
                    return start < end ? getReturnString(start, end) : "";
                }
            }
            return source;
        }

        // Runs only while typing (source not empty) into text that already has its colons and dot,
        // and measures positions in newString. length is the size of the replaced range, so a
        // plain insertion has length 0. Each branch detects an edit that ends just before a
        // separator.
        private void setSelectionByTrue(CharSequence source, int start, int end) {
            if (oldString.contains(COLON) && oldString.contains(DOT) && !"".equals(source)) {
                int length = end - start; // 文字长度
                int firstColonPos = newString.indexOf(COLON); // 第一个colon位置
                int lastColonPos = newString.lastIndexOf(COLON); //最后一个colon位置
                int dotPos = newString.indexOf(DOT); //dot 位置
                // Insertion example: in "12:34:56.7", typing 3 at index 2 gives "123:34:56.7" with
                // the first colon at 3, and end 2 equals 3+0-1, so the edit completed the degree
                // field.
                if (end == firstColonPos + length - 1) {
                    // A leading sign takes one more character, so the degree field counts as full
                    // only past index 3 instead of 2.
                    int colonStart = 2;
                    if (newString.startsWith("-") || newString.startsWith("+"))
                        colonStart = 3;

                    if (start >= end) {
                        if (firstColonPos > colonStart) {
                            setSelection(firstColonPos);
                        }
                    } else {
                        if (firstColonPos > 2) {
                            setSelection(firstColonPos + 1);
                        } else {
                            setSelection(end);
                        }
                    }

                } else if (end == lastColonPos + length - 1) {

                    // Count of minute digits in the candidate; the caret jumps on only once there
                    // are two.
                    int secondLength = lastColonPos - firstColonPos - 1;
                    if (start < end) {
                        // 删除文字 如果dot前不够输入，需要删除一位数字,数量大于1舍掉
                        if (secondLength > 1) {
                            setSelection(lastColonPos + 1);
                        } else {
                            setSelection(end);
                        }
                    } else {
                        // 如果dot前不够输入，需要删除一位数字,数量大于1舍掉
                        if (secondLength > 1) {
                            setSelection(lastColonPos);
                        }
                    }


                } else if (end == dotPos + length - 1) {


                    int secondLength;

                    // Count of whole-second digits between the last colon and the dot.
                    secondLength = dotPos - lastColonPos - 1;
                    if (start < end) {
                        // 删除文字 如果dot前不够输入，需要删除一位数字,数量大于1舍掉
                        if (secondLength > 1) {
                            setSelection(dotPos + 1);
                        } else {
                            setSelection(end);
                        }
                    } else {
                        // 如果dot前不够输入，需要删除一位数字,数量大于1舍掉
                        if (secondLength > 1) {
                            setSelection(dotPos);
                        }
                    }

                } else {

                    // Any other replacement inside the text leaves the caret at the end of the
                    // replaced range.
                    if (end < oldString.length()) {
                        if (start < end) {
                            setSelection(end);
                        }
                    }


                }
            }
        }

        // Tab handling for dot or space: from the degree field the caret goes to the end of the
        // minutes, from the minutes to just before the dot, and from the seconds to the end of the
        // text. The return value leaves the text as it was: "" for an insertion, or the selected
        // old text for a replacement.
        private CharSequence tabSelection(String source, int start, int end) {
            if (oldString.contains(COLON) && oldString.contains(DOT)) {
                int firstColonPos = oldString.indexOf(COLON);
                int lastColonPos = oldString.lastIndexOf(COLON);
                int dotPos = oldString.indexOf(DOT); //dot 位置

                if (start <= firstColonPos) {
                    setSelection(lastColonPos);
                } else if (start <= lastColonPos) {
                    setSelection(dotPos);
                } else {
                    setSelection(oldString.length());
                }
            }
            if (start == end) {
                return "";
            } else if (start < end) {
                return oldString.subSequence(start, end);
            }
            return "";
        }

        // Turns a removed range into just the separators it held, so a rejected deletion keeps the
        // field layout. For example, removing "4:56" from "12:34:56.7" returns ":", which gives
        // "12:3:.7". If the range holds no separator, or the old text lacks a colon or dot, the
        // range itself is returned and the text stays unchanged.
        private CharSequence getReturnString(int start, int end) {
            String str = oldString.substring(start, end);
            if (oldString.contains(COLON) && oldString.contains(DOT)) {
                if (str.contains(COLON)) {
                    if (str.indexOf(COLON) != str.lastIndexOf(COLON)) {
                        if (str.contains(DOT)) {
                            return COLON + COLON + DOT;
                        } else {
                            return COLON + COLON;
                        }
                    } else {
                        if (str.contains(DOT)) {
                            return COLON + DOT;
                        } else {
                            return COLON;
                        }
                    }
                } else if (str.contains(DOT)) {
                    return DOT;
                }
            }
            return oldString.subSequence(start, end);
        }
    };

    /**
     * Time of the last clearText call, in milliseconds; onFocusChanged skips its clean-up within
     * 100 ms of it.
     */
    private long mLastClearTime = 0;
    public EditTextAngleDelegate(EditText editText, Boolean isUseRegExp) {
        super(editText, isUseRegExp);
        context = editText.getContext();
    }

    /**
     * Writes only when the text differs, so an unchanged value does not cause another setText and
     * filter pass.
     */
    public void setTextValue(String pTextValue) {
        if (mEditText != null && !getStringValue().equals(pTextValue)) {
            mEditText.setText(pTextValue);
        }
    }

    @Override
    public void clearText() {
        mLastClearTime = System.currentTimeMillis();
        // Clearing writes the empty separator layout for the format, for example "::." for colon
        // formats, rather than an empty string.
        setTextValue(getEmptyString(mFormatInput));
    }

    @Override
    public boolean isEmpty() {
        // Text that still shows only the format's separator layout counts as empty, and so does a
        // missing EditText.
        return mEditText == null ? true : getStringValue().equals(getEmptyString(mFormatInput));
    }

    /**
     * Returns the bare separator layout that each format's regex accepts when no digits are
     * present; a null or unlisted format gives "".
     */
    public String getEmptyString(FormatInput format) {
        if (format == null) {
            return "";
        }
        switch (format) {
            case Longitude_DMS:
            case Latitude_DMS:
            case Longitude_D:
            case Latitude_D:
                return ".";
            case Geometry_Gon:
            case Geometry_Gon_Two:
                return ".Gon";
            case Latitude_NS:
            case Longitude_EW:
            case Geometry_Angle:
            case Geometry_Angle_Two:
            case AngleDMS:
                return "::.";
            default:
                return "";
        }
    }

    public void setFormat(FormatInput pFormat) {
        if (mEditText != null) {
            // This replaces any filters already on the EditText with formatFilter alone.
            mEditText.setFilters(new InputFilter[]{formatFilter});
            // Selecting all text 80 ms after focus is gained means the next typed digit replaces
            // the whole value, which check handles by rebuilding the separators.
            mEditText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    v.postDelayed(() -> {
                        mEditText.setSelection(0, mEditText.getText().length());
                    }, 80);
                }
            });
            // The current value is read under the old format before mFormatInput changes; on the
            // first call the old format is null, so the value stays 0.
            double tmpValue = 0;
            try {
                String str = getStringValue().trim();
                if (mFormatInput != null) {
                    if (!str.isEmpty()) {
                        tmpValue = mFormatInput.getRealValue(str);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mFormatInput = pFormat;
            // Normal removes the filter and leaves the text as it is; every other format rewrites
            // the old value in the new layout, and toZero runs if formatting throws.
            if (pFormat == FormatInput.Normal) {
                mEditText.setFilters(NO_FILTERS);
            } else {
                try {
                    setTextValue(pFormat.getFormatString(tmpValue, dotNum));
                } catch (Exception e) {
                    e.printStackTrace();
                    toZero();
                }
            }
        }
    }

    public void setFormat(FormatInput pFormat, int dotNum) {
        // The decimals must be set first so that setFormat formats with the new dotNum.
        setDecimal(dotNum);
        setFormat(pFormat);
    }

    /**
     * Also rebuilds the shared decimalFormat pattern: dotNum 3 gives "#.000".
     */
    public void setDecimal(int dotNum) {
        this.dotNum = dotNum;
        StringBuilder sb = new StringBuilder("#.");
        for (int i = 0; i < this.dotNum; i++) {
            sb.append("0");
        }
        decimalFormat = new DecimalFormat(sb.toString(), DFS);
    }

    /**
     * Writes the zero text for the current format and resets the hemisphere to E or N. With dotNum
     * 3, Latitude_NS gives "000:00:00.000N". Normal leaves the text untouched, and a format with
     * no case here writes "".
     */
    public void toZero() {
        String toString = "";
        if (mFormatInput != null) {
            switch (mFormatInput) {
                case Longitude_EW:
                    mCurDMSSuffix = Suffix_E;
                    toString = getZeroAngle() + mCurDMSSuffix;
                    break;
                case Latitude_NS:
                    mCurDMSSuffix = Suffix_N;
                    toString = getZeroAngle() + mCurDMSSuffix;
                    break;
                case Geometry_Angle:
                case Geometry_Angle_Two:
                    toString = getZeroAngle();
                    break;
                case Longitude_DMS:
                    mCurDMSSuffix = Suffix_E;
                    toString = getZeroDouble() + mCurDMSSuffix;
                    break;
                case Latitude_DMS:
                    mCurDMSSuffix = Suffix_N;
                    toString = getZeroDouble() + mCurDMSSuffix;
                    break;
                case Geometry_Gon:
                case Geometry_Gon_Two:
                    toString = getZeroDouble() + Suffix_Gon;
                    break;
                case Longitude_D:
                    toString = getZeroDouble();
                    break;
                case Latitude_D:
                    toString = getZeroDouble();
                    break;
                case Longitude_S:
                    toString = getZeroDouble();
                    break;
                case Latitude_S:
                    toString = getZeroDouble();
                    break;
                case Normal:
                    return;
                case HeightAngle:
                    toString = StringUtils.int2String(heightAngleDefault);
                    break;
                case AngleDMS:
                    toString = getZeroAngle();
                    break;
            }
            setTextValue(toString);
        }
    }

    /**
     * Besides parsing, this updates mFocusChangedStr and possibly mCurDMSSuffix; it returns null
     * for formats without a parser or for some failed parses.
     */
    public Angle getAngle() {
        return checkFormat();
    }

    public boolean setAngle(Angle angle) {
        try {
            // Any exception thrown while formatting, including one from a null angle, is caught
            // and reported as false.
            setTextValue(FormatInput.getFormatString(mFormatInput, angle.getDegree(), dotNum));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void setSelection(int index) {
        if (mEditText != null) {
            mEditText.setSelection(index);
        }
    }

    @Override
    public void onSetTextChangeSelection() {
    }

    @Override
    public void onFocusChanged(boolean pTextViewFocus, int direction, Rect previouslyFocusedRect) {
        if (mEditText != null) {
            super.onFocusChanged(pTextViewFocus, direction, previouslyFocusedRect);
            // Math.abs treats a clock step backwards as recent too; skipping here stops a
            // just-cleared layout from being turned into zeros.
            if (Math.abs(System.currentTimeMillis() - mLastClearTime) < 100) {
                return;
            }
            if (!pTextViewFocus && mFormatInput != null && FormatInput.Normal != mFormatInput) {
                try {
                    // Parsing is done only for its side effect of filling mFocusChangedStr, which
                    // is then written back as the cleaned-up text.
                    checkFormat();
                    setTextValue(mFocusChangedStr);
                } catch (Exception e) {
                    // Any failure during the clean-up replaces the text with the format's zero.
                    toZero();
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends each format to its parser; a format with no case returns null.
     */
    private Angle checkFormat() {
        switch (mFormatInput) {
            case Latitude_S:
                return checkDSAFormat();
            case Latitude_D:
                return checkDSAFormat();
            case Longitude_S:
                return checkDSAFormat();
            case Longitude_D:
                return checkDSAFormat();
            case Latitude_DMS:
                return checkDMSFormat();
            case Longitude_DMS:
                return checkDMSFormat();
            case Latitude_NS:
                return checkEWNSFormat();
            case Longitude_EW:
                return checkEWNSFormat();
            case Geometry_Angle:
                return checkGeoFormat();
            case Geometry_Angle_Two:
                return checkGeoFormat();
            case AngleDMS:
                return checkAngleDMSFormat();
            case Normal:
                return checkNormalFormat();
            case HeightAngle:
                return checkHeightAngleFormat();
            case Geometry_Gon:
                return checkGonFormat();
            case Geometry_Gon_Two:
                return checkGonFormat();
        }
        return null;
    }

    private Angle checkHeightAngleFormat() {
        try {
            // Whole numbers only; on a parse failure, such as empty text, mFocusChangedStr keeps
            // its previous value.
            int angle = Integer.parseInt(getStringValue());
            mFocusChangedStr = angle + "";
            return new Angle(angle, Angle.AngleUnit.AU_DEGREE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets no mFocusChangedStr; onFocusChanged never runs the clean-up for Normal, so only
     * getAngle reaches this.
     */
    private Angle checkNormalFormat() {
        try {
            double angle = Double.parseDouble(getStringValue());
            return new Angle(angle, Angle.AngleUnit.AU_DEGREE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The sign comes from the trailing letter (W or S means negative), or from a leading minus. A
     * minus is stripped and sets W or S, then the text is parsed by the shared code after the
     * branches, which always builds a negative Angle. Text without a minus is parsed inside its
     * branch with the sign taken from the suffix. Text that does not split into three fields gives
     * a zero angle.
     */
    private Angle checkEWNSFormat() {
        String str = getStringValue();
        int degree = 0;
        int minute = 0;
        double second = 0;
        boolean isPositive = true;
        if (mFormatInput == FormatInput.Longitude_EW) {
            if (str.endsWith(Suffix_W) || str.endsWith(Suffix_W.toLowerCase())) {
                mCurDMSSuffix = Suffix_W;
                isPositive = false;
            } else {
                mCurDMSSuffix = Suffix_E;
                isPositive = true;
            }
            if (str.startsWith("-")) {
                // a leading minus is parsed below as a western (negative) value
                str = str.substring(1);
                mCurDMSSuffix = Suffix_W;
            } else {
                if (str.startsWith("+")) {
                    str = str.substring(1);
                }
                array = str.split(COLON);
                if (array.length == 3) {
                    try {
                        degree = StringUtils.string2int(array[0]);
                        minute = StringUtils.string2int(array[1]);

                        String s3 = array[2];
                        // A hemisphere letter stuck to the seconds field is removed before the
                        // number is parsed.
                        String sub = s3.substring(s3.length() - 1);
                        if (sub.equalsIgnoreCase(Suffix_E) || sub.equalsIgnoreCase(Suffix_W) || sub.equalsIgnoreCase(Suffix_S) || sub.equalsIgnoreCase(Suffix_N)) {
                            array[2] = array[2].substring(0, array[2].length() - 1);
                        }
                        // Padding with zeros turns ".5" into "0.50" and an empty fraction into
                        // "00", so the number always parses.
                        array[2] = "0" + array[2] + "0";
                        second = CutTheNumber(StringUtils.string2double(array[2]), dotNum);

                        // Rounded seconds close to 60 carry into the minutes, and 60 minutes carry
                        // into the degrees.
                        if (second >= 60 - TOLERANCE) {
                            minute++;
                            if (60 == minute) {
                                degree++;
                                minute = 0;
                            }
                            second = 0;
                        }
                        // With dotNum 3 the format is "%03d:%02d:%06.3f", so degree 12, minute 5
                        // and second 7.5 give "012:05:07.500".
                        String str1 = "%03d:%02d:%0" + (dotNum + 3) + "." + dotNum + "f";
                        mFocusChangedStr = String.format(LOC, str1, degree, minute, second) + mCurDMSSuffix;
                        return new Angle(degree, minute, second, isPositive);
                    } catch (Exception e) {
                        mFocusChangedStr = getZeroAngle() + mCurDMSSuffix;
                        return new Angle(0.0);
                    }
                } else {
                    mFocusChangedStr = getZeroAngle() + mCurDMSSuffix;
                    return new Angle(0.0);
                }
            }
        } else {
            if (str.endsWith(Suffix_S) || str.endsWith(Suffix_S.toLowerCase())) {
                mCurDMSSuffix = Suffix_S;
                isPositive = false;
            } else {
                mCurDMSSuffix = Suffix_N;
                isPositive = true;
            }
            if (str.startsWith("-")) {
                // a leading minus is parsed below as a southern (negative) value
                str = str.substring(1);
                mCurDMSSuffix = Suffix_S;
            } else {
                if (str.startsWith("+")) {
                    str = str.substring(1);
                }
                array = str.split(COLON);
                if (array.length == 3) {
                    try {
                        degree = StringUtils.string2int(array[0]);
                        minute = StringUtils.string2int(array[1]);

                        String s3 = array[2];
                        String sub = s3.substring(s3.length() - 1);
                        if (sub.equalsIgnoreCase(Suffix_E) || sub.equalsIgnoreCase(Suffix_W) || sub.equalsIgnoreCase(Suffix_S) || sub.equalsIgnoreCase(Suffix_N)) {
                            array[2] = array[2].substring(0, array[2].length() - 1);
                        }
                        array[2] = "0" + array[2] + "0";
                        second = CutTheNumber(StringUtils.string2double(array[2]), dotNum);

                        if (second >= 60 - TOLERANCE) {
                            minute++;
                            if (60 == minute) {
                                degree++;
                                minute = 0;
                            }
                            second = 0;
                        }
                        String str1 = "%03d:%02d:%0" + (dotNum + 3) + "." + dotNum + "f";
                        mFocusChangedStr = String.format(LOC, str1,
                                degree, minute, second) + mCurDMSSuffix;
                        return new Angle(degree, minute, second, isPositive);
                    } catch (Exception e) {
                        mFocusChangedStr = getZeroAngle() + mCurDMSSuffix;
                        return new Angle(0.0);
                    }
                }
            }
        }

        // Only the leading-minus paths reach here, and a Latitude_NS text without three fields
        // also lands here and ends as zero.
        degree = 0;
        minute = 0;
        second = 0;

        array = str.split(COLON);
        if (array.length == 3) {
            try {
                degree = StringUtils.string2int(array[0]);
                minute = StringUtils.string2int(array[1]);
                String s3 = array[2];
                String sub = s3.substring(s3.length() - 1);
                if (sub.equalsIgnoreCase(Suffix_E) || sub.equalsIgnoreCase(Suffix_W) || sub.equalsIgnoreCase(Suffix_S) || sub.equalsIgnoreCase(Suffix_N)) {
                    array[2] = array[2].substring(0, array[2].length() - 1);
                }
                array[2] = "0" + array[2] + "0";
                second = CutTheNumber(StringUtils.string2double(array[2]), dotNum);

                if (second >= 60 - TOLERANCE) {
                    minute++;
                    if (60 == minute) {
                        degree++;
                        minute = 0;
                    }
                    second = 0;
                }
                String str1 = "%03d:%02d:%0" + (dotNum + 3) + "." + dotNum + "f";
                mFocusChangedStr = String.format(LOC, str1, degree, minute, second) + mCurDMSSuffix;
                return new Angle(degree, minute, second, false);
            } catch (Exception e) {
                mFocusChangedStr = getZeroAngle() + mCurDMSSuffix;
                return new Angle(0.0);
            }
        } else {
            mFocusChangedStr = getZeroAngle() + mCurDMSSuffix;
            return new Angle(0.0);
        }
    }


    /***
     *  DMS format
     */
    private Angle checkAngleDMSFormat() {
        String valueString = getStringValue();
        boolean isPositive = true;
        int degree = 0;
        int minute = 0;
        double second = 0;

        // This array is local and hides the shared field of the same name.
        String[] array = valueString.split(COLON);
        if (mFormatInput == FormatInput.AngleDMS) {
            if (array.length == 3) {
                try {
                    isPositive = !valueString.startsWith("-");
                    if (valueString.startsWith("-") || valueString.startsWith("+")) {
                        array[0] = array[0].substring(1);
                    }
                    degree = StringUtils.string2int(array[0]);
                    minute = StringUtils.string2int(array[1]);
                    String temp = "0";
                    array[2] = temp + array[2] + temp;
                    second = CutTheNumber(StringUtils.string2double(array[2]), dotNum);

                    if (second >= 60 - TOLERANCE) {
                        minute++;
                        if (60 == minute) {
                            degree++;
                            minute = 0;
                        }
                        second = 0;
                    }
                    String str = "%03d:%02d:%0" + (dotNum + 3) + "." + dotNum + "f";
                    mFocusChangedStr = String.format(LOC, str,
                            degree, minute, second);
                    if (!isPositive) {
                        mFocusChangedStr = "-" + mFocusChangedStr;
                    }
                    return new Angle(degree, minute, second, isPositive);
                } catch (Exception e) {
                    mFocusChangedStr = getZeroAngle();
                    return new Angle(0.0);
                }
            } else {
                mFocusChangedStr = getZeroAngle();
                return new Angle(0.0);
            }
        }
        mFocusChangedStr = getZeroAngle() + mCurDMSSuffix;
        return new Angle(0.0);
    }


    /**
     * The sign is kept as an int and the sign character is stripped before splitting; the rest
     * matches the colon parsing of checkAngleDMSFormat, with no suffix.
     */
    private Angle checkGeoFormat() {
        String str = getStringValue();

        int degree = 0;
        int minute = 0;

        double second = 0;
        int sign = 1;

        if (str.startsWith("-")) {
            str = str.substring(1);
            sign = -1;
        } else {
            if (str.startsWith("+")) {
                str = str.substring(1);
            }
        }

        array = str.split(COLON);
        if (array.length == 3) {
            try {
                degree = StringUtils.string2int(array[0]);
                minute = StringUtils.string2int(array[1]);

                String temp = "0";

                array[2] = temp + array[2] + temp;
                second = CutTheNumber(StringUtils.string2double(array[2]), dotNum);

                if (second >= 60 - TOLERANCE) {
                    minute++;
                    if (60 == minute) {
                        degree++;
                        minute = 0;
                    }
                    second = 0;
                }
                String str1 = "%03d:%02d:%0" + (dotNum + 3) + "." + dotNum + "f";
                mFocusChangedStr = String.format(LOC, str1, degree, minute, second);
                boolean isPositive = true;
                if (sign < 0) {
                    mFocusChangedStr = "-" + mFocusChangedStr;
                    isPositive = false;
                }
                return new Angle(degree, minute, second, isPositive);

            } catch (Exception e) {
                mFocusChangedStr = getZeroAngle();
                return new Angle(0.0);
            }
        } else {
            mFocusChangedStr = getZeroAngle();
            return new Angle(0.0);
        }
    }

    /**
     * Handles the packed DDD.MMSS form. The hemisphere letter sets the sign, and a leading minus
     * forces W or S and a negative value before parseDmsStr.
     */
    private Angle checkDMSFormat() {
        String strDMSAngle = getStringValue().trim();
        if (mFormatInput == FormatInput.Longitude_DMS) {
            boolean posi = true;
            if (strDMSAngle.endsWith(Suffix_W) || strDMSAngle.endsWith(Suffix_W.toLowerCase())) {
                mCurDMSSuffix = Suffix_W;
                posi = false;
            } else {
                mCurDMSSuffix = Suffix_E;
                posi = true;
            }
            if (strDMSAngle.startsWith("-")) {
                strDMSAngle = strDMSAngle.substring(1);
                mCurDMSSuffix = Suffix_W;
                return parseDmsStr(strDMSAngle, false);
            } else {
                if (strDMSAngle.startsWith("+")) {
                    strDMSAngle = strDMSAngle.substring(1);
                }
                return parseDmsStr(strDMSAngle, posi);
            }
        } else {

            boolean posi = true;
            if (strDMSAngle.endsWith(Suffix_S) || strDMSAngle.endsWith(Suffix_S.toLowerCase())) {
                mCurDMSSuffix = Suffix_S;
                posi = false;
            } else {
                mCurDMSSuffix = Suffix_N;
                posi = true;
            }
            if (strDMSAngle.startsWith("-")) {
                strDMSAngle = strDMSAngle.substring(1);
                mCurDMSSuffix = Suffix_S;
                return parseDmsStr(strDMSAngle, false);
            } else {
                if (strDMSAngle.startsWith("+")) {
                    strDMSAngle = strDMSAngle.substring(1);
                }
                return parseDmsStr(strDMSAngle, posi);
            }
        }
    }

    /**
     * The suffix check is case-sensitive against mCurDMSSuffix; a match is replaced by "0", so
     * "123.4530E" becomes "123.45300".
     */
    private Angle parseDmsStr(String pStrDmsAngle, boolean posi) {
        String strDMSAngle = pStrDmsAngle;

        if (!TextUtils.isEmpty(mCurDMSSuffix)
                && pStrDmsAngle.endsWith(mCurDMSSuffix)) {
            strDMSAngle = pStrDmsAngle.replace(mCurDMSSuffix, "0");
        }
        try {
            int angleDegrees = 0;

            int angleMin = 0;

            double angleSec = 0;
            double a2Second = 0;
            if (strDMSAngle.contains(DOT)) {
                // "12." splits into one part only, so it skips this block and ends with 0 minutes
                // and 0 seconds.
                String[] array = strDMSAngle.split("\\.");
                angleDegrees = StringUtils.string2int(array[0]);
                if (array.length > 1) {
                    if (array[1].length() > 1) {
                        // digits after the dot: two for minutes, the rest for seconds
                        String str = array[1] + "000000";
                        // With "45300" after the dot, the padded text is "45300000000", which
                        // gives 45 minutes and 30.0000000 seconds; a single digit such as "5"
                        // gives 50 minutes.
                        angleMin = StringUtils.string2int(str.substring(0, 2));
                        a2Second = StringUtils.string2double(str.substring(2, 4) + "." + str.substring(4));
                        angleSec = a2Second;
                    } else {
                        angleMin = StringUtils.string2int(array[1] + "0");
                    }
                    angleSec = CutTheNumber(angleSec, dotNum);
                    if (angleSec >= 60 - TOLERANCE) {
                        angleMin++;
                        if (60 == angleMin) {
                            angleDegrees++;
                            angleMin = 0;
                            // The degree carry returns early with its own text, because the
                            // minutes have been reset.
                            angleSec = CutTheNumber(0, dotNum);

                            String s1[] = String.valueOf(angleSec).split("\\.");
                            mFocusChangedStr = String.format(LOC, "%03d.%02d", angleDegrees, angleMin)
                                    + String.format(LOC, "%02d%d", Integer.valueOf(s1[0]), Integer.valueOf(s1[1]))
                                    + mCurDMSSuffix;
                            return new Angle(angleDegrees, angleMin, angleSec, posi);
                        }
                        angleSec = CutTheNumber(0, dotNum);
                    }
                    // The seconds are written without their dot, as the whole part (at least two
                    // digits) followed by the fraction digits of the double's text, so 30.0 gives
                    // "300" and the full text "123.45300E".
                    String[] s2 = String.valueOf(angleSec).split("\\.");
                    mFocusChangedStr = String.format(LOC, "%03d.%02d", angleDegrees, angleMin)
                            + String.format(LOC, "%02d%s", Integer.valueOf(s2[0]), s2[1])
                            + mCurDMSSuffix;
                    return new Angle(angleDegrees, angleMin, angleSec, posi);
                }
            } else {
                // Without a dot, at most the first three characters are read as degrees, so "1234"
                // gives 123 with zero minutes and seconds.
                if (strDMSAngle.length() > 3) {
                    strDMSAngle = strDMSAngle.substring(0, 3);
                }
                angleDegrees = StringUtils.string2int(strDMSAngle);
            }

            // Example for "12." with suffix N: 12 degrees, 0 minutes and second 0.0 format as
            // "012.00000N".
            angleSec = CutTheNumber(angleSec, dotNum);
            String s1[] = String.valueOf(angleSec).split("\\.");
            mFocusChangedStr = String.format(LOC, "%03d.%02d", angleDegrees, angleMin)
                    + String.format(LOC, "%02d%d", Integer.valueOf(s1[0]), Integer.valueOf(s1[1]))
                    + mCurDMSSuffix;
            return new Angle(angleDegrees, angleMin, angleSec, posi);
        } catch (Exception e) {
            // On any parse failure the text becomes the zero decimal with the current suffix, and
            // the Angle is 0.
            mFocusChangedStr = getZeroDouble() + mCurDMSSuffix;
            return new Angle(0.0);
        }
    }

    /**
     * Handles decimal degrees or seconds. The sign is kept apart as pre. The rest is padded with
     * "0" on both sides, formatted with decimalFormat and stripped of leading zeros, with one "0"
     * put back before a leading dot. With the default "#.0000000", "-.5" becomes "0.50", then
     * ".5000000", then "-0.5000000". Text that strips to nothing becomes "0.0".
     */
    private Angle checkDSAFormat() {
        String pre = "";
        String digits = "0.0";
        String IsNegative = "-";
        double value = 0.0;
        String strAngle = getStringValue();
        try {
            if (strAngle.startsWith("-")) {
                try {
                    strAngle = strAngle.substring(1);
                    pre = IsNegative;
                } catch (Exception e) {
                }
            } else {
                if (strAngle.startsWith("+")) {
                    strAngle = strAngle.substring(1);
                }
                pre = "";

            }
            if (strAngle.contains(DOT)) {
                // Only text containing a dot is passed through decimalFormat; whole numbers keep
                // their digits, and only their leading zeros are removed below.
                strAngle = decimalFormat.format(Double.parseDouble(oneZero + strAngle + oneZero));
            }
            // Stripping zeros turns "007" into "7" and "000" into "", which then falls back to
            // "0.0".
            while (strAngle.startsWith(oneZero)) {
                strAngle = strAngle.substring(1);
            }
            if (strAngle.startsWith(DOT)) {
                strAngle = oneZero + strAngle;
            }
            if (strAngle.length() != 0) {
                digits = strAngle;
            }
        } catch (Exception e) {
            e.printStackTrace();
            pre = "";
            digits = "0.0";
        }
        mFocusChangedStr = pre + digits;
        try {
            // Only the D formats return degrees and only the S formats return seconds; any other
            // format or a parse error gives null.
            value = Double.parseDouble(pre + digits);
            switch (mFormatInput) {
                case Longitude_D:
                case Latitude_D:
                    return new Angle(value, Angle.AngleUnit.AU_DEGREE);
                case Longitude_S:
                case Latitude_S:
                    return new Angle(value, Angle.AngleUnit.AU_SECOND);
                default:
                    break;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * A "Gon" or "gon" ending is checked, and the exact "Gon" is removed before parsing; with
     * dotNum 3 a value of 12.5 is written back as "12.500Gon".
     */
    private Angle checkGonFormat() {
        try {
            String angleString = getStringValue();
            if ((mFormatInput == FormatInput.Geometry_Gon
                    || mFormatInput == FormatInput.Geometry_Gon_Two)
                    && (angleString.endsWith(Suffix_Gon) || angleString.endsWith(Suffix_Gon.toLowerCase()))) {
                angleString = angleString.replace(Suffix_Gon, "").trim();
            }
            double value = StringUtils.string2double(angleString, 0.00);
            mFocusChangedStr = String.format(LOC, "%." + dotNum + "f", value) + Suffix_Gon;
            return new Angle(value, Angle.AngleUnit.AU_GON);
        } catch (Exception e) {
            mFocusChangedStr = getZeroDouble() + Suffix_Gon;
            return new Angle(0.0);
        }
    }

    /**
     * Builds the format's regex in patternStr and tests newString with it; true lets the filter
     * accept the edit. Normal and unlisted formats accept everything. Every decimal pattern
     * requires a dot, which matches the "." layout from getEmptyString. For example, Longitude_D
     * accepts "179.5" through [0-1]?[0-7]\d and accepts "180.00" only through its separate
     * all-zeros alternative.
     */
    public boolean updateString() {
        switch (mFormatInput) {
            case Latitude_S:
                patternStr = "[+-]?((([0-2]?\\d{0,5})|(3[0-1]\\d{4})|(32[0-3]\\d{3}))\\.\\d*)|(324000\\.0*)";
                return newMatches();
            case Latitude_D:
                patternStr = "[+-]?0?([0-8]?[0-9]?\\.\\d*)|(90\\.0*)";
                return newMatches();
            case Longitude_S:
                patternStr = "[+-]?((([0-5]?\\d{0,5})|(6[0-3]\\d{4})|(64[0-7]\\d{3}))\\.\\d*)|(648000\\.0*)";
                return newMatches();
            case Longitude_D:
                patternStr = "[+-]?((\\d{0,2}|[0-1]?[0-7]\\d)\\.\\d*)|(180\\.0*)";
                return newMatches();
            case Latitude_DMS:
                afterSuffix = "[NnSs]?";
                patternStr = "[+-]?((0?([0-8]?[0-9]?)\\.(([0-5]\\d)*|([0-5]\\d[0-5]\\d*)|([0-5])))|(0?90\\.0*))" + afterSuffix;
                return newMatches();
            case Longitude_DMS:
                afterSuffix = "[EeWw]?";
                patternStr = "[+-]?(((\\d{0,2}|[0][0-9]\\d|[1][0-7]\\d)\\.(([0-5]\\d)*|([0-5]\\d[0-5]\\d*)|([0-5])))|(180\\.0*))" + afterSuffix;
                return newMatches();
            case Latitude_NS:
                maxV = "[+-]?0?90";
                afterSuffix = "[NnSs]?";
                // Minutes and seconds each take up to two digits, with a first digit of 0 to 5,
                // and the seconds fraction takes up to dotNum digits; with dotNum 3,
                // "45:30:15.125N" passes and "45:60:00.0" fails.
                patternStr = "[+-]?0?([0-8]?[0-9]?|90):[0-5]?\\d?:[0-5]?\\d?\\.\\d{0," + dotNum + "}" + afterSuffix;
                return ewnsMatches();
            case Longitude_EW:
                maxV = "[+-]?180";
                afterSuffix = "[EeWw]?";
                patternStr = "[+-]?(\\d{0,2}|[0][0-9]\\d|[1][0-7]\\d|180):[0-5]?\\d?:[0-5]?\\d?\\.\\d{0," + dotNum + "}" + afterSuffix;
                return ewnsMatches();
            case Geometry_Angle:
                maxV = "360";
                patternStr = "(\\d{0,2}|[0-2]\\d{2}|3[0-5]\\d|360):[0-5]?\\d?:[0-5]?\\d?\\.\\d{0," + dotNum + "}";
                return geometryMatches();
            case Geometry_Angle_Two:
                maxV = "[+-]?360";
                patternStr = "[+-]?(\\d{0,2}|[0-2]\\d{2}|3[0-5]\\d|360):[0-5]?\\d?:[0-5]?\\d?\\.\\d{0," + dotNum + "}";
                return geometryMatches();
            case AngleDMS:
                maxV = "[+-]?360";
                afterSuffix = "";
                patternStr = "[+-]?(\\d{0,2}|[0-2]\\d{2}|3[0-5]\\d|360):[0-5]?\\d?:[0-5]?\\d?\\.\\d{0," + dotNum + "}" + afterSuffix;
                return ewnsMatches();
            case Normal:
                return true;
            case HeightAngle:
                // Whole numbers from 0 to 90, and also the empty string.
                patternStr = "(\\d{0,1}|[0-8]\\d|90)";
                return heightAngleMatches();
            case Geometry_Gon:
                afterSuffix = "(Gon)?";
                patternStr = "(((\\d{0,2}|[0-3]\\d\\d)(\\.\\d{0," + dotNum + "})?)|(400(\\.0{0," + dotNum + "})?))" + afterSuffix;
                return newMatches();
            case Geometry_Gon_Two:
                afterSuffix = "(Gon)?";
                patternStr = "[+-]?(((\\d{0,2}|[0-3]\\d\\d)(\\.\\d{0," + dotNum + "})?)|(400(\\.0{0," + dotNum + "})?))" + afterSuffix;
                return newMatches();
        }
        return true;
    }


    /**
     * After the full pattern matches, a degree field equal to maxV passes only if the minutes are
     * all zeros and the seconds are zeros with an optional suffix; "180:00:00.000E" passes and
     * "180:01:00.0E" fails. Any smaller degree value passes.
     */
    private Boolean ewnsMatches() {
        mPattern = Pattern.compile(patternStr);
        mMatcher = mPattern.matcher(newString);
        if (!mMatcher.matches()) {
            return false;
        } else {
            array = newString.split(COLON);
            mPattern = Pattern.compile(maxV);
            mMatcher = mPattern.matcher(array[0]);
            if (mMatcher.matches()) {
                mPattern = Pattern.compile("0*");
                mMatcher = mPattern.matcher(array[1]);
                if (mMatcher.matches()) {
                    mPattern = Pattern.compile("(0{0,2}\\.0*|0*)" + afterSuffix);
                    mMatcher = mPattern.matcher(array[2]);
                    return mMatcher.matches();
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * The same maximum-value check as ewnsMatches, without a suffix on the seconds field.
     */
    private Boolean geometryMatches() {
        mPattern = Pattern.compile(patternStr);
        mMatcher = mPattern.matcher(newString);
        if (!mMatcher.matches()) {
            return false;
        } else {
            array = newString.split(COLON);
            mPattern = Pattern.compile(maxV);
            mMatcher = mPattern.matcher(array[0]);
            if (mMatcher.matches()) {
                mPattern = Pattern.compile("0*");
                mMatcher = mPattern.matcher(array[1]);
                if (mMatcher.matches()) {
                    mPattern = Pattern.compile("(0{0,2}\\.0*|0*)");
                    mMatcher = mPattern.matcher(array[2]);
                    return mMatcher.matches();
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    private Boolean heightAngleMatches() {
        mPattern = Pattern.compile(patternStr);
        mMatcher = mPattern.matcher(newString);
        return mMatcher.matches();
    }

    private Boolean newMatches() {
        mPattern = Pattern.compile(patternStr);
        mMatcher = mPattern.matcher(newString);
        // Logs every pattern and candidate at debug level, once per filtered edit.
        Log.d(TAG, "newMatches: " + patternStr + "  " + newString);
        return mMatcher.matches();
    }

    /**
     * Empty text gives 0, and with no format the text is parsed as a plain double. If the format's
     * parser throws, a plain parse is tried, and 0 is returned if that fails as well.
     */
    public double getDoubleValue() {
        String str = getStringValue().trim();
        try {
            if (str.isEmpty()) {
                return 0;
            }
            if (mFormatInput == null) {
                return Double.parseDouble(str);
            } else {
                return getFormat().getRealValue(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return str.isEmpty() ? 0.0 : Double.valueOf(str);
            } catch (Exception ee) {
                ee.printStackTrace();
                return 0;
            }
        }
    }


    /**
     * NaN clears the field only when a format is set; with no format the text is Java's string
     * form of the double, such as "12.5".
     */
    public void setDoubleValue(double value) {
        try {
            if (mFormatInput == null) {
                setTextValue(value + "");
            } else {
                if (Double.isNaN(value)) {
                    setTextValue("");
                } else {
                    setTextValue(mFormatInput.getFormatString(value, dotNum));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                setTextValue("" + value);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Also makes decimal the lasting dotNum for this field and changes the shared decimalFormat
     * pattern.
     */
    public void setDoubleValue(double value, int decimal) {
        try {
            if (mFormatInput == null) {
                // With no format, dotNum and the shared decimalFormat stay unchanged.
                setTextValue(StringUtils.double2String(value,decimal));
            } else {
                setDecimal(decimal);
                setTextValue(mFormatInput.getFormatString(value, decimal));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                setTextValue("" + value);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }


    /***
     * zero angle text in degree:minute:second form
     */
    private String getZeroAngle() {
        return "000:00:00.0" + getDecimalNumber();
    }

    /***
     * zero value text with the current decimal count
     */
    private String getZeroDouble() {
        return "0.0" + getDecimalNumber();
    }

    private String getDecimalNumber() {
        StringBuilder sb = new StringBuilder();
        for (int i = dotNum; i > 1; i--) {
            sb.append("0");
        }
        return sb.toString();
    }


    @Override
    public void updateSelection() {
        if (mEditText != null) {
            // Posting moves the caret to the start after pending work on the view's message queue
            // has run.
            mEditText.post(new Runnable() {
                @Override
                public void run() {
                    if (mEditText != null) {
                        mEditText.setSelection(0);
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {
        if (mEditText != null) {
            // The filter is removed before the superclass cleanup; nothing happens if no EditText
            // is attached.
            mEditText.setFilters(NO_FILTERS);
            super.destroy();
        }
    }

    private Double CutTheNumber(double pre, int scale) {
        // The BigDecimal is built from the double's exact binary value, so 0.125 gives 0.13 at
        // scale 2, while 2.675, stored just below that value, gives 2.67.
        BigDecimal bigDecimal = new BigDecimal(pre);
        bigDecimal = bigDecimal.setScale(scale, RoundingMode.HALF_UP);// 保留scale位小数，四舍五入
        Double result = Double.valueOf(String.valueOf(bigDecimal));
        return result;
    }

    public void checkSetInput() {
        // Normalizes the field text by parsing it and then writing it back in the format's layout;
        // the result of setAngle is ignored.
        setAngle(checkFormat());
    }


    public FormatInput getFormat() {
        return mFormatInput;
    }
}
