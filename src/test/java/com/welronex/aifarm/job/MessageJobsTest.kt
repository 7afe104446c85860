/*
 * Drives the message centre through its screens: openCentre signs in, opens "Messages" from the
 * Function tab and returns the page with its MessageCenterFragment once the "All" list shows a
 * known message. Both tests then read rows from that fragment's pages, using unread to check a
 * row's unread dot, and rely on settle between taps so the 300 ms debounce does not drop them. One
 * test opens a message and deletes it from its detail page; the other marks all read, then selects
 * and deletes a message in edit mode.
 */
package com.welronex.aifarm.job

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welronex.aifarm.JobTest
import com.welronex.aifarm.R
import com.welronex.aifarm.page.fragment.message.ui.MessageCenterFragment
import com.welronex.aifarm.page.fragment.message.ui.MessageDetailFragment
import com.welronex.common.ui.PageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The message centre: the lists by type, a message opened (read) with its detail, all read, deleting. */
class MessageJobsTest : JobTest() {

    /** Function tab → "Messages": the centre, with its "All" list loaded. */
    private fun openCentre(): Pair<PageActivity, MessageCenterFragment> {
        val home = startSignedIn()
        tap(home.findViewById<ViewGroup>(R.id.jpTab).getChildAt(3))
        tap(home.viewWithText("Messages"))
        val page = next(home) as PageActivity
        // single() throws unless exactly one fragment is attached, so a second fragment on this
        // page would fail every test here.
        val centre = page.supportFragmentManager.fragments.single() as MessageCenterFragment
        // Before the first page's view exists, all(centre) is null and the ?.let keeps the
        // condition false instead of throwing.
        waitUntil { all(centre)?.let { findText(it, "Sowing season tips") } != null }
        // Lets 350 ms pass so each test's first tap is not dropped as a repeat of the tap that
        // opened the centre.
        settle()
        return page to centre
    }

    /** The "All" tab's list. */
    private fun all(centre: MessageCenterFragment): View? = centre.pages[0].view

    /**
     * Finds the row holding [title] in the "All" list and reads its unread dot; the !! calls throw
     * if that list has no view yet or no such title.
     */
    private fun unread(centre: MessageCenterFragment, title: String) =
        rowOf(findText(all(centre)!!, title)!!).findViewById<View>(R.id.vUnread).visibility == View.VISIBLE

    @Test
    fun openingAMessageReadsItAndItsDetailDeletesIt() {
        val (page, centre) = openCentre()
        // Only checks that the second message is listed; the !! throws if it is absent.
        findText(all(centre)!!, "Version 1.2.0.2 released")!!
        assertEquals(true, unread(centre, "Sowing season tips"))

        tap(findText(all(centre)!!, "Sowing season tips")!!)
        val detail = next(page) as PageActivity
        assertEquals(MessageDetailFragment::class.java, detail.pageName)
        detail.viewWithText("Sowing season tips")
        assertEquals("Check the AB lines of your plots before the sowing season starts.",
            detail.findViewById<TextView>(R.id.tvContent).text.trim().toString())
        // Opening the detail marks the message read, and the condition reads the row in the
        // centre's list, which the detail page leaves in place.
        waitUntil { !unread(centre, "Sowing season tips") }

        // The detail's last title-bar action opens the "Delete" prompt tapped below.
        tap(titleActions(detail).last())
        waitUntil { shownInWindows("Delete") != null }
        tap(inWindows("Delete"))
        waitUntil { detail.isFinishing }
        waitUntil { findText(all(centre)!!, "Sowing season tips") == null }
    }

    @Test
    fun allReadThenSelectedMessagesDeletedAfterTheConfirmation() {
        val (page, centre) = openCentre()
        // Destructuring needs at least two title actions: the first switches to edit mode, the
        // second marks every message read.
        val (edit, read) = titleActions(page)
        tap(read)
        waitUntil { listOf("Sowing season tips", "Version 1.2.0.2 released").none { unread(centre, it) } }

        // The delete button stays hidden until edit mode is switched on.
        assertEquals(false, centre.requireView().findViewById<View>(R.id.tvDelete).isShown)
        tap(edit)
        // With nothing selected, the delete button only shows a toast and no dialog.
        tap(centre.requireView().findViewById(R.id.tvDelete))
        assertEquals("Please choose messages to delete", ShadowToast.getTextOfLatestToast())

        // In edit mode a tap on a row selects it instead of opening its detail.
        tap(findText(all(centre)!!, "Sowing season tips")!!)
        settle()
        tap(centre.requireView().findViewById(R.id.tvDelete))
        waitUntil { shownInWindows("Delete the selected messages?") != null }
        tap(inWindows("OK"))
        waitUntil { findText(all(centre)!!, "Sowing season tips") == null }
        findText(all(centre)!!, "Version 1.2.0.2 released")!!
        // The deleted message is also gone from the third tab's list, not only from "All".
        assertNull(findText(centre.pages[2].requireView(), "Sowing season tips"))
    }
}
