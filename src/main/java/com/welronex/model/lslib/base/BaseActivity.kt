/*
 * Template Activity whose final `onCreate` runs subclass hooks in a fixed order: extras, layout,
 * views, view model, orientation, debounced clicks, screen mode, status bar, then `doBusiness`.
 * The view model comes from `createViewModel` or, failing that, from reflection on the first
 * generic argument, and is wrapped by `ViewModelProvider`. `defaultEvent` and each source from
 * `getLiveData` feed one shared observer that calls `refreshView` with non-null values.
 * `getResources` is overridden to pin the font scale and apply width or height screen adaptation.
 */
package com.welronex.model.lslib.base

import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.welronex.model.lslib.base.inf.IBaseView
import com.welronex.model.lslib.base.vm.BaseViewModel
import com.welronex.model.lslib.constants.Constants
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
<pre>
描  述： Activity基类
</pre>
 */
abstract class BaseActivity<VM : BaseViewModel<*>> : AppCompatActivity(), IBaseView {

  /**
   * Stays null when `bindLayout` returns 0 or less, and `initView` then receives null.
   */
  private var mContentView: View? = null
  protected val TAG: String = javaClass.simpleName
  /**
   * A single listener, so every debounced view is routed to `onViewClick`.
   */
  private val mClickListener = View.OnClickListener { view -> onViewClick(view) }
  protected lateinit var viewModel: VM

  /**
   * Shared by `defaultEvent` and every `getLiveData` source; null emissions are dropped, so
   * `refreshView` only ever sees non-null values.
   */
  private val mOnChanged = Observer<Any?> {
    if (it != null) refreshView(it)
  }

  /**
   * `initView` runs before `initViewModel`, so reading `viewModel` inside `initView` throws
   * `UninitializedPropertyAccessException`; `doBusiness` runs last, after the observers are
   * attached.
   */
  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    intent.extras?.let { initData(it) }
    setRootLayout(bindLayout())
    initView(savedInstanceState, mContentView)
    initViewModel()
    initOrientation()
    initClickView(getClickViews())
    if (isNeedFullScreen()) {
      setFullScreen()
    } else {
      setNormalScreen()
    }
    initStatusBar()
    doBusiness()
  }

  private fun initInternalObserver() {
    // The Activity is the lifecycle owner, so LiveData detaches these observers itself when the
    // Activity is destroyed.
    viewModel.defaultEvent.observe(this, mOnChanged)
    getLiveData().forEach {
      it.observe(this, mOnChanged)
    }
  }

  /**
   * 通过泛型参数反射创建 ViewModel
   */
  @Suppress("UNCHECKED_CAST")
  private fun createViewModelSelf(): VM {
    // Works only when the concrete class directly extends `BaseActivity` with a concrete type,
    // e.g. `class MainActivity : BaseActivity<MainViewModel>()`; that view model class also needs
    // a public no-arg constructor, otherwise `getConstructor` throws `NoSuchMethodException`.
    val type: Type = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    val tClass: Class<VM> = type as Class<VM>
    return tClass.getConstructor().newInstance()
  }

  private fun initViewModel() {
    // An instance supplied by the subclass wins; reflection is only the fallback.
    val viewModel1 = createViewModel() ?: createViewModelSelf()
    // Keyed by the instance's class: if the store already holds a view model of that class, as
    // after a configuration change, that one is returned and `viewModel1` is discarded.
    viewModel = ViewModelProvider(this, BaseViewModel.createViewModelFactory(viewModel1)).get(viewModel1.javaClass)
    lifecycle.addObserver(viewModel)
    initInternalObserver()
  }

  protected open fun createViewModel(): VM? {
    return null
  }

  /**
   * 设置方向
   */
  private fun initOrientation() {
    // `getOrientation` is protected but not open and returns landscape, so every subclass is
    // locked to landscape.
    requestedOrientation = getOrientation()
  }

  final override fun setRootLayout(layoutId: Int) {
    // With no valid layout id, nothing is inflated and `setContentView` is not called.
    if (layoutId <= 0) {
      return
    }
    // Inflated with a null parent, so the root element's own `layout_` attributes are not applied.
    mContentView = LayoutInflater.from(this).inflate(layoutId, null)
    setContentView(mContentView)
  }

  private fun initClickView(views: Array<View>) {
    // Clicks that arrive within `Constants.defaultClickDuration` of a previous one are ignored.
    ClickUtils.applySingleDebouncing(views, Constants.defaultClickDuration, mClickListener)
  }

  /**
   * For views created after `onCreate`, e.g. in `doBusiness`; they get the same debounce and
   * listener.
   */
  fun addClickView(views: Array<View>) {
    ClickUtils.applySingleDebouncing(views, Constants.defaultClickDuration, mClickListener)
  }

  private fun initStatusBar() {
    if (isNeedImmersion()) {
      // `argb(0, 0, 0, 0)` is fully transparent, so content shows under the status bar.
      BarUtils.setStatusBarColor(this, Color.argb(0, 0, 0, 0))
    }
    BarUtils.setStatusBarLightMode(this, isLightModel())
  }

  private fun setStatusBarVisible(isVisible: Boolean) {
    BarUtils.setStatusBarVisibility(this, isVisible)
  }

  private fun setNavBarVisible(isVisible: Boolean) {
    BarUtils.setNavBarVisibility(this, isVisible)
  }

  protected fun getOrientation(): Int {
    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
  }

  /**
   * Read once during `initViewModel`; LiveData returned here later is never observed.
   */
  open fun getLiveData(): Array<LiveData<*>> = arrayOf()

  /**
   * With `attachToRoot` true, the return value is `rootView`, not the inflated layout.
   */
  fun getViewByLayoutId(layout: Int, rootView: ViewGroup, attachToRoot: Boolean = true): View {
    return LayoutInflater.from(this).inflate(layout, rootView, attachToRoot)
  }

  open fun getClickViews(): Array<View> {
    return arrayOf()
  }

  override fun isNeedImmersion(): Boolean {
    return true
  }

  override fun isLightModel(): Boolean {
    return true
  }

  /**
   * 重写activity下的 res
   */
  override fun getResources(): Resources {
    // Called on every resource lookup; `fontScale` is reset in place on the returned
    // configuration. Portrait adapts to the design width `Constants.screenWidth`, landscape to
    // `Constants.screenHeight`; when adaptation is off, `closeAdapt` restores the normal metrics.
    val resources = super.getResources()
    val configuration = resources.configuration
    if (configuration.fontScale != 1f) {
      // fontScale 为字体缩放比例，固定为标准大小 1，不跟随系统字体大小设置
      configuration.fontScale = 1f
      createConfigurationContext(configuration)
    }
    return if (isNeedAdapterScreen()) {
      if (ScreenUtils.isPortrait()) {
        AdaptScreenUtils.adaptWidth(resources, Constants.screenWidth)
      } else {
        AdaptScreenUtils.adaptHeight(resources, Constants.screenHeight)
      }
    } else {
      AdaptScreenUtils.closeAdapt(resources)
    }
  }

  /**
   * 是否需要适配屏幕 --竖屏固定使用宽度适配，横屏使用高度适配
   */
  open fun isNeedAdapterScreen(): Boolean {
    return true
  }

  /**
   * 是否需要全屏模式
   */
  open fun isNeedFullScreen(): Boolean {
    return true
  }

  protected fun setFullScreen() {
    setStatusBarVisible(isVisible = false)
    setNavBarVisible(isVisible = false)
  }

  /**
   * Differs from full screen only in the status bar; the navigation bar stays hidden in both
   * modes.
   */
  protected fun setNormalScreen() {
    setStatusBarVisible(isVisible = true)
    setNavBarVisible(isVisible = false)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Undoes the `addObserver` from `initViewModel`.
    lifecycle.removeObserver(viewModel)
  }

}
