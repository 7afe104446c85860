/*
 * Shows either the user agreement or the privacy policy as a remote page in a WebView, and reports
 * the user's agreement back to the screen that opened it. initData picks the page type from the
 * bundle. initView then configures the WebView and loads the URL chosen by that type and the view
 * model's language. Once a page finishes loading, injected JavaScript recolors it to the app
 * theme, and link navigation inside it is blocked. The title comes from the page or from a
 * fallback string, the agree button returns the result, and onDestroy tears the WebView down.
 */
package com.welronex.aifarm.page.fragment.login.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.databinding.FragmentAgreementBinding
import com.welronex.aifarm.page.fragment.login.vm.AgreementViewModel
import com.welronex.common.base.BaseUIFragment
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.dylanc.longan.getCompatColor
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 协议说明
 */
class AgreementFragment : BaseUIFragment() {
    override val binding: FragmentAgreementBinding by FragmentViewBinding(
        FragmentAgreementBinding::class.java, this
    )
    override val viewModel: AgreementViewModel by viewModel()

    override fun initData(bundle: Bundle) {
        // Must run before initView, because initWebView reads pageType to choose both the URL and
        // the fallback title. Without a page_type entry, the user agreement is shown.
        pageType = bundle.getInt("page_type", PAGE_TYPE_USER)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initWebView()
    }

    /**
     *  初始化WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // JavaScript is enabled so the color script injected in onPageFinished can run. Zoom works
        // through built-in gestures with the on-screen controls hidden, and HTTP resources inside
        // HTTPS pages are blocked.
        val websetting: WebSettings = binding.contentWeb.getSettings()
        websetting.textSize = WebSettings.TextSize.NORMAL
        websetting.javaScriptCanOpenWindowsAutomatically = true
        websetting.setSupportZoom(true)
        websetting.displayZoomControls = false
        websetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        websetting.builtInZoomControls = true
        // A cached copy is used only while it is still valid under the HTTP cache rules; otherwise
        // the page is loaded from the network.
        websetting.cacheMode = WebSettings.LOAD_DEFAULT
        websetting.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        websetting.javaScriptEnabled = true

        binding.contentWeb.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The page can finish loading after the fragment has been detached, and the theme
                // color lookups below need it attached.
                if (!isAdded) {
                    return
                }
                if (view != null) {
                    // Masking with 0xFFFFFF drops the alpha byte so the value fits a six-digit CSS
                    // hex color. For example, 0xFF1A2B3C becomes #1A2B3C.
                    var color1 =
                        String.format("#%06X", getCompatColor(R.color.colorMainBg) and 0xFFFFFF)
                    val color = String.format(
                        "#%06X",
                        0xFFFFFF and getCompatColor(R.color.textPrimary)
                    )
                    // Repaints the loaded page with the app theme: the body background and text
                    // take the two colors above, and every link is set to light gray.
                    val js = """
            (function() {
                document.body.style.backgroundColor = "$color1";
                document.body.style.color = "${color}";
                var links = document.getElementsByTagName('a');
                for (var i = 0; i < links.length; i++) {
                    links[i].style.color = 'lightgray';
                }
            })();
            """.trimIndent()
                    view.evaluateJavascript(js, null)
                }
            }

            // Returning true keeps the WebView on the current document, so tapped links are never
            // loaded.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // 拦截页面内的所有跳转
                return true
            }
        }

        binding.contentWeb.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // When the page has no title, falls back to a fixed string that matches pageType.
                if (title.isNullOrEmpty()) {
                    if (pageType == PAGE_TYPE_PRIVACY) {
                        mTitleBar?.setTitle(R.string.mine_privacy)
                    } else {
                        mTitleBar?.setTitle(R.string.agreement_service)
                    }
                } else {
                    mTitleBar?.setTitle(title)
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        }

        // 设置Web透明
        binding.contentWeb.setBackgroundColor(Color.TRANSPARENT)
        // Together with the transparent color, this lets the fragment's own background show until
        // the injected script paints the body.
        binding.contentWeb.getBackground().setAlpha(0)

        // The file name is chosen by pageType and suffixed with the view model's language, so each
        // language needs its own page on the server.
        if(pageType == PAGE_TYPE_USER){
            binding.contentWeb.loadUrl("https://update.vendor.example/aifarm/user_${viewModel.language}.html")
        }else{
            binding.contentWeb.loadUrl("https://update.vendor.example/aifarm/pri_${viewModel.language}.html")
        }
    }

    /**
     * Stops loading, clears history, destroys the WebView and detaches it from the layout when the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        //释放资源
        binding.contentWeb.stopLoading()
        binding.contentWeb.clearHistory()
        binding.contentWeb.destroy()
        binding.root.removeView(binding.contentWeb)
    }

    /**
     * Stays on the user agreement until initData overwrites it.
     */
    private var pageType = PAGE_TYPE_USER

    override fun getClickViews(): Array<View>
        = arrayOf(binding.btnAgree)

    override fun onViewClick(view: View) {
        // The agree button is the only click view. It returns RESULT_KEY_AGREEMENT set to true to
        // the caller and closes the page.
        if (view == binding.btnAgree) {
            // 返回同意结果并关闭页面
            finishWithResult(RESULT_KEY_AGREEMENT to true)
        }
    }

    override fun getLiveData(): Array<LiveData<*>>
        = arrayOf()

    override fun refreshView(any: Any) {
    }

    /**
     * The title text is set at runtime from onReceivedTitle instead.
     */
    override fun getTitleId(): Int
        = 0

    public override fun doBusiness() {
    }

    companion object {
        const val PAGE_TYPE_USER: Int = 0
        const val PAGE_TYPE_PRIVACY: Int = 1

        /** 结果key  */
        const val RESULT_KEY_AGREEMENT: String = "result_key_agreement"
    }
}
