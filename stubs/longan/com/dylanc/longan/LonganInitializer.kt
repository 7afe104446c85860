// Stand-in for Longan's self-initialisation (Longan is not served here): a ContentProvider that
// registers the activity stack behind topActivity. Declare it in the manifest; under Robolectric,
// which installs no manifest providers, run Robolectric.setupContentProvider(LonganInitializer::class.java).
package com.dylanc.longan

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class LonganInitializer : ContentProvider() {

    override fun onCreate(): Boolean {
        // A new application starts with an empty stack (tests create one per test in one JVM).
        synchronized(activityCache) { activityCache.clear() }
        (context?.applicationContext as? Application)?.run {
            unregisterActivityLifecycleCallbacks(ActivityStack)
            registerActivityLifecycleCallbacks(ActivityStack)
        }
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}
