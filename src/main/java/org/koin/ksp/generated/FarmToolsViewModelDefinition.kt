/*
 * Declares the Koin ViewModel definition for FarmToolsViewModel and injects the container's
 * FarmToolsApiService whenever an owner requests a new instance.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.FarmToolsApiService
import com.welronex.aifarm.page.fragment.farmtools.vm.FarmToolsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public val moduleFarmToolsViewModel: Module = module {
    viewModel<FarmToolsViewModel> {FarmToolsViewModel(get<FarmToolsApiService>())}
}
