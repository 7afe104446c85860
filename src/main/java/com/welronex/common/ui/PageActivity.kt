/*
 * Hosts one fragment chosen through the launch bundle. initData reads the fragment class,
 * parameters and page type, and initView then creates that fragment once and places it in flRoot
 * with the whole bundle as its arguments, so it relies on pageName having been set by initData
 * first. A saved flag stops recreation from adding a second fragment, and the screenshot setting
 * comes from the hosted fragment.
 */
package com.welronex.common.ui

import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import androidx.fragment.app.Fragment
import com.welronex.common.R
import com.welronex.common.base.BaseUIActivity
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.databinding.ActivityPageBinding
import com.welronex.model.lslib.binding.viewbind.ActivityViewBinding
import com.welronex.model.lslib.extension.loadRootFragment
import com.dylanc.longan.toast

class PageActivity: BaseUIActivity() {

    companion object{
        const val IS_LOAD_FRAGMENT = "is_load_fragment"
    }

    override val binding: ActivityPageBinding by ActivityViewBinding(ActivityPageBinding::class.java, this)
    private var isLoadFragment = false

    private var fragment: Fragment? = null
    private var pageType : Int = 0
    var pageName: Class<out Fragment>? = null
    private var pageBundle: Bundle? = null
    private var pageParams: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        // After recreation this is restored as true, so loadFragment adds nothing; on a fresh
        // start there is no bundle and it stays false.
        isLoadFragment = savedInstanceState?.getBoolean(IS_LOAD_FRAGMENT) ?: false
        loadFragment()
        super.initView(savedInstanceState)
    }

    override fun refreshView(any: Any) {

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onRestoreInstanceState(savedInstanceState, persistentState)
        isLoadFragment = savedInstanceState?.getBoolean(IS_LOAD_FRAGMENT) ?: false
    }

    override fun initData(bundle: Bundle) {
        pageBundle = bundle
        // An unchecked cast; a missing page_name gives null, which shows an error toast and
        // finishes the activity.
        pageName = bundle.getSerializable("page_name") as Class<out Fragment>?
        pageParams = bundle.getString("page_params", null)
        pageType = bundle.getInt("page_type", 0)
        if(pageName == null){
            toast(R.string.page_err)
            finish()
        }
    }

    override fun onViewClick(view: View) {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_LOAD_FRAGMENT,isLoadFragment)
    }

    override fun doBusiness() {

    }

    private fun loadFragment() {
        if (!isLoadFragment) {
            isLoadFragment = true
            if (pageName != null) {
                // newInstance needs a public no-argument constructor on the fragment class.
                fragment = pageName!!.newInstance()
                fragment!!.arguments = pageBundle
                loadRootFragment(R.id.flRoot, fragment!!)
            }
        }
    }

    override fun isScreenShot(): Boolean{
        // Only a BaseUIFragment can allow screenshots; any other fragment, or none, gives false.
        return (fragment as? BaseUIFragment)?.isScreenShot() ?: false
    }
}
