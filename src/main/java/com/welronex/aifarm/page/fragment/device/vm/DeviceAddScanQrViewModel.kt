/*
 * Offers only an empty State, created lazily on first access, and makes no requests.
 */
package com.welronex.aifarm.page.fragment.device.vm

import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class DeviceAddScanQrViewModel : BaseViewModel<Any>() {
    val state by lazy { State() }

    class State {

    }
}
