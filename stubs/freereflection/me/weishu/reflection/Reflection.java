// Stand-in for FreeReflection (not served here): a plain stand-in, as there are no hidden-API limits
// to lift on a desktop JVM.
package me.weishu.reflection;

import android.content.Context;

public class Reflection {
    /** Returns 0, the success code: nothing needs unsealing. */
    public static int unseal(Context context) {
        return 0;
    }
}
