/*
 * Registers a Koin ViewModel factory that builds HomeFarmViewModel from a location component, a
 * farm API service and a search component.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.LocationComponent
import com.welronex.aifarm.component.open.SearchComponent
import com.welronex.aifarm.component.open.api.FarmApiService
import com.welronex.aifarm.page.fragment.home.vm.HomeFarmViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public val moduleHomeFarmViewModel: Module = module {
    // Each get is matched by type alone and evaluated left to right, so the order must follow the
    // constructor's parameters.
    viewModel<HomeFarmViewModel> {HomeFarmViewModel(get<LocationComponent>(),get<FarmApiService>(),get<SearchComponent>())}
}
