/*
 * Builds a PlotInfoViewModel for Koin from two scope lookups, the LocationComponent first and then
 * the PlotApiService, both unqualified. Parameters are ignored, and construction fails if either
 * lookup finds no definition.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.LocationComponent
import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.aifarm.page.fragment.plot.vm.PlotInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlotInfoViewModelDefinition : Function2<Scope, ParametersHolder, PlotInfoViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): PlotInfoViewModel =
        PlotInfoViewModel(scope.get(LocationComponent::class, null, null),
            scope.get(PlotApiService::class, null, null))
}
