/*
 * Builds a PlotImportViewModel for Koin, resolving its single PlotApiService from the scope with
 * no qualifier. Parameters are ignored, and the lookup fails when no matching definition is
 * registered.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.aifarm.page.fragment.plot.vm.PlotImportViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlotImportViewModelDefinition : Function2<Scope, ParametersHolder, PlotImportViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): PlotImportViewModel =
        PlotImportViewModel(scope.get(PlotApiService::class, null, null))
}
