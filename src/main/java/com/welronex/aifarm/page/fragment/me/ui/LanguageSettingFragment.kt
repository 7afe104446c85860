/*
 * Shows the available locales in a single-choice list and switches the app language when the user
 * confirms a different one. The adapter draws each row, and the list's item callback opens a
 * confirmation popup. Confirming stores the locale in LanguageSettingViewModel, closes every
 * activity and relaunches the app after a short delay. Click views and live data are unused.
 */
package com.welronex.aifarm.page.fragment.me.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.FragmentLanguageSettingBinding
import com.welronex.aifarm.page.fragment.me.vm.LanguageSettingViewModel
import com.welronex.aifarm.view.pop.SelectPop
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.view.pop.adapter.SingleSelectAdapter
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.recyclerview.RecyclerHolder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.dylanc.longan.LogLevel
import com.dylanc.longan.isIgnorable
import com.dylanc.longan.log
import com.dylanc.longan.simpleClassName
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class LanguageSettingFragment : BaseUIFragment() {
    override val binding: FragmentLanguageSettingBinding by FragmentViewBinding(FragmentLanguageSettingBinding::class.java, this)
    override val viewModel: LanguageSettingViewModel by viewModel<LanguageSettingViewModel>()
    /**
     * Created lazily because requireContext needs the fragment to be attached; it is first used in
     * initPageView. The radio button follows viewModel.state.curLanguage rather than the isSelect
     * flag.
     */
    private val listAdapter by lazy { object : SingleSelectAdapter<Locale>(requireContext(), R.layout.item_mine_language) {
        override fun setViewData(isSelect: Boolean, holder: RecyclerHolder, item: Locale, position: Int) {
            // Each language is named in its own locale, so German shows as "Deutsch".
            holder.setText(R.id.tvName, item.getDisplayLanguage(item))
            holder.setChecked(R.id.rbSelect, item.language == viewModel.state.curLanguage)
        }
    } }

    override fun getTitleId(): Int {
        return R.string.mine_language_switch
    }

    override fun getClickViews(): Array<View> {
        return arrayOf()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView()
        refreshPageData()
        // The log tag is the simple class name of the first stack frame that isIgnorable does not
        // filter out, or empty if there is none.
        val tag = Thread.currentThread().stackTrace.find { !it.isIgnorable }?.simpleClassName.orEmpty()
        log(LogLevel.INFO, tag, "LanguageSettingFragment :${hashCode()}", null)
    }

    private fun initPageView() {
        binding.let {
            it.grvList.init(listAdapter, 1) { data, pos ->
                if (data == null || data.language == viewModel.getCurLanguage()) return@init
                SelectPop(
                    requireContext(),
                    R.string.change_language_warn,
                    R.string.change_to,
                    R.string.cancel
                ) {
                    viewModel.setCurLanguage(data)
                    // The locale is saved before the activities are closed, and the relaunch is
                    // posted on the list view 500 ms later, with loading hidden just before it.
                    showLoading()
                    ActivityUtils.finishAllActivities()
                    it.grvList.postDelayed({
                        hideLoading()
                        AppUtils.relaunchApp(true)
                    }, 500)
                }.showPopupWindow()
            }
        }
        viewModel.let {
            listAdapter.addAll(it.getLanguageList())
        }
    }

    private fun refreshPageData() {
        binding.let {
        }
        viewModel.let {
            
        }
    }

    override fun doBusiness() {
        
    }

    override fun initData(bundle: Bundle) {

    }

    override fun onViewClick(view: View) {
        when (view) {

        }
    }

    override fun refreshView(any: Any) {

    }

    override fun getLiveData(): Array<LiveData<*>> {
        return arrayOf()
    }

}
