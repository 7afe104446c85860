/*
 * Reads the public.xml pins with a regex and checks each id in two ways: against the runtime
 * resource table and against the static fields of three R classes. This catches resources that
 * have drifted from their pinned ids.
 */
package com.welronex.aifarm

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResourcePinTest {

    @After
    fun tearDown() = CoreTestApp.detach()

    private val res = RuntimeEnvironment.getApplication().resources

    @Test
    fun resourcesResolveUnderTheIdsOfTheHandKeptRClasses() {
        assertEquals("AIFarm", res.getString(R.string.app_name))
        assertEquals("AppTheme", res.getResourceEntryName(com.welronex.common.R.style.AppTheme))
    }

    @Test
    fun everyPinnedResourceSitsOnTheIdItsRClassGives() {
        val rClasses = listOf(R::class.java, com.welronex.common.R::class.java, com.welronex.model.lslib.R::class.java)
        // Only matches the attributes in the order type, name, id, with lowercase hex; entries
        // written any other way are not checked.
        val pins = Regex("""<public type="(\w+)" name="([\w.]+)" id="0x([0-9a-f]+)"""")
            .findAll(File("src/main/res/values/public.xml").readText()).toList()
        for (pin in pins) {
            val (type, name, hex) = pin.destructured
            // Parsed as Long and then narrowed, so an id above Int.MAX_VALUE wraps to the negative
            // Int that the resource calls return instead of throwing.
            val id = hex.toLong(16).toInt()
            assertEquals("$type/$name", id, res.getIdentifier(name, type, "com.welronex.aifarm"))
            for (r in rClasses) {
                val field = r.declaredClasses.firstOrNull { it.simpleName == type }?.declaredFields
                    ?.firstOrNull { it.name == name.replace('.', '_') } ?: continue
                assertEquals("${r.name}.$type.$name", id, field.getInt(null))
            }
        }
        // Guards against the regex matching nothing, which would make the loop pass trivially.
        assertTrue(pins.size > 1000)
    }
}
