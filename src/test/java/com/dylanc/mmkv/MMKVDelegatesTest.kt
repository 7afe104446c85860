/*
 * Under Robolectric, checks that MMKVOwner property delegates return their declared defaults
 * before any write. It also checks that values written through one Store are read back by a second
 * Store opened on the same ID.
 */
package com.dylanc.mmkv

import android.app.Application
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MMKVDelegatesTest {

    class Store : MMKVOwner {
        override val kv: MMKV = MMKV.mmkvWithID("delegates", MMKV.SINGLE_PROCESS_MODE, null)
        var name by mmkvString("none")
        var count by mmkvInt(-1)
        /**
         * With no argument, the long delegate reads as 0L until a value is written.
         */
        var lastSync by mmkvLong()
        var enabled by mmkvBool(true)
    }

    @Test
    fun defaultsUntilStoredThenReadBack() {
        val store = Store()
        assertEquals("none", store.name)
        assertEquals(-1, store.count)
        assertEquals(0L, store.lastSync)
        assertEquals(true, store.enabled)

        store.name = "farm"
        store.count = 7
        store.lastSync = 1_700_000_000_000L
        store.enabled = false

        // A fresh Store has no state of its own, so these reads can only come from the "delegates"
        // store.
        val again = Store()
        assertEquals("farm", again.name)
        assertEquals(7, again.count)
        assertEquals(1_700_000_000_000L, again.lastSync)
        assertEquals(false, again.enabled)
        // stored under the property name
        assertEquals(7, again.kv.decodeInt("count", 0))
    }
}
