/*
 * Wraps an EditTextAngleDelegate and forwards format, value and text operations to it. At
 * construction it turns a FormatInput code into a format plus a decimal count. Every public method
 * checks the delegate first. After destroy() clears it, setters do nothing and getters return
 * fixed defaults: Normal, a zero Angle, 0 or false. The delegate must be assigned before any
 * format call, because the format helpers reach the view only through it.
 */
package com.welronex.common.view.input.proxy;

import com.welronex.common.view.input.data.Angle;
import com.welronex.common.view.input.delegate.EditTextAngleDelegate;
import com.welronex.common.view.input.util.FormatInput;

/**
 * 对 角度编辑框 提供属性设置代理类 ，也支持修改
 */
public class AngleTextInputProxy implements ITextInputProxy {

    /**
     * The only link to the view. It is null after destroy(), and every method checks it before
     * forwarding.
     */
    private EditTextAngleDelegate mAngleEditDelegate;


    /**
     * Maps a format code to the format and decimal count sent to the delegate. Codes 1-8 and 15
     * keep the given format with 4 decimals. Codes 9 and 10 are replaced by the default geometry
     * format. Code 11 keeps its format with AU_DEGREE's decimal count. Codes 12 and 13 become the
     * two-digit geometry format. Code 14, or any code without a label, falls to default and keeps
     * its format without a decimal count.
     */
    private void setAngleFormat(FormatInput format) {
        switch (format.getValue()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
               setLonLatFormat(format);
               break;
            case 9:
            case 10:
                setDefaultFormat();
                break;
            case 11:
               setGeometryAngle(format);
               break;
            case 12:
            case 13:
                setAngleTwoFormat();
                break;
            // Listed before case 15, but only codes without a case label reach it, so 15 still
            // goes to setLonLatFormat.
            default:
                setFormat(format);
                break;
            case 15:
                setLonLatFormat(format);
                break;

        }
    }

    public void setAngleTwoFormat() {
        // Picks the gon variant only when the two AngleUnit constants compare identical, and the
        // degree variant otherwise; both use AU_DEGREE's decimal count.
        setFormat(
                Angle.AngleUnit.AU_DEGREE == Angle.AngleUnit.AU_GON ?
                        FormatInput.Geometry_Gon_Two :
                        FormatInput.Geometry_Angle_Two
                , Angle.AngleUnit.AU_DEGREE.getDecimal());
    }

    private void setGeometryAngle(FormatInput format) {
        setFormat(format, Angle.AngleUnit.AU_DEGREE.getDecimal());
    }
    /**
     * Uses the same unit comparison as setAngleTwoFormat, but chooses between the single-digit
     * geometry formats.
     */
    public void setDefaultFormat() {
        setFormat(
                Angle.AngleUnit.AU_DEGREE == Angle.AngleUnit.AU_GON ?
                        FormatInput.Geometry_Gon :
                        FormatInput.Geometry_Angle
                , Angle.AngleUnit.AU_DEGREE.getDecimal());
    }

    /**
     * Coordinate-style formats always get 4 decimal places, whatever the delegate's current
     * setting.
     */
    private void setLonLatFormat(FormatInput format) {
        setFormat(format, 4);
    }

    public AngleTextInputProxy(EditTextAngleDelegate editTextAngleDelegate, FormatInput format) {
        // Assigned before any format is applied. The format helpers forward through this field and
        // would do nothing if it were still null.
        mAngleEditDelegate = editTextAngleDelegate;
        if (format == null) {
            setDefaultFormat();
        } else {
            setAngleFormat(format);
        }
    }

    /**
     * get the Format
     */
    public FormatInput getFormat() {
        // Once destroyed, the proxy reports Normal, not the format that was last set.
        if (null == mAngleEditDelegate) {
            return FormatInput.Normal;
        }
        return mAngleEditDelegate.getFormat();
    }

    /**
     * set the format ,it will set the new format to the view;
     */
    public void setFormat(FormatInput format) {
        if (null != mAngleEditDelegate) {
            mAngleEditDelegate.setFormat(format);
        }
    }

    /**
     * set the format, set the new format to the view;it need a decimal also.
     */
    public void setFormat(FormatInput format, int dec) {
        if (null != mAngleEditDelegate) {
            mAngleEditDelegate.setFormat(format, dec);
        }
    }

    /**
     * set decimal width
     */
    public void setDecimal(int dec) {
        if (null != mAngleEditDelegate) {
            mAngleEditDelegate.setDecimal(dec);
        }
    }

    public void setTextValue(String textInfo) {
        if (null != mAngleEditDelegate) {
            mAngleEditDelegate.setTextValue(textInfo);
        }
    }

    public void toZero() {
        if (null != mAngleEditDelegate) {
            mAngleEditDelegate.toZero();
        }
    }

    public void clear() {
        if (null != mAngleEditDelegate) {
            mAngleEditDelegate.clearText();
        }
    }

    /**
     * Never returns null: a missing delegate and a null result from the delegate both yield a zero
     * Angle.
     */
    public Angle getAngle() {
        if (null == mAngleEditDelegate)
            return new Angle(0.0);
        Angle result = mAngleEditDelegate.getAngle();
        if (result == null)
            result = new Angle(0.0);
        return result;
    }


    /**
     * set the Angle to view
     */
    public boolean setAngle(Angle value) {
        // False here means there is no delegate; otherwise the delegate's own result is passed
        // through.
        if (null == mAngleEditDelegate)
            return false;
        return mAngleEditDelegate.setAngle(value);
    }

    /**
     * update string of Angle
     */
    public boolean updateString() {
        if (null == mAngleEditDelegate)
            return false;
        return mAngleEditDelegate.updateString();
    }


    /**
     * get angle's value which is double
     */
    public double getDoubleValue() {
        if (null == mAngleEditDelegate)
            return 0;
        return mAngleEditDelegate.getDoubleValue();
    }

    public void setDoubleValue(double value) {
        if (null != mAngleEditDelegate) {
            mAngleEditDelegate.setDoubleValue(value);
        }
    }


    public void setDoubleValue(double value, int dec) {
        if (null != mAngleEditDelegate) {
            mAngleEditDelegate.setDoubleValue(value, dec);
        }

    }

    /**
     * A destroyed proxy returns false, so false does not mean the field holds text.
     */
    public boolean isEmpty() {
        if (null == mAngleEditDelegate)
        {
            return  false;
        }

        return mAngleEditDelegate.isEmpty();
    }

    @Override
    public void destroy() {
        // Only drops the reference; the delegate itself gets no call. After this, every call on
        // the proxy is a no-op or returns a default.
        mAngleEditDelegate = null;
    }
}
