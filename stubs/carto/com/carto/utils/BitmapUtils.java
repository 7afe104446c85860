// Stand-in for the CARTO Mobile SDK's BitmapUtils (the SDK is native and not served here): turns
// an Android bitmap into the map's Bitmap, written from the app's callers.
package com.carto.utils;

import com.carto.graphics.Bitmap;

public class BitmapUtils {
    public static Bitmap createBitmapFromAndroidBitmap(android.graphics.Bitmap bitmap) {
        return new Bitmap(bitmap.getWidth(), bitmap.getHeight());
    }
}
