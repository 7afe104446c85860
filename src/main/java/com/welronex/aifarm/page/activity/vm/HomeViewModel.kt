/*
 * An empty view model registered with Koin that adds nothing to BaseViewModel.
 */
package com.welronex.aifarm.page.activity.vm

import com.welronex.model.lslib.base.vm.BaseViewModel

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class HomeViewModel : BaseViewModel<Any>() {
}
