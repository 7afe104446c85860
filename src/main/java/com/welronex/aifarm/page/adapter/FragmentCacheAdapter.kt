/*
 * Feeds pager pages and titles from two parallel lists that only addFragment appends to, so index
 * i in each describes the same page. FragmentPagerAdapter calls getItem only when no fragment yet
 * exists for a position, and only the current page is resumed.
 */
package com.welronex.aifarm.page.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager 页面Adapter：按添加顺序保存页面和标题，页面实例一直保留
 */
class FragmentCacheAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    /**
     * 添加页面，标题作为 TabSegment 的 tab 文字。页面常在设置给 ViewPager 之后才添加，所以这里通知刷新
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
