/*
 * Shows a full-screen launch page that waits at least two seconds before opening either the home
 * screen or the login page. A lifecycle-bound countdown restarts on every resume and is cancelled
 * on pause. When it finishes, it sets isFinishCountTime and calls gotoMainPage. Users who are not
 * logged in are first asked for storage, phone and location permissions, and the permission result
 * also calls gotoMainPage. onRestart retries it too.
 */
package com.welronex.aifarm.page.activity.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.welronex.aifarm.page.activity.vm.LauncherViewModel
import com.welronex.aifarm.page.fragment.login.ui.AccountLoginFragment
import com.welronex.common.base.BaseUIActivity
import com.welronex.common.ui.PageUIConfig
import com.welronex.common.utils.CountTimer
import com.dylanc.longan.logI
import com.dylanc.longan.topActivity
import com.dylanc.longan.activityresult.registerForRequestMultiplePermissionsResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class LauncherActivity : BaseUIActivity(){

    override val binding: Nothing?
        get() = null

    private val lazyViewModel by viewModel<LauncherViewModel>()

    override val viewModel: LauncherViewModel
        get() = lazyViewModel

    /**
     * Set only when the countdown finishes, so gotoMainPage does nothing before two seconds have
     * passed.
     */
    internal var isFinishCountTime = false

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.let {  viewModel ->

            if (!viewModel.isLogin()) {

                logI("permission launch")
                // READ_PHONE_NUMBERS exists only from API 26, so it is requested only on those
                // versions.
                permissionLauncher.launch(
                    if (android.os.Build.VERSION.SDK_INT >= 26) {
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    } else {
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE
                        );
                    }
                )
            }
        }
    }


    private val downTime: CountTimer by lazy {
        object : CountTimer(lifecycle, TimeUnit.SECONDS.toMillis(2)) {
            override fun onFinish() {
                isFinishCountTime = true
                gotoMainPage()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        gotoMainPage()
    }

    override fun onResume() {
        // Cancelling before starting resets the countdown, so each return to the foreground waits
        // a full two seconds again.
        downTime.cancel()
        downTime.start()
        super.onResume()
    }

    override fun onPause() {
        downTime.cancel()
        super.onPause()
    }

    internal fun gotoMainPage() {
        // Both conditions must hold. A permission result after one second returns here without
        // navigating, and the timer's finish navigates later.
        if (isFinishCountTime && this.isShow) {
            if (viewModel.isLogin()) {
                startLauncher.launch(Intent(topActivity, HomeActivity::class.java).putExtras(bundleOf()))
            } else {
                startPageFragment(AccountLoginFragment::class.java)
            }
            // The launch page closes once either destination has been opened.
            finish()
        }
    }


    /**
     * Only the first callback navigates. The other two ignore their lists, so navigation then
     * depends on the timer or onRestart.
     */
    private val permissionLauncher = registerForRequestMultiplePermissionsResult({
        gotoMainPage()
    }, { deniedList ->

    }, { deniedList ->

    })


    /**
     * Zero alpha in this ARGB value makes the status bar fully transparent.
     */
    override fun getStatusBarColor(): Int
        = 0x00000000.toInt()

    override fun onPageUIConfig(mPageConfig: PageUIConfig) {
        mPageConfig.isSetDarkNav = false
        mPageConfig.isSetTitleBar = false
    }


    override fun refreshView(any: Any) {
   
    }


    override fun doBusiness() {

    }

    override fun initData(bundle: Bundle) {

    }

    override fun isNeedFullScreen(): Boolean {
        return true
    }

    override fun onViewClick(view: View) {

    }


}
