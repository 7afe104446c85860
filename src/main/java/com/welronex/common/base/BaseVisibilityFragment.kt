/*
 * Works out whether the fragment is really visible from five inputs: resumed, added, not hidden,
 * userVisibleHint, and a visible parent fragment of this type. Every hook that can change one of
 * these calls checkVisibility. That method reports only real changes, runs load on the first
 * visible moment, and passes the new state to child fragments of this type. Children register with
 * their parent in onAttach and unregister in onDetach, so nested pages re-evaluate when their
 * parent shows or hides.
 */
package com.welronex.common.base

import android.content.Context
import com.welronex.model.lslib.base.BindBaseFragment

/**
 * 可见性监听：页面在前台、未隐藏、在 ViewPager 中被选中且父页面可见时才算可见。
 * 每次变化回调 onVisibilityChanged，第一次可见时再调用 load 加载页面默认数据。
 */
abstract class BaseVisibilityFragment : BindBaseFragment(), OnFragmentVisibilityChangedListener {

    private var visible = false
    private var resumed = false
    private var loaded = false
    private var parentVisibilityFragment: BaseVisibilityFragment? = null
    private val listeners = ArrayList<OnFragmentVisibilityChangedListener>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent of this type registers this fragment. Otherwise the parent check below
        // counts as visible.
        parentVisibilityFragment = parentFragment as? BaseVisibilityFragment
        parentVisibilityFragment?.listeners?.add(this)
    }

    override fun onDetach() {
        parentVisibilityFragment?.listeners?.remove(this)
        parentVisibilityFragment = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        checkVisibility()
    }

    override fun onPause() {
        // Cleared before super.onPause, so the invisible callback runs before the base pause
        // handling.
        resumed = false
        checkVisibility()
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        checkVisibility()
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        checkVisibility()
    }

    /**
     * 父页面可见性变化
     */
    override fun onFragmentVisibilityChanged(visible: Boolean) {
        checkVisibility()
    }

    fun isFragmentVisible(): Boolean = visible

    /**
     * 可见性变化，visible 为新的状态
     */
    open fun onVisibilityChanged(visible: Boolean) {
    }

    /**
     * 第一次可见时调用一次
     */
    open fun load() {
    }

    @Suppress("DEPRECATION")
    private fun checkVisibility() {
        val now = resumed && isAdded && !isHidden && userVisibleHint &&
                (parentVisibilityFragment?.isFragmentVisible() ?: true)
        // Repeated calls with no change do nothing, so callbacks fire once per transition.
        if (now == visible) return
        visible = now
        onVisibilityChanged(now)
        // loaded is never reset, so load runs once per instance.
        if (now && !loaded) {
            loaded = true
            load()
        }
        // Iterates over a copy, so a child detaching during its callback cannot disturb the loop.
        listeners.toList().forEach { it.onFragmentVisibilityChanged(now) }
    }
}
