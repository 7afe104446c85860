/*
 * Registers a Koin ViewModel factory that builds HomeFunctionViewModel from user and location
 * components and a weather API service.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.LocationComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.component.open.api.WeatherApiService
import com.welronex.aifarm.page.fragment.home.vm.HomeFunctionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public val moduleHomeFunctionViewModel: Module = module {
    // All three get calls are resolved when the factory runs, and a type with no loaded definition
    // makes creation fail at that point.
    viewModel<HomeFunctionViewModel> {HomeFunctionViewModel(get<UserComponent>(),get<LocationComponent>(),get<WeatherApiService>())}
}
