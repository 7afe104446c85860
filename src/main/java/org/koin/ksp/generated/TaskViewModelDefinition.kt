/*
 * Supplies Koin with a TaskViewModel, resolving its task API service and config component from the
 * calling scope.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.ConfigComponent
import com.welronex.aifarm.component.open.api.TaskApiService
import com.welronex.aifarm.page.fragment.task.vm.TaskViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TaskViewModelDefinition : Function2<Scope, ParametersHolder, TaskViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TaskViewModel {
        // Lookups follow constructor order, API service first and then config; a failed lookup
        // throws before construction.
        return TaskViewModel(
            scope.get<TaskApiService>(),
            scope.get<ConfigComponent>()
        )
    }
}
