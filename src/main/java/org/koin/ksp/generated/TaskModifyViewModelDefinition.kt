/*
 * Builds a TaskModifyViewModel for Koin, resolving its one TaskApiService dependency from the
 * scope with no qualifier. Parameters are unused, and the lookup fails if the service has no
 * definition.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.TaskApiService
import com.welronex.aifarm.page.fragment.task.vm.TaskModifyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TaskModifyViewModelDefinition : Function2<Scope, ParametersHolder, TaskModifyViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): TaskModifyViewModel =
        TaskModifyViewModel(scope.get(TaskApiService::class, null, null))
}
