/*
 * Application base that stores itself in `app`, then runs project settings, optional logging,
 * optional crash capture and download setup, in that order. Subclasses steer this through open
 * hooks for module name, orientation, font scale and log or crash switches. `attachBaseContext`
 * runs before `onCreate` and installs MultiDex.
 */
package com.welronex.model.lslib.base

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.multidex.MultiDex
import com.welronex.model.lslib.config.PathConfig
import com.welronex.model.lslib.constants.Constants
import com.welronex.model.lslib.crash.CockroachX
import com.welronex.model.lslib.crash.ExceptionHandler
import com.welronex.model.lslib.crash.SaveCrash
import com.welronex.model.lslib.enum_.App
import com.welronex.model.lslib.sp.AppSp
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.file.CustomProcessFileStrategy
import me.weishu.reflection.Reflection

/**
 * 仅适用于 统一的 Application
 */
abstract class BaseApplication : Application() {

  companion object {
    /**
     * Assigned in `onCreate`; reading it earlier throws `UninitializedPropertyAccessException`.
     */
    lateinit var app: Application
  }

  /**
   * Lazy, so `AppSp` is first obtained inside `initProject`, after `app` is assigned.
   */
  private val appSp by lazy { AppSp.getSignedInstance() }

  override fun onCreate() {
    super.onCreate()
    // Assigned before any init step runs.
    app = this
    initProject()
    if (isInitLog()) initLog()
    if (isInitCrash()) initCrash()
    initDownLoad()
  }

  /**
   * 项目初始化
   */
  private fun initProject() {
    // An empty module name leaves `Constants.moduleName` at its existing value.
    if (getModuleName().isNotEmpty()) {
      Constants.moduleName = getModuleName()
    }
    // A null orientation falls back to `LANDSCAPE`; the value is stored as the enum ordinal, so
    // reordering `App.ScreenOrientation` changes the meaning of stored values.
    appSp.orientation = (getOrientation() ?: App.ScreenOrientation.LANDSCAPE).run {
      ordinal
    }
    // The default of 0.0F is stored unless a subclass overrides it.
    appSp.fontScale = getFontScale()
  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    // Secondary dex files must be installed here so their classes are loadable by the time
    // `onCreate` runs.
    MultiDex.install(this)
    Reflection.unseal(base)
  }

  /**
   * 初始化Log
   */
  private fun initLog() {
    val globalTag = "WelroNex"
    // `isNeedLog` gates both the master switch and console output and defaults to false, so
    // nothing prints unless a subclass overrides it; file output is switched separately.
    val config = LogUtils.getConfig()
      .setLogSwitch(isNeedLog())
      .setConsoleSwitch(isNeedLog())
      .setGlobalTag(globalTag) // log的全局 tag
      .setLogHeadSwitch(false) // log 头部信息的开关
      .setLog2FileSwitch(isNeedLogToFile()) // log写入 文件 的开关
      .setDir(PathConfig.Directory.logPath) // 文件路径
      .setFilePrefix("log") // 文件前缀
      .setBorderSwitch(false) // log 边框的开关
      .setSingleTagSwitch(true) // 单一 tag 开关
      .setConsoleFilter(LogUtils.V) // log 的控制台过滤器
      .setFileFilter(LogUtils.V) // log 文件过滤器和控制台过滤器同理
      .setStackDeep(1) // log 栈的深度
      .setStackOffset(0) // 设置栈偏移，比如二次封装的话就需要设置，之后调用 LogUtils 时的新栈就是以调用处为顶的栈
      .setSaveDays(3) // 设置日志可保留天数
      .addFormatter(object : LogUtils.IFormatter<Any>() {
        // Uses `toString`, so a null value is written as "null".
        override fun format(t: Any?): String = t.toString()
      }) // 添加日志内容格式化器
      .setFileWriter(null) // 不使用自定义日志文件写入器
    // Printed at info level, so it only appears when the log switch is on.
    LogUtils.i(config.toString())
  }

  /**
   * 是否打印日志
   * @return Boolean
   */
  protected open fun isNeedLog(): Boolean {
    return false
  }

  abstract fun getModuleName(): String

  protected open fun isInitLog(): Boolean {
    return true
  }

  protected open fun isInitCrash(): Boolean {
    return true
  }

  protected open fun isNeedLogToFile(): Boolean {
    return false
  }

  /**
   * 字体大小，默认0.0f
   */
  protected open fun getFontScale(): Float = 0.0F

  /**
   * 初始化软件方向 默认横屏
   * @return ScreenOrientation 方向，null 时按横屏
   */
  protected open fun getOrientation(): App.ScreenOrientation? = App.ScreenOrientation.LANDSCAPE

  /**
   * 初始化异常捕获
   */
  private fun initCrash() {
    // Set up with the crash directory before the handler is installed, so `saveException` has a
    // target.
    SaveCrash.instance.init(this, PathConfig.Directory.crashPath)
    // Captured before `CockroachX.install`, so `onMayBeBlackScreen` can still hand an exception to
    // the handler that was in place earlier.
    val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
    CockroachX.install(this, object : ExceptionHandler() {
      override fun onUncaughtExceptionHappened(thread: Thread, throwable: Throwable) {
        // Uncaught exceptions are logged with their thread and then saved through `SaveCrash`.
        LogUtils.e("AndroidRuntime", "捕获异常--->onUncaughtExceptionHappened:" + thread + "<---", throwable)
        SaveCrash.instance.saveException(throwable)
        Handler(Looper.getMainLooper()).post { }
      }

      override fun onBandageExceptionHappened(throwable: Throwable) {
        throwable.printStackTrace()
        LogUtils.w("AndroidRuntime", "--->onBandageExceptionHappened:<---")
      }

      override fun onEnterSafeMode() {
      }

      override fun onMayBeBlackScreen(e: Throwable) {
        val thread = Looper.getMainLooper().thread
        LogUtils.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + thread + "<---", e)
        AppUtils.relaunchApp(true)
        //Try to make the app crashed by itself
        defaultUncaughtExceptionHandler?.uncaughtException(thread, RuntimeException("black screen"))
      }
    })
  }

  private fun initDownLoad() {
    // Builds the OkDownload singleton with `CustomProcessFileStrategy` as its file strategy.
    OkDownload.setSingletonInstance(
      OkDownload.Builder(this)
        .processFileStrategy(CustomProcessFileStrategy())
        .build()
    )
  }

}
