// Stand-in for the CARTO Mobile SDK's TextStyleBuilder (the SDK is native and not served here):
// keeps a text's font size, border, stroke, background and margins and builds a TextStyle.
// Written from the app's callers.
package com.carto.styles;

import com.carto.graphics.Color;

public class TextStyleBuilder extends BillboardStyleBuilder {
    private float fontSize = 12;
    private float borderWidth;
    private Color borderColor = new Color((short) 0, (short) 0, (short) 0, (short) 255);
    private float strokeWidth = 1;
    private boolean breakLines;
    private Color backgroundColor = new Color((short) 0, (short) 0, (short) 0, (short) 0);
    private TextMargins textMargins = new TextMargins(0, 0, 0, 0);

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public boolean isBreakLines() {
        return breakLines;
    }

    public void setBreakLines(boolean breakLines) {
        this.breakLines = breakLines;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public TextMargins getTextMargins() {
        return textMargins;
    }

    public void setTextMargins(TextMargins textMargins) {
        this.textMargins = textMargins;
    }

    /**
     * Border, stroke, line breaking, background and margins set here do not reach the built
     * TextStyle, which keeps only the font size and the billboard and colour settings, unlike the
     * SDK's TextStyle.
     */
    public TextStyle buildStyle() {
        return new TextStyle(this);
    }
}
