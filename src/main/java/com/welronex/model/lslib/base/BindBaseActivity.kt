/*
 * Base activity that fixes orientation, locale, font scale and screen adaptation around creation.
 * It then sets up the bars and notch margins and runs the subclass hooks, optionally deferred
 * until the main looper goes idle. A supplied BaseViewModel is registered as a lifecycle observer.
 * Its defaultEvent and the subclass's LiveData all feed one shared observer that calls
 * refreshView. The bar state is reapplied on every resume, and forever observers are removed in
 * onDestroy.
 */
package com.welronex.model.lslib.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.welronex.model.lslib.base.inf.IBindBaseView
import com.welronex.model.lslib.base.vm.BaseViewModel
import com.welronex.model.lslib.constants.Constants
import com.welronex.model.lslib.enum_.App
import com.welronex.model.lslib.extension.setMarginTop
import com.welronex.model.lslib.extension.topEqualsStatusBarHeight
import com.welronex.model.lslib.helper.LanguageHelper
import com.welronex.model.lslib.model.LocalModel
import com.welronex.model.lslib.notch.NotchScreenManager
import com.welronex.model.lslib.sp.AppSp
import com.welronex.model.lslib.sp.LanguageSp
import com.welronex.model.lslib.utils.LanguageUtils
import com.welronex.model.lslib.utils.ProgressUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.ParameterizedType
import java.util.Locale

abstract class BindBaseActivity : AppCompatActivity(),IBindBaseView {

    protected val TAG: String = javaClass.simpleName

    /**
     * This is null unless a subclass overrides it, for example with createViewModel(). While it is
     * null, no view-model or getLiveData observers are registered.
     */
    open val viewModel: BaseViewModel<*>? = null

    private val notchScreenManager: NotchScreenManager = NotchScreenManager.getInstance()

    private val appSp = AppSp()

    private val languageSp = LanguageSp()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is requested before super.onCreate, so it is already set when the rest
        // of creation runs.
        initOrientation()
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        if (bundle != null) {
            //impl by interface when need bundle
            initData(bundle)
        }
        // The binding root is read before the notch step so getNotchView can return a view from
        // it.
        binding?.root
        dealNotchView()
        if (isNeedFullScreen()) {
            setFullScreen()
        } else {
            setNormalScreen()
        }
        initStatusBar()
        // When isNeedIdle is true, the remaining setup waits until the message queue goes idle, so
        // it runs after onCreate has returned rather than inside it.
        isNeedIdleHandler(isNeedIdle()) {
            initView(savedInstanceState)
            initViewModel()
            initClickView(getClickViews())
            if (isNeedKeyBoardListener()) {
                initKeyBoardListener()
            }
            doBusiness()
        }
    }

    private fun isNeedIdleHandler(isNeed: Boolean, callBack: (() -> Unit)?) {
        if (isNeed) {
            // Returning false removes the idle handler after its first call, so the setup block
            // runs exactly once.
            Looper.myQueue().addIdleHandler {
                callBack?.invoke()
                return@addIdleHandler false
            }
        } else {
            callBack?.invoke()
        }
    }


    fun <VM : BaseViewModel<*>> createViewModel():VM{
        // This reads the first type argument of the direct superclass. It works only when the
        // concrete activity extends a generic parent whose first argument is a BaseViewModel class
        // with a public no-argument constructor. Otherwise the cast or the constructor lookup
        // throws.
        val type = (javaClass.genericSuperclass as ParameterizedType?)!!
            .actualTypeArguments[0] as Class<*>
        // A new instance is built on every call and handed to the factory. ViewModelProvider keys
        // on its class, so when a model of that class is already stored for this activity, the
        // stored one is returned instead.
        val model = type.getConstructor().newInstance() as BaseViewModel<*>
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(this@BindBaseActivity,
            BaseViewModel.createViewModelFactory(model))
            .get(model.javaClass) as VM
    }
    /***************************************初始化*************************************************************/
    private fun initViewModel() {
        val viewModel = viewModel
        if (viewModel != null) {
            // Registering the model lets it receive this activity's lifecycle events. onDestroy
            // removes it again.
            lifecycle.addObserver(viewModel)
            initInternalObserver()
        }
    }

    private fun initInternalObserver() {
        val viewModel = viewModel
        if (viewModel != null) {
            val defaultEvent = viewModel.defaultEvent
            // These observers are bound to the activity's lifecycle, so they stop by themselves on
            // destroy. getLiveData is consulted only when a view model exists.
            defaultEvent.observe(this, mOnChanged)
            getLiveData().forEach {
                it.observe(this, mOnChanged)
            }
        }
        // Forever observers are registered even without a view model and ignore the lifecycle,
        // which is why onDestroy removes them explicitly.
        getForeverLiveData().forEach {
            it.observeForever(mOnChanged)
        }
    }

    private fun initClickView(views: Array<View>) {
        ClickUtils.applySingleDebouncing(views,Constants.defaultClickDuration, mClickListener)
    }

    fun addClickView(views: Array<View>) {
        ClickUtils.applySingleDebouncing(views,Constants.defaultClickDuration, mClickListener)
    }

    private fun initOrientation(){
        requestedOrientation = getOrientation()
    }

    protected open fun getOrientation():Int{
        // Only a stored value equal to the LANDSCAPE ordinal gives landscape; any other stored
        // value falls back to portrait.
        return if (appSp.orientation == App.ScreenOrientation.LANDSCAPE.ordinal)
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun initKeyBoardListener() {
        KeyboardUtils.registerSoftInputChangedListener(this) { height: Int ->
            if (height > BarUtils.getNavBarHeight()) {
                keyboardIsShow()
            } else if(height <= BarUtils.getNavBarHeight()){
                keyboardIsHide()
                // After the keyboard hides, the navigation bar is hidden again, switched back to
                // the main thread because BarUtils touches the window.
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        setNavBarVisible(false)
                    }
                }
            }
        }
    }

    private fun initStatusBar() {
        if (isNeedImmersion()) {
            // Only immersive activities get a status bar colour, and 0, the default, is treated as
            // fully transparent.
            if (getStatusBarColor() == 0) {
                BarUtils.setStatusBarColor(this, Color.argb(0, 0, 0, 0))
            } else {
                BarUtils.setStatusBarColor(this, getStatusBarColor())
            }
        }
        // The light-mode icon setting is applied whether or not the activity is immersive.
        BarUtils.setStatusBarLightMode(this, isLightModel())
    }

    private fun setStatusBarVisible(isVisible: Boolean){
        BarUtils.setStatusBarVisibility(this, isVisible)
    }

    internal fun setNavBarVisible(isVisible: Boolean){
        BarUtils.setNavBarVisibility(this, isVisible)
    }

    /***************************************初始化*************************************************************/

    /**********************************抽象方法、可选方法*******************************************************************/

    protected abstract val binding: ViewBinding?

    open fun getStatusBarColor(): Int {
        return 0
    }

    /**
     * One observer is shared by every observed LiveData. Null values are dropped, so refreshView
     * only ever receives non-null objects.
     */
    private val mOnChanged: Observer<Any?> = Observer<Any?>{
        if(it != null){
            refreshView(it)
        }
    }

    override fun isNeedImmersion(): Boolean {
        return true
    }

    open fun isNeedFullScreen():Boolean{
        return true
    }

    open fun isNeedAdapterScreen():Boolean{
        return false
    }

    open fun isNeedIdle():Boolean{
        return false
    }

    open fun getLiveData():Array<LiveData<*>>{
        return emptyArray()
    }

    open fun getForeverLiveData():Array<LiveData<*>>{
        return emptyArray()
    }

    private val mClickListener =
        View.OnClickListener { v ->
            onViewClick(v)
        }

    open fun getClickViews():Array<View>{
        return emptyArray()
    }

    override fun isLightModel(): Boolean {
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO
        //非夜间就为浅色模式
    }

    open fun getNotchView():View?{
        return null
    }


    /**********************************抽象方法、可选方法*******************************************************************/

    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        // If setResource returns true, it has already set the scale. Otherwise any font scale
        // other than 1 is forced back to 1, so the system font size setting has no effect.
        if(!setResource(resources,configuration) && configuration.fontScale != 1f){
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return if (isNeedAdapterScreen()) {
            //根据设计图的宽设置竖屏，根据设计图的高设置横屏
            if (ScreenUtils.isPortrait())
                AdaptScreenUtils.adaptWidth(resources, Constants.screenWidth)
            else
                AdaptScreenUtils.adaptHeight(resources, Constants.screenHeight)
        }else{
            AdaptScreenUtils.closeAdapt(resources)
        }
    }

    protected open fun setFullScreen(){
        setStatusBarVisible(false)
        setNavBarVisible(false)
    }

    /**
     * The navigation bar stays hidden in both modes; only the status bar visibility differs.
     */
    protected open fun setNormalScreen(){
        setStatusBarVisible(true)
        setNavBarVisible(false)
    }

    override fun onResume() {
        super.onResume()
        // The bar state is reapplied on every resume, not only in onCreate, so it is restored
        // whenever the activity returns to the foreground.
        if (isNeedFullScreen()) {
            setFullScreen()
        } else {
            setNormalScreen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val viewModel = viewModel
        if(viewModel != null)
            lifecycle.removeObserver(viewModel)
        getForeverLiveData().forEach {
            it.removeObserver(mOnChanged)
        }
    }

    open fun keyboardIsShow(){}

    open fun keyboardIsHide(){}

    open fun isNeedKeyBoardListener():Boolean{
        return false
    }

    protected open fun showProgress(cancelListener: (()->Unit)? = null) {
        ProgressUtils.getInstance().showNormalProgress(this, cancelListener)
    }

    protected open fun dismissProgress(){
        ProgressUtils.getInstance().dismissProgress()
    }

    open fun setResource(resources: Resources,config:Configuration):Boolean{
        // This returns false when no font scale is stored, and getResources then resets the scale
        // to 1. Any stored non-zero value instead applies a fixed 0.85 scale and 170 dpi, not the
        // stored value itself.
        if(fontScale == -1f) return false
        config.fontScale=0.85f
        config.densityDpi = 170
        resources.updateConfiguration(config,resources.displayMetrics)
        return true
    }

    private val fontScale: Float get() {
        // A stored 0 is treated as unset and mapped to -1, the marker that setResource checks.
        if(appSp.fontScale == 0f){
            return -1f
        }
        return appSp.fontScale
    }

    override fun attachBaseContext(newBase: Context?) {
        val currentLanguage = languageSp.getCurrentLanguage()

        // The locale comes from one of three places: a fixed Uyghur locale with China's region
        // code, a custom language and country pair stored as JSON, or the system language.
        if (currentLanguage == "Uighur") {
            val locale = Locale("ug", Locale.CHINA.country)
            newBase?.run {
                super.attachBaseContext(LanguageHelper.wrapLocale(newBase, locale))
            }
        } else if (currentLanguage == "ConfigSelf") {
            // The stored JSON is parsed into LocalModel, and its language and country fields build
            // the Locale that wraps the base context.
            val localModel = GsonUtils.fromJson(languageSp.getCurrentLocal(),
                LocalModel::class.java)
            newBase?.run {
                super.attachBaseContext(
                    LanguageHelper.wrapLocale(newBase, Locale(localModel.language,
                        localModel.country)))
            }
        } else {
            val systemLanguage = LanguageUtils.getSystemLanguage()
            newBase?.run {
                super.attachBaseContext(LanguageHelper.wrapLocale(newBase, systemLanguage))
            }
        }
    }

    /**********************************异形屏*******************************************************************/
    private fun dealNotchView(callBack: (() -> Unit)? = null) {
        // Only the view from getNotchView is moved; the callback runs on both paths, straight away
        // when there is no such view.
        getNotchView()?.run {
            notchScreenManager.setDisplayInNotch(this@BindBaseActivity)
            //有刘海时按刘海区域设置顶部边距，否则与状态栏高度一致
            notchScreenManager.getNotchInfo(this@BindBaseActivity){
                // With a notch, setMarginTop is called on the view once for each notch rectangle
                // in order. Without a notch, the top spacing matches the status bar height.
                if (it.hasNotch) {
                    for (notchRect in it.notchRects) {
                        setMarginTop(notchRect)
                    }
                } else {
                    topEqualsStatusBarHeight()
                }
                callBack?.invoke()
            }
        }?: kotlin.run {
            callBack?.invoke()
        }
    }
    /**********************************异形屏*******************************************************************/
}
