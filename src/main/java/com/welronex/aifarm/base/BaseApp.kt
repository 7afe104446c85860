/*
 * Sets up the app process. attachBaseContext stores the application in appContext and wraps the
 * base context through MultiLanguages. onCreate then initialises MultiLanguages, picks
 * AppConfig.env from ConfigStore.eveType, sets the empty-state text and image for stateful
 * layouts, and initialises DataCacheUtil. Koin starts last. Subclasses supply their own Koin
 * modules and a login-expiry handler.
 */
package com.welronex.aifarm.base

import android.content.Context
import android.content.res.Configuration
import com.welronex.aifarm.component.OpenModule
import com.welronex.aifarm.config.AppConfig
import com.welronex.aifarm.function.store.ConfigStore
import com.welronex.aifarm.type.EnvType
import com.welronex.common.R
import com.welronex.common.utils.DataCacheUtil
import com.welronex.model.lslib.base.BaseApplication
import com.dylanc.longan.logi
import com.hjq.language.MultiLanguages
import com.xuexiang.xui.UIConfig
import com.xuexiang.xui.widget.statelayout.StateLayoutConfig
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.ksp.generated.module

abstract class BaseApp : BaseApplication() {
    companion object {
        @JvmStatic
        lateinit var appContext: Context

        lateinit var VERSION_NAME: String
    }

    override fun attachBaseContext(base: Context) {
        // Assigned before the super call, so appContext holds the Application itself rather than
        // the wrapped base context.
        appContext = this
        super.attachBaseContext(MultiLanguages.attach(base))
    }

    override fun onCreate() {
        super.onCreate()
        initMultiLanguages()  //初始化多语言

        // Any eveType other than 0, 1 or 2 leaves env as RELEASE, because no branch below matches
        // it.
        AppConfig.env = EnvType.RELEASE //先重置一次，防止后面判断不通过
        when (ConfigStore.eveType) {
            0 -> AppConfig.env = EnvType.DEV
            1 -> AppConfig.env = EnvType.TEST
            2 -> AppConfig.env = EnvType.RELEASE
        }
        logi("环境:${AppConfig.env} ${AppConfig.baseApiUrl}")

        UIConfig.getInstance(this).apply {
            setStatefulLayoutConfig(StateLayoutConfig(this@BaseApp).apply {
                emptyMessageRes = R.string.no_data
                emptyImageRes = R.mipmap.no_data
            })
        }
        DataCacheUtil.init(this)
        initKoin()
    }

    // 初始化
    fun initMultiLanguages() {
        MultiLanguages.init(this)
    }

    private fun initKoin() {
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@BaseApp)
            // Koin gets the module that KSP generates for OpenModule and then the subclass's
            // uiVMModule list.
            loadKoinModules(listOf(OpenModule().module))
            loadKoinModules(uiVMModule)
        }
    }

    /**
     * Read inside onCreate when Koin starts, so the subclass must have it ready by then.
     */
    abstract val uiVMModule: List<Module>

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Assigns the application to appContext again after a configuration change.
        appContext = this
    }

    abstract fun onLoginExpired()
    override fun getModuleName(): String = "AIFARM"
    override fun isInitCrash(): Boolean {
        return false
    }

}
