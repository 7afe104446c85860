/*
 * Registers a Koin ViewModel factory that builds HomePlotViewModel from a location component and a
 * plot API service.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.LocationComponent
import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.aifarm.page.fragment.home.vm.HomePlotViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public val moduleHomePlotViewModel: Module = module {
    // The arguments resolve by type in constructor order, and both types need definitions in
    // loaded modules.
    viewModel<HomePlotViewModel> {HomePlotViewModel(get<LocationComponent>(),get<PlotApiService>())}
}
