/*
 * Scans a device QR code, either live through an embedded camera scanner or from images picked in
 * a picture selector, and closes the screen with the decoded serial number. initView attaches the
 * scanner into flScanRoot and then requests the camera permission. Camera results arrive through
 * analyzeCallback, and picked images come back through onActivityResult and
 * analyticalSelectResults. Both paths end in processScanResult, which parses the text as JSON and
 * returns flatSN under RESULT_SN_CODE.
 */
package com.welronex.aifarm.page.fragment.device.ui

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.welronex.aifarm.R
import com.welronex.aifarm.bean.vo.ScanVO
import com.welronex.aifarm.databinding.FragmentDeviceAddScanQrBinding
import com.welronex.aifarm.page.fragment.device.vm.DeviceAddScanQrViewModel
import com.welronex.common.base.BaseUIFragment
import com.welronex.common.utils.GsonUtil
import com.welronex.model.lslib.binding.viewbind.FragmentViewBinding
import com.welronex.model.lslib.utils.ToastUtils
import com.dylanc.longan.activityresult.registerForRequestMultiplePermissionsResult
import com.dylanc.longan.toast
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.xuexiang.xqrcode.XQRCode
import com.xuexiang.xqrcode.camera.CameraManager
import com.xuexiang.xqrcode.ui.CaptureFragment
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAddScanQrFragment : BaseUIFragment() {

    override val binding: FragmentDeviceAddScanQrBinding by FragmentViewBinding(FragmentDeviceAddScanQrBinding::class.java, this)
    override val viewModel: DeviceAddScanQrViewModel by viewModel()
    /**
     * Assigned only in initPageView, so reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var captureFragment: CaptureFragment

    private val permissionLauncher = registerForRequestMultiplePermissionsResult(
        {},
        {},
        {}
    )

    override fun getLiveData(): Array<out LiveData<*>> {
        return emptyArray()
    }

    override fun getTitleId(): Int {
        return R.string.main_page_add_new_device
    }

    override fun initData(bundle: Bundle) {

    }

    override fun refreshView(any: Any) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPageView(savedInstanceState)
        refreshPageData()
        // The scanner is attached first, then the camera permission request is launched.
        permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
    }

    override fun doBusiness() {

    }

    private fun initPageView(savedInstanceState: Bundle?) {
        viewModel.apply {
            binding.apply {

            }
        }
        // set the scan fragment
        XQRCode.getCaptureFragment(R.layout.layout_scan_qr_camera, true, 3 * 1000L)!!.also {
            captureFragment = it
        }
        // The callback is set before the transaction commits, so the first decode already reaches
        // processScanResult.
        captureFragment.setAnalyzeCallback(analyzeCallback)
        childFragmentManager.beginTransaction()
            .replace(R.id.flScanRoot, captureFragment)
            .commit()
    }

    private fun refreshPageData() {
        viewModel.apply {
            binding.apply {
            }
        }
    }

    override fun getClickViews(): Array<View> {
        return binding.run {
            arrayOf(btnInput)
        }
    }

    override fun onViewClick(view: View) {
        when (view) {
            // Closes the screen without passing a serial number back, unlike processScanResult.
            binding.btnInput -> {
                finish()
            }
        }
    }

    /**
     * Created lazily on first use in initPageView. A successful camera decode goes straight to
     * processScanResult, and a failed analysis does nothing, so scanning simply continues.
     */
    private val analyzeCallback: QRCodeAnalyzeUtils.AnalyzeCallback by lazy {
        object : QRCodeAnalyzeUtils.AnalyzeCallback {
            override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
                processScanResult(result)
            }

            override fun onAnalyzeFailed() {
            }
        }
    }


    override fun onDestroyView() {
        // FRAME_MARGIN_TOP is a static on CameraManager, so it is reset here or its value outlives
        // this view.
        CameraManager.FRAME_MARGIN_TOP = -1
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 188 and 909 are treated as picture selector results. Any other code
        // is ignored.
        if (requestCode == 188 || requestCode == 909) { // Picture selector
            // Result collection
            val result = PictureSelector.obtainSelectorList(data)
            analyticalSelectResults(result)
        }
    }

    /**
     * Each picked file is decoded and analysed in turn, so several readable codes can each call
     * processScanResult. An empty list does nothing.
     */
    private fun analyticalSelectResults(result: ArrayList<LocalMedia>) {
        for (media in result) {
            val bitmap = BitmapFactory.decodeFile(media.sandboxPath)
            XQRCode.analyzeQRCode(bitmap, object : QRCodeAnalyzeUtils.AnalyzeCallback {
                override fun onAnalyzeSuccess(
                    bitmap: Bitmap?,
                    result: String?
                ) {
                    // Null or empty decoded text shows the same error toast as a failed analysis.
                    if (!result.isNullOrEmpty()) {
                        processScanResult(result)
                    } else {
                        ToastUtils.showToast(getString(R.string.qrcode_error))
                    }
                }

                override fun onAnalyzeFailed() {
                    ToastUtils.showToast(getString(R.string.qrcode_error))
                }
            })
        }
    }

    /**
     * For example, the text {"flatSN":"A1"} finishes with "sn_code" to "A1". Empty text makes Gson
     * return null, and a blank flatSN also shows unknown_qr_code. Any exception, such as malformed
     * JSON, shows that same toast.
     */
    private fun processScanResult(scanResult: String) {
        try {
            val result =
                GsonUtil.gson.fromJson<ScanVO>(scanResult, object : TypeToken<ScanVO>() {}.type)
            if (result != null && !result.flatSN.isBlank()) {
                finishWithResult(RESULT_SN_CODE to result.flatSN)
            } else {
                toast(R.string.unknown_qr_code)
            }
        } catch (e: Exception) {
            toast(R.string.unknown_qr_code)
        }

    }

    companion object {
        /**
         * Result key under which processScanResult returns the scanned serial number.
         */
        val RESULT_SN_CODE = "sn_code"
    }
}
