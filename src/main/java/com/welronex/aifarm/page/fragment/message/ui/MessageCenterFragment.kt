/*
 * Hosts four message list tabs in a view pager with a tab strip: an unfiltered page and pages for
 * types 1, 2 and 3. All four share one select-and-delete mode. The edit action puts every tab into
 * select mode and shows the delete button, while the clean action marks the visible tab's type as
 * read through the view model. Selections are mirrored across tabs by tabSelectIdsChanged and
 * merged by getAllTabSelectIds. After a confirmation popup they are deleted, and a successful
 * delete or the back button restores the title bar actions and hides the delete button.
 */
package com.welronex.aifarm.page.fragment.message.ui

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.FragmentMessageCenterBinding
import com.welronex.aifarm.event.MessageDeleteEvent
import com.welronex.aifarm.page.adapter.FragmentCacheAdapter
import com.welronex.aifarm.page.fragment.message.ui.MessageListFragment.Companion.PARAM_TYPE
import com.welronex.aifarm.page.fragment.message.vm.MessageCenterViewModel
import com.welronex.aifarm.view.pop.SelectPop
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.ex.setFieldValue
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.blankj.utilcode.util.SizeUtils
import com.dylanc.longan.getCompatDrawable
import com.dylanc.longan.toast
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.tabbar.TabSegment
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessageCenterFragment : BaseUIFragment(){
  override val viewModel: MessageCenterViewModel by viewModel()
  override val binding: FragmentMessageCenterBinding by FragmentViewBinding(FragmentMessageCenterBinding::class.java, this)
  override fun getTitleId(): Int = R.string.msg_msg

  override fun initData(bundle: Bundle) {

  }

  override fun refreshView(data: Any) {

  }

  /**
   * Unlike the other three pages, this one gets no PARAM_TYPE argument.
   */
  private val listPage: MessageListFragment by lazy {
    MessageListFragment()
  }

  private val listPage1: MessageListFragment by lazy {
    MessageListFragment().apply {
      arguments = bundleOf(PARAM_TYPE to 1)
    }
  }

  private val listPage2: MessageListFragment by lazy {
    MessageListFragment().apply {
      arguments = bundleOf(PARAM_TYPE to 2)
    }
  }
  private val listPage3: MessageListFragment by lazy {
    MessageListFragment().apply {
      arguments = bundleOf(PARAM_TYPE to 3)
    }
  }

  /**
   * The order matches the order the pages are added to the adapter in initPageView, so
   * viewPager.currentItem can index straight into this array.
   */
  internal val pages : Array<MessageListFragment> by lazy {
    arrayOf(listPage, listPage1, listPage2, listPage3)
  }

  val actionDelete: TitleBar.ImageAction by lazy {
    object : TitleBar.ImageAction(R.mipmap.icon_edit) {
      override fun performAction(view: View) {
        // Every page gets inSelectMode 1, and the back handler later sums these values to tell
        // whether select mode is on.
        pages.forEach { it.inSelectMode = 1 }
        binding.tvDelete.visibility = View.VISIBLE
        mTitleBar?.getViewByAction(actionDelete)?.visibility = View.GONE
        mTitleBar?.getViewByAction(actionRead)?.visibility = View.GONE
      }
      override fun rightPadding(): Int {
        return SizeUtils.dp2px(8f);
      }

      override fun leftPadding(): Int {
        return SizeUtils.dp2px(8f);
      }
    }
  }

  val actionRead: TitleBar.ImageAction by lazy {
    object : TitleBar.ImageAction(R.mipmap.icon_clean) {
      override fun performAction(view: View) {
        // The current pager index picks the visible page, whose type then scopes the batch read
        // request.
        val type = pages[binding.viewPager.currentItem].type
        viewModel.batchReadMessage(type, batchReadCall(type))
      }
      override fun rightPadding(): Int {
        return SizeUtils.dp2px(8f);
      }

      override fun leftPadding(): Int {
        return SizeUtils.dp2px(8f);
      }
    }
  }

  /**
   * Success hides the delete button, broadcasts the deleted ids through MessageDeleteEvent so the
   * lists can react, and shows both title actions again.
   */
  private fun deleteCall(ids: Array<String>) :HttpResCall<Any>{
    return object: HttpResCall<Any>(
      loading = loading
    ) {
      override fun success(data: Any?) {
        binding.tvDelete.visibility = View.GONE
        MessageDeleteEvent.send(ids)
        mTitleBar?.getViewByAction(actionDelete)?.visibility = View.VISIBLE
        mTitleBar?.getViewByAction(actionRead)?.visibility = View.VISIBLE
      }

      override fun failure(code: Int, msg: String): Boolean {
        return super.failure(code, msg)
      }
    }
  }

  /**
   * On success every page receives batchRead with the same type, not only the page that was
   * visible when the request was made.
   */
  internal fun batchReadCall(type : Int? = null) :HttpResCall<Any>{
    return object: HttpResCall<Any>(
      loading = loading
    ) {
      override fun success(data: Any?) {
        pages.forEach { it.batchRead(type) }
      }
    }
  }


  private val mAdapter: FragmentCacheAdapter by lazy {
    FragmentCacheAdapter(childFragmentManager)
  }

  override fun initView(savedInstanceState: Bundle?) {
    super.initView(savedInstanceState)
    initPageView()
  }

  private fun initPageView() {
    viewModel.apply {
      binding.tsTab.let {
        it.setMode(TabSegment.MODE_FIXED)
        it.setHasIndicator(true)
        it.setIndicatorPosition(false)
        it.setIndicatorDrawable(it.getCompatDrawable(R.drawable.shape_indicator_line))
        // the indicator height has no setter, so the field is set by reflection
        it.setFieldValue("mIndicatorHeight", TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3F, Resources.getSystem().displayMetrics).toInt())
        it.setHasIndicator(true)
        it.setIndicatorPosition(false)
        it.setIndicatorWidthAdjustContent(true)
        it.notifyDataChanged()
        // The four tabs are added in the same order as the pages array, which keeps tab positions
        // and array indices aligned.
        mAdapter.addFragment(listPage, getString(R.string.common_all))
        mAdapter.addFragment(listPage1, getString(R.string.msg_alarm))
        mAdapter.addFragment(listPage2, getString(R.string.msg_msg))
        mAdapter.addFragment(listPage3, getString(R.string.msg_notice))
      }
      binding.viewPager.let {
        it.adapter = mAdapter
        // The limit is at least the number of pages, so all four are kept alive, and each tab's
        // selection state survives swiping between tabs.
        it.offscreenPageLimit = 4
        binding.tsTab.setupWithViewPager(it)
      }
      mTitleBar?.let { titleBar ->
        titleBar.getViewByAction(actionDelete)
        // Clearing the actions first means calling initPageView again does not stack duplicate
        // edit and clean buttons.
        titleBar.removeAllActions()
        titleBar.addAction(actionDelete)
        titleBar.addAction(actionRead)
        // back leaves select mode first, and closes the page only when no tab was selecting
        titleBar.setLeftClickListener {
          // For example, if two tabs were selecting, inSelect becomes 2, so back only leaves
          // select mode; if every value is 0, the page finishes.
          var inSelect = 0
          pages.forEach {
            inSelect += it.inSelectMode
            it.inSelectMode = 0
          }
          if(inSelect==0) {
            finish()
          } else {
            binding.tvDelete.visibility = View.GONE
            titleBar.getViewByAction(actionDelete)?.visibility = View.VISIBLE
            titleBar.getViewByAction(actionRead)?.visibility = View.VISIBLE
          }
        }
      }
    }
  }


  /**
   * Here from is the type of the tab that reported the change, and every other page applies the
   * same change. With from null, only pages whose type is null are skipped.
   */
  fun tabSelectIdsChanged(from: Int? = null, id: String, select: Boolean) {
    pages.forEach {
      if(it.type != from) {
        it.updateSelectIds(id, select)
      }
    }
  }

  /**
   * Because selections are mirrored across tabs, the same id can appear in several pages:
   * ["a","b"] and ["b","c"] merge to ["a","b","c"].
   */
  fun getAllTabSelectIds() : Array<String> {
    return pages.map { it.ids }.flatMap { it.asList() }.distinct().toTypedArray()
  }

  override fun getClickViews(): Array<View> {
    return arrayOf<View>(binding.tvDelete)
  }

  override fun onViewClick(view: View) {
    if(view == binding.tvDelete) {
      val ids = getAllTabSelectIds()
      // An empty selection only shows a toast and sends no request.
      if(ids.isEmpty()) {
        toast(R.string.please_select_delete_message)
        return
      }
      // The delete request is sent only after the popup is confirmed, and it uses the ids gathered
      // at the moment of the click.
      SelectPop(requireContext(), R.string.del_msg, clickOk = {
        viewModel.batchDeleteMessage(ids, deleteCall(ids))
      }).showPopupWindow()
    }
  }

  override fun onResume() {
    super.onResume()
    refreshPageData()
  }

  private fun refreshPageData() {

  }

  override fun doBusiness() {

  }

  override fun getLiveData(): Array<LiveData<*>> {
    return arrayOf()
  }
}
