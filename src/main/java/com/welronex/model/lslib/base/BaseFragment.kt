/*
 * Fragment base that spreads the Activity template over fragment callbacks: `onCreateView`
 * inflates `bindLayout` and `onViewCreated` passes the arguments to `initData`.
 * `onViewStateRestored` then runs `initView`, view model creation and click binding. `onResume`
 * calls `doBusiness` once, the first time the fragment resumes while not hidden. View model
 * creation matches `BaseActivity`, but its observers are bound to `viewLifecycleOwner`.
 */
package com.welronex.model.lslib.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.welronex.model.lslib.base.inf.IBaseView
import com.welronex.model.lslib.base.vm.BaseViewModel
import com.welronex.model.lslib.constants.Constants
import com.welronex.model.lslib.log.LogWrapper
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
<pre>
描  述：Fragment 基类
</pre>
 */

abstract class BaseFragment<VM : BaseViewModel<*>> : Fragment(), IBaseView {
    protected var selfView: View? = null
    protected val TAG = javaClass.simpleName
    /**
     * Never reset, so `doBusiness` runs once per fragment instance, even when its view is
     * recreated.
     */
    private var isLoaded = false
    private val mClickListener = View.OnClickListener { view -> this@BaseFragment.onViewClick(view) }
    protected lateinit var viewModel: VM
    private val mOnChanged = Observer<Any?> {
        if (it != null) refreshView(it)
    }

    override fun onResume() {  // 懒加载：首次可见时执行 doBusiness
        super.onResume()
        // A fragment hidden via `hide()` is skipped here; showing it later does not trigger
        // `doBusiness` until its next `onResume`.
        if (!isLoaded && !isHidden) {
            doBusiness()
            isLoaded = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    protected open fun createViewModel(): VM? {
        return null
    }

    private fun initViewModel() {
        val viewModel1 = createViewModel() ?: createViewModelSelf()
        viewModel = ViewModelProvider(this, BaseViewModel.createViewModelFactory(viewModel1)).get(viewModel1.javaClass)
        // This runs again on each view recreation; LifecycleRegistry ignores a second
        // `addObserver` with the same object.
        lifecycle.addObserver(viewModel)
        initInternalObserver()
    }


    private fun initInternalObserver() {
        // Bound to the view lifecycle, so observers detach at `onDestroyView` and are registered
        // again with the new owner when the view is rebuilt.
        viewModel.defaultEvent.observe(viewLifecycleOwner, mOnChanged)
        getLiveData().forEach {
            it.observe(viewLifecycleOwner, mOnChanged)
        }
    }

    /**
     * 通过泛型参数反射创建 ViewModel
     */
    @Suppress("UNCHECKED_CAST")
    private fun createViewModelSelf(): VM {
        // Requires a direct subclass with a concrete type argument and a view model that has a
        // public no-arg constructor, otherwise the cast or `getConstructor` throws.
        val type: Type = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val tClass: Class<VM> = type as Class<VM>
        return tClass.getConstructor().newInstance()
    }


    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns null after logging an error when `bindLayout` gives 0 or less.
        return setRootLayout(bindLayout(), inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `initData` runs only when arguments were set.
        arguments?.let { initData(it) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after `onViewCreated`, so `initView` sees what `initData` stored; `selfView` is the
        // view returned from `onCreateView`.
        initView(savedInstanceState, selfView)
        initViewModel()
        initClickView(getClickViews())
    }

    /**
     * Fragments inflate through the two-argument overload, so this `IBaseView` entry point does
     * nothing and cannot be overridden.
     */
    final override fun setRootLayout(layoutId: Int) {}

    private fun setRootLayout(layoutId: Int, inflater: LayoutInflater): View? {
        if (layoutId <= 0) {
            LogWrapper.e(TAG, "LayoutId,未设置或者为空请检查")
            return null
        }
        // No parent is passed, so the root's `layout_` attributes from XML are not applied.
        selfView = inflater.inflate(layoutId, null)
        return selfView
    }


    private fun initClickView(views: Array<View>) {
        ClickUtils.applySingleDebouncing(views, Constants.defaultClickDuration, mClickListener)
    }

    fun addClickView(views: Array<View>) {
        ClickUtils.applySingleDebouncing(views, Constants.defaultClickDuration, mClickListener)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun isNeedImmersion(): Boolean {
        return true
    }

    override fun isLightModel(): Boolean {
        return true
    }

    private fun initStatusBar() {
        if (isNeedImmersion()) {
            // `requireActivity` throws `IllegalStateException` if the fragment is not attached.
            BarUtils.setStatusBarColor(requireActivity(), Color.argb(0, 0, 0, 0))
        }
        BarUtils.setStatusBarLightMode(requireActivity(), isLightModel())
    }


    private fun setStatusBarVisible(isVisible: Boolean) {
        // The safe call makes this a no-op while the fragment is detached.
        activity?.let { BarUtils.setStatusBarVisibility(it, isVisible) }

    }

    private fun setNavBarVisible(isVisible: Boolean) {
        activity?.let { BarUtils.setNavBarVisibility(it, isVisible) }
    }

    open fun getLiveData(): Array<LiveData<*>> = arrayOf()

    open fun getClickViews(): Array<View> {
        return arrayOf()
    }

    protected fun setFullScreen() {
        setStatusBarVisible(isVisible = false)
        setNavBarVisible(isVisible = false)
    }

    protected fun setNormalScreen() {
        // As in the Activity, only the status bar differs from full screen; the navigation bar
        // stays hidden in both modes.
        setStatusBarVisible(isVisible = true)
        setNavBarVisible(isVisible = false)
    }


}
