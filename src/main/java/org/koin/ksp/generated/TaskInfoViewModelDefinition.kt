/*
 * Builds a TaskInfoViewModel for Koin, passing it the TaskApiService looked up in the scope
 * without a qualifier. Parameters are ignored, and a missing definition makes the lookup fail.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.TaskApiService
import com.welronex.aifarm.page.fragment.task.vm.TaskInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TaskInfoViewModelDefinition : Function2<Scope, ParametersHolder, TaskInfoViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): TaskInfoViewModel =
        TaskInfoViewModel(scope.get(TaskApiService::class, null, null))
}
