/*
 * Resolves HomeFarmViewModel through Koin when invoked, placing it in the view model store of
 * whichever owner the producer returns at that moment. Creation extras come from the optional
 * producer and fall back to the fragment's defaults. The lookup uses the fragment's Koin scope,
 * the given qualifier and the optional parameters.
 */
package com.welronex.aifarm.page.fragment.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.welronex.aifarm.page.fragment.home.vm.HomeFarmViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class HomeFarmViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> HomeFarmViewModel {
    override fun invoke(): HomeFarmViewModel {
        // The owner is produced inside invoke, so the store is read at call time rather than at
        // construction.
        return resolveViewModel(HomeFarmViewModel::class, ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
