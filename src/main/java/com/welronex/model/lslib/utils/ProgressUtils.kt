/*
 * Keeps one shared progress HUD that is built lazily and reused by every show method until it is
 * dismissed. Each show method first calls getHud so an instance exists, then sets style, label,
 * cancel behaviour or maximum on it, and shows it only if it is not already showing.
 * dismissProgress, cancelProgress and a back-key cancel clear the reference, so the next show
 * builds a new HUD. The colour, size, custom flag and animation setters are read only when a HUD
 * is built or shown, so they affect the next HUD rather than one already on screen.
 */
package com.welronex.model.lslib.utils

import android.content.Context
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.welronex.model.lslib.R
import com.welronex.model.lslib.log.LogWrapper
import com.blankj.utilcode.util.Utils
import com.kaopiz.kprogresshud.KProgressHUD
import com.kaopiz.kprogresshud.KProgressHUD.Style

class ProgressUtils private constructor() {
    /**
     * When true, showNormalProgress puts a looping Lottie animation into the HUD instead of
     * setting a style, and dismissProgress stops that animation.
     */
    private var isCustom = false
    /**
     * Holds the last animation view created, so dismissProgress can cancel its playback.
     */
    private var customView: LottieAnimationView? = null
    /**
     * A colour resource id, not a colour value; getHud resolves it through ContextCompat only when
     * it builds a HUD.
     */
    private var backgroundColor = R.color.ColorA01B9F00
    /**
     * Passed to setSize together with height when a HUD is built, so changes apply only to the
     * next HUD.
     */
    private var width = 130
    private var height = 130
    private var lottieRaw: Int = R.raw.loading
    /**
     * Volatile because getHud reads it outside the lock in its double-checked creation.
     */
    @Volatile
    private var mHud: KProgressHUD? = null

    /**
     * The first null check skips locking once a HUD exists, and the second stops two threads that
     * both passed the first check from each building one. The context that builds the HUD stays
     * with it, and later calls passing another context reuse that HUD unchanged.
     */
    private fun getHud(mContext: Context = Utils.getApp()): KProgressHUD {
        if (mHud == null) {
            synchronized(this) {
                if (mHud == null) {
                    mHud = KProgressHUD.create(mContext).also {
                        it.setBackgroundColor(
                            ContextCompat.getColor(
                                mContext,
                                backgroundColor
                            )
                        )
                        it.setSize(width, height)
                    }
                }
            }
        }
        return mHud!!
    }

    /**
     * 显示转圈滚动的进度条
     * @param cancelListener 监听是否会返回键取消
     */
    fun showNormalProgress(
        mContext: Context,
        cancelListener: (() -> Unit)? = null,
        style: Style = Style.SPIN_INDETERMINATE
    ) {
        try {
            // The return value is ignored and mHud is read again, so if the reference was cleared
            // in between, the call does nothing.
            getHud(mContext)
            mHud?.let {
                if (isCustom) {
                    createLottieView(mContext, it)
                } else {
                    it.setStyle(style)
                }
                // With a listener, a back-key cancel clears the HUD reference first, so the next
                // show builds a fresh HUD, and then runs the listener; without one the HUD cannot
                // be cancelled.
                cancelListener?.let { listener ->
                    it.setCancellable(DialogInterface.OnCancelListener {
                        mHud = null
                        listener.invoke()
                    })
                } ?: it.setCancellable(false)
                // Calling a show method again while the HUD is visible only reconfigures it.
                if (!it.isShowing) {
                    it.show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new animation view on every call and swaps it in as the HUD's custom view; it is
     * kept in customView so it can be stopped on dismiss.
     */
    private fun createLottieView(ctx: Context, progressHud: KProgressHUD) {
        if (isCustom) {
            val loadingImage = LottieAnimationView(ctx).also {
                it.setAnimation(lottieRaw)
                it.repeatCount = 9999
                it.playAnimation()
                customView = it
            }
            progressHud.setCustomView(loadingImage)
        }
    }

    /**
     * 关闭提示框
     */
    fun dismissProgress() {
        // The animation is stopped only when the HUD is showing and the custom flag is set, but
        // the reference is cleared even if the HUD was never shown.
        mHud?.let {
            if (it.isShowing) {
                if (isCustom)
                    customView?.run {
                        cancelAnimation()
                    }
                it.dismiss()
            }
            mHud = null
        }
    }

    /**
     * 显示水平进度条
     * @param maxProgress 进度条的最大进度
     * @param title 显示的文字信息
     */
    fun showProgressBar(
        mContext: Context,
        cancellable: Boolean,
        maxProgress: Int,
        style: Style = Style.PIE_DETERMINATE,
        title: String = "请等待..."
    ) {
        // Failures here are swallowed silently, unlike showNormalProgress, which prints the stack
        // trace.
        try {

            getHud(mContext)
            mHud?.let {
                it.setStyle(style)
                it.setCancellable(cancellable)
                it.setLabel(title)
                // Later updateProgress values are read against this maximum; with 200,
                // updateProgress(50) fills a quarter of the bar.
                it.setMaxProgress(maxProgress)
                if (!it.isShowing)
                    it.show()
            }
        } catch (e: Exception) {

        }
    }


    /**
     * 设置当前进度条进度
     */
    fun updateProgress(progress: Int) {
        // Does nothing when no HUD exists, such as after a dismiss or before any show.
        mHud?.let {
            it.setProgress(progress)
        }
    }

    /**
     * 转圈加文字
     */
    fun showCircleProgressWithText(mContext: Context, details: String) {
        try {
            getHud(mContext)
            mHud?.let {

                it.setStyle(Style.SPIN_INDETERMINATE)
                it.setLabel(details)
                if (!it.isShowing)
                    it.show()
            }
        } catch (e: Exception) {

        }
    }

    fun showBarProgressWithText(
        mContext: Context,
        text: String
    ) {
        try {
            getHud(mContext)
            mHud?.let {
                it.setStyle(Style.BAR_DETERMINATE)
                it.setLabel(text)
                // A fixed maximum of 100 makes updateProgress values percentages here.
                it.setMaxProgress(100)
                if (!it.isShowing) {
                    LogWrapper.d("ProgressUtils", "showBarProgressWithText in = $mContext")
                    it.show()
                }
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Hides and clears the HUD like dismissProgress, but does not stop a custom animation.
     */
    fun cancelProgress() {
        mHud?.let { if (it.isShowing) it.dismiss() }
        if (mHud != null)
            mHud = null
    }

    /**
     * Expects a colour resource id, because getHud passes it to ContextCompat.getColor.
     */
    fun setBackGroundColor(color: Int) {
        this.backgroundColor = color
    }

    fun setIsCustom(isCustom: Boolean) {
        this.isCustom = isCustom
    }

    fun setLottieRaw(rawRes: Int) {
        this.lottieRaw = rawRes
    }

    fun setWidthAndHeight(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    companion object {
        /**
         * The first access creates the single instance under a lock; every getInstance call
         * returns that same object.
         */
        private val sInstance: ProgressUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ProgressUtils()
        }

        fun getInstance() = sInstance
    }
}
