/*
 * Supplies Koin with a TaskPlotViewModel built around the FarmApiService found in the calling
 * scope.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.FarmApiService
import com.welronex.aifarm.page.fragment.task.vm.TaskPlotViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TaskPlotViewModelDefinition : Function2<Scope, ParametersHolder, TaskPlotViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TaskPlotViewModel {
        // Parameters go unused; an unresolvable FarmApiService makes get throw, so nothing is
        // built.
        return TaskPlotViewModel(
            scope.get<FarmApiService>()
        )
    }
}
