package com.welronex.aifarm.livedata.event

import android.app.Application
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseEventTest {

    object Event : BaseEvent<String>() {
        fun send(value: String) = postValue(value)
    }

    /** The farm map keeps its plot lists with forever observers; an event sent before (an earlier session's plot) must not reach them. */
    @Test
    fun aForeverObserverGetsOnlyWhatIsSentAfterItIsAddedAndNothingOnceRemoved() {
        Event.send("before")
        ShadowLooper.idleMainLooper()
        val seen = ArrayList<String>()
        val observer = Observer<String> { seen.add(it) }
        Event.observeForever(observer)
        Event.send("after")
        ShadowLooper.idleMainLooper()
        Event.removeObserver(observer)
        Event.send("removed")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("after"), seen)
    }
}
