/*
 * Base fragment that takes its view from a subclass-supplied view binding and runs a fixed setup
 * sequence once that view exists. Arguments go to initData, then the notch view and status bar are
 * adjusted, then view setup, view-model observation and debounced click wiring run, optionally
 * deferred until the looper is idle. Business loading runs once, on the first resume while not
 * hidden. Every observed LiveData feeds one observer that passes non-null values to refreshView.
 * An observer is also registered on the host activity's lifecycle at attach.
 */
package com.welronex.model.lslib.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.welronex.model.lslib.base.inf.IBindBaseView
import com.welronex.model.lslib.base.vm.BaseViewModel
import com.welronex.model.lslib.constants.Constants
import com.welronex.model.lslib.extension.setMarginTop
import com.welronex.model.lslib.extension.topEqualsStatusBarHeight
import com.welronex.model.lslib.notch.NotchScreenManager
import com.welronex.model.lslib.utils.ProgressUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import java.lang.reflect.ParameterizedType

abstract class BindBaseFragment constructor(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId),
    IBindBaseView {

    /**
     * Guards doBusiness so it runs only on the first resume where the fragment is not hidden;
     * nothing in this class resets it, so later resumes skip it.
     */
    private var isLoaded = false
    protected var selfView: View? = null
    protected val TAG = this.javaClass.simpleName
    private val notchScreenManager: NotchScreenManager = NotchScreenManager.getInstance()

    /**
     * The layout id handed to Fragment is not what gets inflated here, because onCreateView is
     * final and returns the binding root instead.
     */
    constructor() : this(0)

    override fun onResume() {
        super.onResume()
        if (!isLoaded && !isHidden) {
            doBusiness()
            isLoaded = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    open val viewModel: BaseViewModel<*>? = null

    /**
     * The view model is added as an observer of this fragment's lifecycle, so it must be a
     * lifecycle observer; it is removed again in onDestroy.
     */
    private fun initViewModel() {
        viewModel?.apply {
            lifecycle.addObserver(this)
            initInternalObserver()
        }
    }

    fun <VM : BaseViewModel<*>> createViewModel(): VM {
        // Reads the first generic argument of the runtime class's direct superclass, so the
        // subclass must extend a parameterized type whose first argument is the view model class
        // and has a public no-arg constructor; otherwise the cast or getConstructor throws. A
        // fresh instance is built on each call and handed to the factory.
        val vm = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        return ViewModelProvider(
            this, BaseViewModel.createViewModelFactory(vm.getConstructor().newInstance())
        )[vm]
    }

    private fun initInternalObserver() {
        viewModel?.apply {
            // The default event and getLiveData entries are bound to viewLifecycleOwner, so they
            // stop with the view; forever entries stay subscribed until onDestroy.
            defaultEvent.observe(viewLifecycleOwner,mOnChanged)
            getLiveData()?.forEach {
                it?.observe(viewLifecycleOwner, mOnChanged)
            }
        }
        getForeverLiveData()?.forEach { it?.observeForever(mOnChanged) }
    }

    /**
     * 0 means no custom color and selects a transparent status bar in initStatusBar.
     */
    open fun getStatusBarColor(): Int = 0 // 沉浸式状态栏颜色

    /**
     * 是否需要沉浸式
     * @return Boolean
     */
    override fun isNeedImmersion(): Boolean {
        return true
    }

    /**
     * 设置状态栏字体颜色为黑色
     * @return Boolean
     */
    override fun isLightModel(): Boolean {
        // Dark status-bar icons are requested only when the default night mode is exactly
        // MODE_NIGHT_NO; follow-system and other modes return false.
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO
    }

    /**
     * Applies the status bar color (transparent when none is given) and the light mode
     */
    private fun initStatusBar() {
        if (isNeedImmersion()) {
            // A color of 0 gives a fully transparent bar (alpha 0); any other value is passed
            // through unchanged.
            if (getStatusBarColor() == 0) {
                BarUtils.setStatusBarColor(requireActivity(), Color.argb(0, 0, 0, 0))
            } else {
                BarUtils.setStatusBarColor(requireActivity(), getStatusBarColor()).background as ColorDrawable
            }
        }
        // Light mode is applied even when immersion is turned off.
        BarUtils.setStatusBarLightMode(requireActivity(), isLightModel())
    }

    private fun setStatusBarVisible(isVisible: Boolean) {
        // Does nothing while the fragment is not attached to an activity.
        activity?.let {
            if (isVisible) {
                BarUtils.setStatusBarVisibility(it, true)
            } else {
                BarUtils.setStatusBarVisibility(it, false)
            }
        }
    }

    private fun setNavBarVisible(isVisible: Boolean) {
        activity?.let {
            if (isVisible) {
                BarUtils.setNavBarVisibility(it, true)
            } else {
                BarUtils.setNavBarVisibility(it, false)
            }
        }
    }

    protected open fun setFullScreen() {
        setStatusBarVisible(false)
        setNavBarVisible(false)
    }

    /**
     * Shows the status bar but still keeps the navigation bar hidden.
     */
    protected open fun setNormalScreen() {
        setStatusBarVisible(true)
        setNavBarVisible(false)
    }

    protected abstract val binding: ViewBinding?

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A null binding yields no view, and the framework then skips onViewCreated, so none of
        // the setup there runs.
        binding?.let {
            initViewBinding(it)
            return it.root
        }
        return null
    }

    open fun initViewBinding(viewBinding: ViewBinding) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments reach initData before any view or status-bar setup.
        arguments?.let {
            initData(it)
        }
        binding?.root
        dealNotchView(null)
        initStatusBar()
        // initView runs before the observers are attached, so views are set up before refreshView
        // can be called, and click wiring comes last.
        isNeedIdleHandler(isNeedIdle) {
            initView(savedInstanceState)
            initViewModel()
            initClickView(getClickViews())
        }
    }

    open fun getClickViews(): Array<out View?> = arrayOf()

    open val isNeedIdle: Boolean
        get() = false

    /**
     * 开启空闲时渲染页面
     * @param isNeed Boolean
     * @param callBack Function0<[T]>?
     */
    private fun isNeedIdleHandler(isNeed: Boolean, callBack: (() -> Unit)?) {
        if (isNeed) {
            // Returning false removes the handler after one call, so the deferred setup runs once,
            // when the current thread's queue is idle.
            Looper.myQueue().addIdleHandler {
                callBack?.invoke()
                false
            }
        } else {
            callBack?.invoke()
        }
    }

    /**
     * Every debounced click from initClickView and addClickView is routed to onViewClick.
     */
    private val mClickListener = View.OnClickListener { v ->
        onViewClick(v)
    }

    private fun initClickView(views: Array<out View?>) {
        ClickUtils.applySingleDebouncing(views, Constants.defaultClickDuration, mClickListener)
    }

    /**
     * Lets views created after setup use the same listener and debounce duration.
     */
    fun addClickView(views: Array<View>) {
        ClickUtils.applySingleDebouncing(views, Constants.defaultClickDuration, mClickListener)
    }

    open val notchView: View?
        get() {
            return null
        }

    /**
     * 异形屏幕处理
     */
    private fun dealNotchView(callBack: (() -> Unit)?) {
        // With a notch, a top margin is applied for each notch rect. Otherwise the top matches the
        // status bar height. The callback runs after the notch info arrives, or at once when there
        // is no notchView.
        notchView?.let {
            notchScreenManager.setDisplayInNotch(requireActivity())
            notchScreenManager.getNotchInfo(requireActivity()) { info ->
                if (info.hasNotch) {
                    info.notchRects.forEach { rect ->
                        it.setMarginTop(rect)
                    }
                } else {
                    it.topEqualsStatusBarHeight()
                }
                callBack?.invoke()
            }
        } ?: callBack?.invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lifecycle and forever observers are removed here in onDestroy; the view-bound ones end
        // with viewLifecycleOwner.
        viewModel?.apply {
            lifecycle.removeObserver(this)
        }
        getForeverLiveData()?.forEach { it?.removeObserver(mOnChanged) }
    }

    open fun getLiveData(): Array<out LiveData<*>?>? = arrayOf()

    open fun getForeverLiveData(): Array<out LiveData<*>?>? = arrayOf()

    /**
     * Null values are dropped, so refreshView never gets null; since all sources share this
     * observer, refreshView must tell them apart by the value itself.
     */
    private val mOnChanged: Observer<Any?> = Observer {
        it?.let {
            refreshView(it)
        }
    }

    private val observer = BindBaseFragmentObserver(this)

    /**
     * 注册状态监听
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays registered on the activity's lifecycle until removeObserver is called.
        activity?.lifecycle?.addObserver(observer)
    }

    /**
     * 移除监听
     */
    fun removeObserver() {
        activity?.lifecycle?.removeObserver(observer)
    }

    /**
     * 展示progress
     * @param cancelListener Function0<Unit>?
     */
    protected open fun showProgress(cancelListener: (() -> Unit)? = null){
        // Shows nothing when detached, while dismissProgress always calls through to
        // ProgressUtils.
        activity?.let {
            ProgressUtils.getInstance().showNormalProgress(it, cancelListener)
        }
    }

    /**
     * 关闭progress
     */
    protected open fun dismissProgress() {
        ProgressUtils.getInstance().dismissProgress()
    }
}
