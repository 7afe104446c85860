/*
 * Base for home-page fragments; turns off the shared title bar at construction.
 */
package com.welronex.aifarm.page.fragment.home.ui

import com.welronex.common.base.BaseUIFragment

abstract class BaseHomePageFragment : BaseUIFragment() {

    init{
        mPageConfig.isSetTitleBar = false
    }
}
