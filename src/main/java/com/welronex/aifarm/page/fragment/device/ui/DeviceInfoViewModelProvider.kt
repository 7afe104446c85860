/*
 * Supplies a DeviceInfoViewModel through Koin on demand. Each call reads the store from the owner
 * producer, picks the creation extras, and resolves the view model in the fragment's Koin scope
 * with the given qualifier and parameters. The owner defaults to the fragment itself, so calls
 * that share one store get the instance that store already holds.
 */
package com.welronex.aifarm.page.fragment.device.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.welronex.aifarm.page.fragment.device.vm.DeviceInfoViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class DeviceInfoViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier? = null,
    private val ownerProducer: () -> ViewModelStoreOwner = { fragment },
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: (() -> ParametersHolder)? = null
) : () -> DeviceInfoViewModel{
    override fun invoke(): DeviceInfoViewModel {
        val viewModelStore: ViewModelStore = ownerProducer().viewModelStore
        // Extras from the producer take priority; without a producer, the fragment's default
        // extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        return resolveViewModel(
            DeviceInfoViewModel::class,
            viewModelStore,
            qualifier = qualifier,
            extras = extras,
            parameters = parameters,
            scope = fragment.getKoinScope()
        )
    }
}
