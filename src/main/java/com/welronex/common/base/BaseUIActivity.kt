/*
 * A base activity that gives every screen its language handling, a portrait orientation, system
 * bar handling, a loading popup, screenshot registration and a way to open PageActivity hosting a
 * chosen fragment. The BindBaseActivity callbacks set this up in a fixed order: attachBaseContext
 * wraps the context, then initView applies the page config and screenshot setting. On Xiaomi
 * devices, each return from onStop starts a coroutine that polls for up to about one second. When
 * the activity locale differs from the application locale, it sets the activity back to the
 * application locale.
 */
package com.welronex.common.base

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import com.welronex.aifarm.base.BaseApp
import com.welronex.common.R
import com.welronex.common.ui.PageActivity
import com.welronex.common.ui.PageUIConfig
import com.welronex.common.utils.screenshot.ScreenshotUtil
import com.welronex.common.view.pop.LoadingPop
import com.welronex.model.lslib.base.BindBaseActivity
import com.welronex.model.lslib.notch.utils.RomUtils
import com.dylanc.longan.activityresult.registerForStartActivityResult
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.logi
import com.dylanc.longan.topActivity
import com.dylanc.longan.windowInsetsControllerCompat
import com.hjq.language.MultiLanguages
import com.noober.background.BackgroundLibrary
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 封装LoadingPop，跳转PageActivity接口
 */
public abstract class BaseUIActivity : BindBaseActivity() {
    /**
     * 处理多语言切换
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }
    /**
     * Returns true by default, so initScreenShot registers with ScreenshotUtil; subclasses return
     * false to opt out.
     */
    open fun isScreenShot(): Boolean {
        return true
    }

    /**
     * Called first in initView, before isSetDarkNav is read, so a subclass that sets fields on
     * mPageConfig here changes the navigation bar color.
     */
    open fun onPageUIConfig(mPageConfig: PageUIConfig) {

    }

    override fun getOrientation() = SCREEN_ORIENTATION_PORTRAIT
    override fun isNeedFullScreen() = false

    /**
     * systemBars includes both status and navigation bars, so the final show makes both visible
     * again after the two hides.
     */
    override fun setNormalScreen() {
        window.decorView.windowInsetsControllerCompat?.hide(WindowInsetsCompat.Type.statusBars())
        window.decorView.windowInsetsControllerCompat?.hide(WindowInsetsCompat.Type.navigationBars())
        window.decorView.windowInsetsControllerCompat?.show(WindowInsetsCompat.Type.systemBars())
    }

    override fun setFullScreen() {
        window.decorView.windowInsetsControllerCompat?.hide(WindowInsetsCompat.Type.statusBars())
        window.decorView.windowInsetsControllerCompat?.hide(WindowInsetsCompat.Type.navigationBars())
        window.decorView.windowInsetsControllerCompat?.hide(WindowInsetsCompat.Type.systemBars())
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BackgroundLibrary.inject(this)//custom_background its ability
    }
    /**
     * mPageConfig is a property initializer, so it already exists when this runs.
     */
    override fun initView(savedInstanceState: Bundle?) {
        onPageUIConfig(mPageConfig)
        if (mPageConfig.isSetDarkNav) {
            window.navigationBarColor = getCompatColor(R.color.navigationBarColor)
        }
        initScreenShot()
    }

    override fun getStatusBarColor(): Int {
        return getColor(R.color.colorTitleBarBg)
    }

    protected val mPageConfig: PageUIConfig = PageUIConfig()

    override fun onResume() {
        super.onResume()
        isShow = true
    }

    override fun onPause() {
        super.onPause()
        isShow = false
    }

    /**
     * Set true in onResume and false in onPause.
     */
    var isShow = false//Activity界面是否在最上层显示

    // 获取 Context 的 Locale
    private fun getLocale(context: Context): Locale {
        // From API 24 the first entry of the locale list is used; older versions read the single
        // locale field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
    }

    /**
     * stopTask cancels only the children of this job, never the job itself, so the scope can still
     * launch later checks.
     */
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + supervisorJob)
    private fun checkLocal() {
        // This runs on Dispatchers.Default and polls every 50 ms. For example, if the activity
        // locale is zh and the app locale is en, it calls setAppLanguage(this, en) and then
        // cancels itself through stopTask.
        scope.launch {
            while (true) {
                val l = getLocale(this@BaseUIActivity)
                val a = getLocale(BaseApp.appContext)
                logi("xiaomi actLocal:$l appLocal:$a")

                logi("xiaomi act:${resources.configuration.locale} app:${BaseApp.appContext.resources.configuration.locale}")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    logi("xiaomi acts:${resources.configuration.locales} apps:${BaseApp.appContext.resources.configuration.locales}")
                }
                // 判断是否切换
                if (l != a) {
                    // 切换语言
                    logi("xiaomi --do revert local")
                    MultiLanguages.setAppLanguage(this@BaseUIActivity, a)

                    logi("xiaomi --act:${resources.configuration.locale} app:${BaseApp.appContext.resources.configuration.locale}")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        logi("xiaomi --acts:${resources.configuration.locales} apps:${BaseApp.appContext.resources.configuration.locales}")
                    }
                    stopTask()
                }
                delay(50)
            }
        }
    }
    /**
     * This cancels every coroutine started by checkLocal.
     */
    private fun stopTask(){
        supervisorJob.children.forEach {
            it.cancel()  // 取消子任务
        }
    }

    private var fromStop: Boolean = false
    override fun onStart() {
        super.onStart()
        // fromStop is set only by onStop, so the first start after creation skips the check.
        if(fromStop){
            if(RomUtils.isXiaomi()){
                // Stopping first keeps a single polling loop, and the delayed stop caps it at
                // about 1000 ms, roughly 20 checks.
                stopTask()
                checkLocal()
                mHandler.postDelayed(
                    {
                       stopTask()
                    }, 1000
                )
            }
        }
        fromStop = false
    }

    override fun onStop() {
        super.onStop()
        fromStop = true
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTask()  // 取消所有子任务
    }

    /**
     * Runs on the main looper; it is used here to end the locale polling after one second.
     */
    protected val mHandler = Handler(Looper.getMainLooper())
    fun showLoading() {
        loading.showPopupWindow()
    }

    fun hideLoading() {
        loading.dismiss()
    }

    /**
     * Created on the first call to showLoading or hideLoading.
     */
    protected val loading by lazy {
        LoadingPop(this)
    }

    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the activity reaches STARTED.
     */
    protected val startLauncher =
        registerForStartActivityResult {
            onLauncherResult(it)
        }

    /**
     * Receives the result of every activity launched through startLauncher, including every
     * PageActivity opened by startPageFragment.
     */
    protected open fun onLauncherResult(it: ActivityResult) {
        //跳转界面回调
    }

    /**
     * Spreads the vararg into an array and delegates to the array overload.
     */
    fun <T : BaseUIFragment> startPageFragment(fragmentClazz: Class<T>, vararg params: Pair<String, *>) {
        startPageFragment(fragmentClazz, arrayOf(*params))
    }

    /**
     * On the JVM both overloads take a Class and a Pair array, so this name keeps their signatures
     * apart.
     */
    @JvmName("startPageFragmentWithArray")
    fun <T : BaseUIFragment> startPageFragment(
        fragmentClazz: Class<T>,
        params: Array<Pair<String, *>>?
    ) {
        // The fragment class goes first under page_name. For example, params "id" to 5 gives a
        // bundle holding page_name=fragmentClazz and id=5, while null gives only page_name. The
        // intent uses topActivity as its context.
        if (params != null) {
            val ps = arrayOf("page_name" to fragmentClazz, *params)
            val bundle = bundleOf(*ps)
            startLauncher.launch(Intent(topActivity, PageActivity::class.java).putExtras(bundle))
        } else {
            val ps = arrayOf("page_name" to fragmentClazz)
            val bundle = bundleOf(*ps)
            startLauncher.launch(Intent(topActivity, PageActivity::class.java).putExtras(bundle))
        }

    }

    /**
     * This is called at the end of initView.
     */
    private fun initScreenShot() {
        if (isScreenShot()) {
            ScreenshotUtil.register(this)
        }
    }
}
