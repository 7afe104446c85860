/*
 * Supplies Koin with a WeatherViewModel, resolving its location, weather API and config
 * dependencies from the calling scope on each call.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.ConfigComponent
import com.welronex.aifarm.component.open.LocationComponent
import com.welronex.aifarm.component.open.api.WeatherApiService
import com.welronex.aifarm.page.fragment.weather.vm.WeatherViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WeatherViewModelDefinition : Function2<Scope, ParametersHolder, WeatherViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WeatherViewModel {
        // Lookups run in constructor order; the first unresolvable one throws and nothing is
        // built.
        return WeatherViewModel(
            scope.get<LocationComponent>(),
            scope.get<WeatherApiService>(),
            scope.get<ConfigComponent>()
        )
    }
}
