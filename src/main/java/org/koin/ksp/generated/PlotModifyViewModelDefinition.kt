/*
 * Builds a PlotModifyViewModel for Koin, resolving its only PlotApiService dependency from the
 * scope without a qualifier. Parameters are ignored, and a missing definition makes the lookup
 * fail.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.aifarm.page.fragment.plot.vm.PlotModifyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlotModifyViewModelDefinition : Function2<Scope, ParametersHolder, PlotModifyViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): PlotModifyViewModel =
        PlotModifyViewModel(scope.get(PlotApiService::class, null, null))
}
