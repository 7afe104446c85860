/*
 * Registers a Koin ViewModel factory for FarmToolsInfoViewModel.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.FarmToolsApiService
import com.welronex.aifarm.page.fragment.farmtools.vm.FarmToolsInfoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public val moduleFarmToolsInfoViewModel: Module = module {
    // FarmToolsApiService is looked up when the factory runs, so its definition must already be in
    // a loaded module.
    viewModel<FarmToolsInfoViewModel> {FarmToolsInfoViewModel(get<FarmToolsApiService>())}
}
