/*
 * Shows one message whose id, title and content arrive as bundle arguments, with the content
 * rendered as clickable HTML. initData copies the arguments into the view model state, and
 * initView builds the page from that state. A title-bar action opens a pop with a single delete
 * entry. That entry asks the view model to delete the message, and on success it broadcasts
 * MessageDeleteEvent with the id and closes the page.
 */
package com.welronex.aifarm.page.fragment.message.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.lifecycle.LiveData

import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.FragmentMessageDetailBinding
import com.welronex.aifarm.event.MessageDeleteEvent
import com.welronex.aifarm.page.fragment.message.vm.MessageDetailViewModel
import com.welronex.aifarm.utils.LinkUtil
import com.welronex.aifarm.view.pop.TitleBarMorePop
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.interface_.HttpResCall
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.xuexiang.xui.widget.actionbar.TitleBar

import org.koin.androidx.viewmodel.ext.android.viewModel

class MessageDetailFragment : BaseUIFragment() {

    override val viewModel by viewModel<MessageDetailViewModel>()

    override val binding: FragmentMessageDetailBinding by FragmentViewBinding(FragmentMessageDetailBinding::class.java, this)

    /**
     * These are the keys callers use to fill the bundle that initData reads.
     */
    companion object {
        val PARAM_ID = "id"
        val PARAM_TITLE = "title"
        val PARAM_CONTENT = "content"
    }

    /**
     * The pop is built on the first tap, once the fragment is attached, so requireContext
     * succeeds. The icon and label arrays are parallel, with one delete entry each.
     */
    private val popMore by lazy {
        TitleBarMorePop(
            this.requireContext(),
            listOf(R.mipmap.icon_delete).toIntArray(),
            listOf(R.string.common_del).toIntArray()
        ) {
            viewModel.deleteMessage(object : HttpResCall<Any>(loadingPop = loading) {
                override fun success(data: Any?) {
                    // The id is wrapped in a one-element array. If the bundle had no id, an empty
                    // string is sent.
                    MessageDeleteEvent.send(
                        listOf(viewModel.state.id).toTypedArray()
                    )
                    // finish is reached only from success, so the page stays open if the delete
                    // fails.
                    finish()
                }
            })
        }
    }

    override fun initData(bundle: Bundle) {
        // Missing arguments become empty strings, so the state fields are never null here.
        viewModel.state.id = bundle.getString(PARAM_ID) ?: ""
        viewModel.state.title = bundle.getString(PARAM_TITLE) ?: ""
        viewModel.state.content = bundle.getString(PARAM_CONTENT) ?: ""
    }
    override fun getTitleId(): Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
    }

    private fun initPageView() {
        setTitle(viewModel.state.title.orEmpty())
        // Without the LinkMovementMethod set on the next line, the links LinkUtil produces would
        // not respond to taps.
        binding.tvContent.text = LinkUtil.getClickableHtml(this, viewModel.state.content)
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        // If mTitleBar is null, no more-action button is added, and the delete pop cannot be
        // opened.
        mTitleBar?.addAction(object :
            TitleBar.ImageAction(R.mipmap.more_action_h) {
            override fun performAction(view: View) {
                popMore.showPopupWindow(view)
            }
        })
    }

    private fun refreshPageData() {

    }

    /**
     * No views are registered, so onViewClick has nothing to handle.
     */
    override fun getClickViews(): Array<View> = binding.run {
        arrayOf()
    }

    override fun onViewClick(view: View) = binding.run {
        when (view) {
            else -> {}
        }
    }

    override fun doBusiness() = Unit

    override fun getLiveData(): Array<LiveData<*>> = emptyArray()

    override fun refreshView(any: Any) {

    }

}
