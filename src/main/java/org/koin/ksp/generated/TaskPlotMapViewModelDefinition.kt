/*
 * Supplies Koin with a TaskPlotMapViewModel, pulling its location and farm API dependencies from
 * the calling scope.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.LocationComponent
import com.welronex.aifarm.component.open.api.FarmApiService
import com.welronex.aifarm.page.fragment.task.vm.TaskPlotMapViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TaskPlotMapViewModelDefinition : Function2<Scope, ParametersHolder, TaskPlotMapViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TaskPlotMapViewModel {
        // Parameters go unused; if either dependency is unresolvable, get throws before
        // construction.
        return TaskPlotMapViewModel(
            scope.get<LocationComponent>(),
            scope.get<FarmApiService>()
        )
    }
}
