/*
 * Shows a report page in a WebView. initData copies the short-link argument into the view model's
 * state. initWebView, run from initView, configures the WebView and loads that URL when it is not
 * empty. The page's own title replaces the title bar text as it arrives. There are no click views,
 * observed LiveData or business steps.
 */
package com.welronex.aifarm.page.fragment.device.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import com.welronex.aifarm.databinding.FragmentReportWebBinding
import com.welronex.aifarm.page.fragment.device.vm.ReportWebViewModel
import com.welronex.common.base.BaseUIFragment
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 作业报告：打开服务器给出的报告短链接
 */
class ReportWebFragment : BaseUIFragment() {
    override val binding: FragmentReportWebBinding by FragmentViewBinding(
        FragmentReportWebBinding::class.java, this
    )
    override val viewModel: ReportWebViewModel by viewModel()

    companion object {
        // 报告短链接（ReportVO.shortChain）
        const val PARAM_SHORT_CHAIN = "short_chain"
    }

    override fun initData(bundle: Bundle) {
        // A missing argument becomes an empty string, which initWebView treats as nothing to load,
        // leaving the WebView blank.
        viewModel.state.shortChain = bundle.getString(PARAM_SHORT_CHAIN) ?: ""
    }

    /**
     * 标题取报告页面自己的标题
     */
    override fun getTitleId(): Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Both settings are applied before the loadUrl below, so the first load already runs with
        // scripting and DOM storage.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // 报告内的跳转留在本页打开
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Null or empty titles are ignored, which keeps the last shown title. mTitleBar is
                // nullable, so without a title bar the update is skipped.
                if (!title.isNullOrEmpty()) {
                    mTitleBar?.setTitle(title)
                }
            }
        }
        if (viewModel.state.shortChain.isNotEmpty()) {
            binding.webView.loadUrl(viewModel.state.shortChain)
        }
    }

    override fun getClickViews(): Array<View> = arrayOf()

    override fun onViewClick(view: View) = Unit

    override fun doBusiness() = Unit

    override fun getLiveData(): Array<LiveData<*>> = emptyArray()

    override fun refreshView(any: Any) = Unit
}
