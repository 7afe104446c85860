/*
 * Gives Koin a TaskPlotListViewModel from its no-argument constructor; neither the scope nor the
 * supplied parameters are read, so each invocation returns a new instance.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.task.vm.TaskPlotListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TaskPlotListViewModelDefinition : Function2<Scope, ParametersHolder, TaskPlotListViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): TaskPlotListViewModel = TaskPlotListViewModel()
}
