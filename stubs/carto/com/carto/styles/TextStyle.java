// Stand-in for the CARTO Mobile SDK's TextStyle (the SDK is native and not served here): a built
// text style with its font size. Written from the app's callers.
package com.carto.styles;

public class TextStyle extends BillboardStyle {
    private final float fontSize;

    TextStyle(TextStyleBuilder builder) {
        super(builder);
        fontSize = builder.getFontSize();
    }

    public float getFontSize() {
        return fontSize;
    }
}
