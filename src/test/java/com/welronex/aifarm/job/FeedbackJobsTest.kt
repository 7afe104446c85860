package com.welronex.aifarm.job

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.welronex.aifarm.JobTest
import com.welronex.aifarm.R
import com.welronex.aifarm.page.fragment.feedback.ui.FeedbackAddFragment
import com.welronex.aifarm.page.fragment.feedback.ui.FeedbackInfoFragment
import com.welronex.aifarm.view.InputTextNumVerEditText
import com.welronex.common.ui.PageActivity
import com.welronex.common.utils.screenshot.ScreenshotObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Feedback from the user centre: text and a picture from the gallery (cropped, uploaded), then the history, its detail, deleting. */
class FeedbackJobsTest : JobTest() {

    /** Function tab → user icon → "Feedback and complaints" → "Function abnormal": the page to write it on. */
    private fun openFeedbackAdd(): Pair<PageActivity, PageActivity> {
        val home = startSignedIn()
        tap(home.findViewById<ViewGroup>(R.id.jpTab).getChildAt(3))
        tap(home.findViewById(R.id.ivUser))
        val user = next(home)
        tap(user.viewWithText("Feedback and complaints"))
        val feedback = next(user) as PageActivity
        tap(feedback.viewWithText("Function abnormal"))
        val add = next(feedback) as PageActivity
        assertEquals(FeedbackAddFragment::class.java, add.pageName)
        return feedback to add
    }

    private fun PageActivity.write(text: String) = findViewById<InputTextNumVerEditText>(R.id.etFeedback).et.setText(text)

    /** The gallery answers with a picture on the device; the crop page saves it, as a user's tap on its button does. */
    private fun pickPicture(add: PageActivity) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val photo = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "field.png")
        File("stubs/server/data/files/photo/tractor.png").copyTo(photo, overwrite = true)
        tap(add.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0))
        val gallery = shadowOf(add).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, gallery.action)
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val cropRequest = shadowOf(add).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest).setup().get()
        tap(crop.viewWithText("Crop picture"))
        shadowOf(add).receiveResult(cropRequest, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    }

    @Test
    fun feedbackWithAPictureIsSentAndShownInTheHistory() {
        val (feedback, add) = openFeedbackAdd()
        add.write("The map stays grey after the update")
        pickPicture(add)
        val pictures = add.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { pictures.adapter!!.itemCount == 2 } // the add slot and the uploaded picture

        tap(add.findViewById(R.id.tvSubmit))
        waitUntil { add.isFinishing }
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast())

        tap(feedback.viewWithText("Feedback history"))
        val history = next(feedback)
        waitUntil { runCatching { history.viewWithText("The map stays grey after the update") }.isSuccess }
        history.viewWithText("Function abnormal")
        settle()
        tap(history.viewWithText("The map stays grey after the update"))
        val info = next(history) as PageActivity
        assertEquals(FeedbackInfoFragment::class.java, info.pageName)
        val files = info.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { files.adapter?.itemCount == 1 }
        info.viewWithText("The map stays grey after the update")

        // Filtered by type: not among the product suggestions; among all types again.
        fun filter(type: String) {
            settle()
            tap(history.findViewById(R.id.tvType))
            waitUntil { shownInWindows(type) != null }
            tap(inWindows(type))
        }
        filter("Product suggestions")
        waitUntil { findText(history.window.decorView, "The map stays grey after the update") == null }
        filter("All types")
        waitUntil { findText(history.window.decorView, "The map stays grey after the update") != null }

        // Swiped open, the row's delete button removes it on the server and from the list.
        val row = rowOf(history.viewWithText("The map stays grey after the update")) as SwipeRevealLayout
        row.open(false)
        tap(row.findViewById(R.id.tvDelete))
        waitUntil { findText(history.window.decorView, "The map stays grey after the update") == null }
    }

    @Test
    fun aScreenshotOpensTheFeedbackFormWithThePicture() {
        val home = startSignedIn()
        // The media store reports a new screenshot, as the observer of Android before 14 records it ...
        Robolectric.setupContentProvider(PlotJobsTest.PickedFiles::class.java, PlotJobsTest.PickedFiles.AUTHORITY)
        PlotJobsTest.PickedFiles.file = File("Screenshot_20261217.png")
        val shot = Uri.parse("content://${PlotJobsTest.PickedFiles.AUTHORITY}/Screenshot_20261217.png")
        ScreenshotObserver(home) {}.onChange(false, shot)
        // ... and the system tells the screen on show that it was captured.
        val handler = Activity::class.java.getDeclaredField("mScreenCaptureCallbackHandler").apply { isAccessible = true }.get(home)
        val observer = handler.javaClass.getDeclaredField("mObserver").apply { isAccessible = true }.get(handler)
        observer.javaClass.getMethod("onScreenCaptured").invoke(observer)
        waitUntil { shownInWindows("Screenshot taken. Send feedback?") != null }
        tap(inWindows("Feedback and complaints"))
        val feedback = next(home) as PageActivity
        tap(feedback.viewWithText("Function abnormal"))
        val add = next(feedback) as PageActivity
        assertEquals(FeedbackAddFragment::class.java, add.pageName)
        // the form takes the screenshot straight to cropping, as a picture picked from the gallery
        assertEquals(shot, shadowOf(add).nextStartedActivityForResult.intent.getParcelableExtra<Uri>("CROP_IMAGE_EXTRA_SOURCE"))
    }

    @Test
    fun feedbackNeedsTenCharactersAndAPicture() {
        val (_, add) = openFeedbackAdd()
        add.write("Broken")
        tap(add.findViewById(R.id.tvSubmit))
        assertEquals("Describe the problem or suggestion", ShadowToast.getTextOfLatestToast())
        add.write("The map stays grey after the update")
        settle()
        tap(add.findViewById(R.id.tvSubmit))
        assertEquals("Upload at least one picture", ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)
    }
}
