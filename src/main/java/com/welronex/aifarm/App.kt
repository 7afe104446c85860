/*
 * Configures the process at start, then answers BaseApp's hooks for the rest of its life. onCreate
 * applies the stored dark-mode choice as the default night mode, registers a process-wide
 * lifecycle observer and starts crash reporting with debug output on for every env except RELEASE.
 * It then makes screenshots open the feedback page and runs a one-time map cache cleanup. The
 * remaining overrides supply the Koin view-model module, fixed portrait orientation, module name,
 * logging switches and the expired-login reaction, which sends the user back to LauncherActivity.
 */
package com.welronex.aifarm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.lifecycle.ProcessLifecycleOwner
import com.welronex.aifarm.base.BaseApp
import com.welronex.aifarm.config.AppConfig
import com.welronex.aifarm.page.UiVMModule
import com.welronex.aifarm.page.activity.ui.LauncherActivity
import com.welronex.aifarm.page.fragment.feedback.ui.FeedbackAddFragment
import com.welronex.aifarm.page.fragment.feedback.ui.FeedbackFragment
import com.welronex.aifarm.page.fragment.login.ui.AccountLoginFragment
import com.welronex.aifarm.type.EnvType
import com.welronex.aifarm.utils.mmkv.BusConfigStore
import com.welronex.aifarm.view.map.base.Config
import com.welronex.common.base.BaseUIActivity
import com.welronex.common.ui.PageActivity
import com.welronex.common.utils.screenshot.ScreenshotUtil
import com.welronex.model.lslib.enum_.App.ScreenOrientation
import com.blankj.utilcode.util.ActivityUtils
import com.dylanc.longan.toast
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import kotlin.io.deleteRecursively
import org.koin.core.module.Module
import org.koin.ksp.generated.module

class App:BaseApp() {
    /**
     * Time in ms of the last handled login expiry, used to throttle the toast to one per 2 s
     * burst. Example: expiries at t, t+1500 and t+4000 show a toast, skip (1500 < 2000), then show
     * again (2500 > 2000).
     */
    private var lastTimeExpiredShow:Long=0
    override fun onCreate() {
        super.onCreate()
        // Set before any activity is created, so every AppCompat activity starts in the stored
        // mode.
        if(BusConfigStore.darkMode){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        // ProcessLifecycleOwner reports the app as a whole entering foreground and background, not
        // each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())

        // The third argument turns on the crash reporter's debug mode whenever env is not RELEASE.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", AppConfig.env != EnvType.RELEASE)
        // a screenshot opens the feedback page
        ScreenshotUtil.init(this){
            (ActivityUtils.getTopActivity() as? BaseUIActivity)?.startPageFragment(FeedbackFragment::class.java, FeedbackAddFragment.PARAM_URI to ScreenshotUtil.newUri)
        }
        // Runs on every start but acts only while the stored flag is still false.
        whenUpdate()
    }
    /**
     * Built through the generated module extension for UiVMModule's annotations.
     */
    override val uiVMModule: List<Module>
        get() = listOf(UiVMModule().module)

    override fun onLoginExpired() {
        val activity:Activity?=ActivityUtils.getTopActivity()
        // Only a PageActivity names the fragment class it hosts; for other activities this stays
        // null.
        var pageName: Class<*>? =null
        if (activity is PageActivity) {
            pageName = activity.pageName
        }
        // Skips when there is no activity, when the launcher is already on top, or when the login
        // fragment is showing, so an expiry there does not restart the flow.
        if(activity==null||activity is LauncherActivity||pageName == AccountLoginFragment::class.java){
            return
        }

        if (System.currentTimeMillis() - lastTimeExpiredShow > 2 * 1000L) {
            toast(R.string.login_login_expired)
        }
        // Stamped even when the toast was suppressed, so steady expiries less than 2 s apart keep
        // it quiet.
        lastTimeExpiredShow = System.currentTimeMillis()

        // Clears the whole back stack, then starts LauncherActivity from the captured activity
        // with an empty extras bundle.
        ActivityUtils.finishAllActivities()
        activity.startActivity(Intent(activity, LauncherActivity::class.java).putExtras(bundleOf()))

    }

    override fun getOrientation(): ScreenOrientation? {
        return ScreenOrientation.PORTRAIT
    }

    /**
     * VERSION_NAME is assigned before the base class's attachBaseContext runs.
     */
    override fun attachBaseContext(base: Context) {
        VERSION_NAME = "1.2.0.1"
        super.attachBaseContext(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Assigned again after every configuration change.
        VERSION_NAME = "1.2.0.1"
    }
    fun whenUpdate(){
        // clear the map cache once after the map database change
        if(!BusConfigStore.updateWhenChangeMapDb1_1){
            // The Boolean result of deleteRecursively is ignored, and the flag is set either way,
            // so the cleanup is attempted once.
            File(Config.mapCacheDirPath).deleteRecursively()
            BusConfigStore.updateWhenChangeMapDb1_1 = true
        }
    }

    override fun getModuleName(): String {
        return "AIFarm"
    }

    /**
     * Logging is enabled, but not written to a file.
     */
    override fun isNeedLog(): Boolean {
        return true
    }

    override fun isNeedLogToFile(): Boolean {
        return false
    }
}
