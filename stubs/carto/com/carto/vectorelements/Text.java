// Stand-in for the CARTO Mobile SDK's Text (the SDK is native and not served here): a text
// billboard with a TextStyle, at a position or attached to a marker. Written from the app's
// callers.
package com.carto.vectorelements;

import com.carto.core.MapPos;
import com.carto.styles.TextStyle;

public class Text extends Billboard {
    private volatile TextStyle style;
    private volatile String text;

    public Text(MapPos pos, TextStyle style, String text) {
        super(pos);
        this.style = style;
        this.text = text;
    }

    public Text(Billboard baseBillboard, TextStyle style, String text) {
        super(baseBillboard);
        this.style = style;
        this.text = text;
    }

    public TextStyle getStyle() {
        return style;
    }

    public void setStyle(TextStyle style) {
        this.style = style;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
