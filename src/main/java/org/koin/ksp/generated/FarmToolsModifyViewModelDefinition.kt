/*
 * Registers a Koin ViewModel factory that builds FarmToolsModifyViewModel with the
 * FarmToolsApiService that Koin resolves each time the factory runs.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.FarmToolsApiService
import com.welronex.aifarm.page.fragment.farmtools.vm.FarmToolsModifyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public val moduleFarmToolsModifyViewModel: Module = module {
    viewModel<FarmToolsModifyViewModel> {FarmToolsModifyViewModel(get<FarmToolsApiService>())}
}
