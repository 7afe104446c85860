/*
 * Base fragment that adds a standard title bar, a loading popup, page launching and a foreground
 * flag on top of BaseVisibilityFragment. During initView it paints the binding root and, when
 * mPageConfig.isSetTitleBar is set and the root is a ViewGroup, inserts a TitleView container as
 * the root's first child. The title bar's back button calls popToBack. Pages opened through
 * startPageFragment go out via startLauncher, and their results come back to onLauncherResult.
 */
package com.welronex.common.base

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import com.welronex.common.R
import com.welronex.common.ui.PageActivity
import com.welronex.common.ui.PageUIConfig
import com.welronex.common.view.TitleView
import com.welronex.common.view.pop.LoadingPop
import com.welronex.model.lslib.extension.sp2px
import com.dylanc.longan.finishWithResult
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.getCompatDrawable
import com.dylanc.longan.topActivity
import com.dylanc.longan.activityresult.registerForStartActivityResult
import com.noober.background.BackgroundLibrary

abstract class BaseUIFragment : BaseVisibilityFragment() {

    /**
     * Stays null until initView builds the bar, so setTitle does nothing before then or when no
     * bar is configured.
     */
    var mTitleBar: TitleView? = null

    val mPageConfig: PageUIConfig = PageUIConfig()


    open fun isScreenShot(): Boolean {
        return true
    }

    protected open fun getTitleId(): Int {
        return 0
    }

    /**
     * Created on first showLoading or hideLoading; the host activity must be a BaseUIActivity or
     * the cast throws at that moment.
     */
    val loading: LoadingPop by lazy {
        LoadingPop(requireActivity() as BaseUIActivity)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs at attach, which comes before the fragment creates its views in the lifecycle.
        BackgroundLibrary.inject(context)
    }


    /**
     * 系统窗体有关的方法，可以重写
     */
    override fun setFullScreen() {
    }

    override fun setNormalScreen() {
    }

    protected open fun setTitle(title: String) {
        mTitleBar?.setTitle(title)
    }

    /**
     * Wired to the title bar's back button; by default it closes the whole host activity, not just
     * this fragment.
     */
    protected open fun popToBack() {

        requireActivity().finish()
    }

    fun finishWithResult(vararg pairs: Pair<String, Any?>) {
        requireActivity().finishWithResult(*pairs)
    }

    fun showLoading() {
        loading.showPopupWindow()
    }

    fun hideLoading() {
        loading.dismiss()
    }

    open fun finish() {
        requireActivity().finish()
    }
    /**
     * 状态栏颜色
     * @return Int
     */
    override fun getStatusBarColor() =
        getCompatColor(R.color.colorTitleBarBg)

    /**
     * Registered as a property initializer so registration happens while the fragment is
     * constructed, which the Activity Result API requires before the fragment is created.
     */
    val startLauncher = registerForStartActivityResult { onLauncherResult(it) }

    protected open fun onLauncherResult(it: ActivityResult) {

    }


    fun <T : BaseUIFragment> startPageFragment(fragmentClazz: Class<T>, vararg params: Pair<String, Any?>) {
        // Copies the vararg pairs into an array and delegates to the array overload.
        startPageFragment(fragmentClazz, arrayOf(*params))
    }

    /**
     * Both overloads compile to the same JVM signature because a vararg is an array there, so one
     * needs a distinct JVM name.
     */
    @JvmName("startPageFragmentWithArray")
    fun <T : BaseUIFragment> startPageFragment(fragmentClazz: Class<T>, params: Array<Pair<String, Any?>>?) {
        // For example, (X::class.java, "id" to 3) gives extras page_name=X and id=3; null params
        // puts only page_name into the extras.
        params?.let {
            startLauncher.launch(
                Intent(topActivity, PageActivity::class.java)
                    .putExtras(bundleOf("page_name" to fragmentClazz, *it))
            )
        } ?: kotlin.run {
            startLauncher.launch(
                Intent(topActivity, PageActivity::class.java)
                    .putExtras(bundleOf("page_name" to fragmentClazz))
            )
        }
    }

    /**
     * Wraps the bar in a FrameLayout with fitsSystemWindows, so the container pads itself under
     * the status bar and fills that strip with the title bar color.
     */
    private fun initStatusBar(rootView: ViewGroup): TitleView {
        val mTitleBar = TitleView(requireActivity()).apply {
            setLeftImageDrawable(getCompatDrawable(R.mipmap.common_ic_nav_back))
            // Converts 15dp using the system display metrics, which is 45px at density 3.0.
            setLeftTextPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics
                ).toInt()
            )
            // Only a positive id is applied, so the default of 0 leaves the title empty until
            // setTitle is called.
            getTitleId().let {
                if (it > 0) setTitle(it)
            }

            setTitleSize(this@BaseUIFragment.sp2px(18f))

            setCenterTextBold(true)
            setTitleColor(requireActivity().getCompatColor(R.color.textPrimary))
            setActionTextColor(requireActivity().getCompatColor(R.color.textPrimary))
            setBackgroundColor(requireActivity().getCompatColor(R.color.colorTitleBarBg))
            setLeftClickListener {
                popToBack()
            }
        }
        val titleBarContainer = FrameLayout(requireActivity()).apply {
            setBackgroundColor(requireActivity().getCompatColor(R.color.colorTitleBarBg))
            fitsSystemWindows = true
            addView(mTitleBar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // Index 0 places the bar above the existing content in the root.
        rootView.addView(titleBarContainer, 0)
        return mTitleBar
    }
    //////////////////////////////////////////  前后台切换  仅注册在baseUIFragment  ///////////////////////////////////////////////////////
    var isShowFrontDesk = false //是否处于前台
    /**
     * Posts to the main thread.
     */
    protected val mHandler = Handler(Looper.getMainLooper())

    override fun onResume() {
        super.onResume()
        // isShowFrontDesk is true only between onResume and onPause.
        isShowFrontDesk = true
    }

    override fun onPause() {
        isShowFrontDesk = false
        super.onPause()
    }


    override fun initView(savedInstanceState: Bundle?) {
        mPageConfig.apply {
            val root = binding?.root
            // With a null binding, this step and the title bar are both skipped.
            root?.setBackgroundColor(requireActivity().getColor(R.color.colorMainBg))

            if (root is ViewGroup && isSetTitleBar) {
                mTitleBar = initStatusBar(root)
            }

        }

    }


}
