// Stand-in for the CARTO Mobile SDK's LineEndType (the SDK is native and not served here): the
// line end shape, kept in the style. Written from the app's callers.
package com.carto.styles;

public enum LineEndType {
    LINE_END_TYPE_NONE,
    LINE_END_TYPE_SQUARE,
    LINE_END_TYPE_ROUND
}
