/*
 * Builds a PlotWeatherViewModel for Koin, resolving the unqualified WeatherApiService from the
 * scope for it. Parameters are ignored, and the lookup fails if no such service is registered.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.WeatherApiService
import com.welronex.aifarm.page.fragment.plot.vm.PlotWeatherViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlotWeatherViewModelDefinition : Function2<Scope, ParametersHolder, PlotWeatherViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): PlotWeatherViewModel =
        PlotWeatherViewModel(scope.get(WeatherApiService::class, null, null))
}
