package com.welronex.aifarm

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcePinTest {

    @Test
    fun resourcesResolveUnderTheIdsOfTheHandKeptRClasses() {
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals("app_name", res.getResourceEntryName(R.string.app_name))
        assertEquals("AppTheme", res.getResourceEntryName(com.welronex.common.R.style.AppTheme))
    }
}
