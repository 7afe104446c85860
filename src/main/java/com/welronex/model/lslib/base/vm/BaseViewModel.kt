package com.welronex.model.lslib.base.vm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel 基类
 * The bind-base pages add it to their lifecycle and pass every value of defaultEvent to
 * refreshView.
 */
abstract class BaseViewModel<T> : ViewModel(), DefaultLifecycleObserver {

    /**
     * Default event of the page; the pages skip null values.
     */
    val defaultEvent = MutableLiveData<T>()

    companion object {
        /**
         * A factory that hands out the given instance, so a view model built by reflection or by
         * hand is the one stored in the ViewModelStore.
         */
        fun createViewModelFactory(vm: BaseViewModel<*>): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = vm as VM
            }
        }
    }
}
