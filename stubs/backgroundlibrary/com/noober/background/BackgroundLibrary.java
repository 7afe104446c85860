// Stand-in for BackgroundLibrary (not served here): a plain stand-in, as no layout of the app uses
// its background attributes, so there is nothing to inject.
package com.noober.background;

import android.content.Context;

public class BackgroundLibrary {
    public static void inject(Context context) {
    }
}
