/*
 * Supplies Koin with a TaskTypeViewModel, built with no dependencies from the scope or parameters.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.task.vm.TaskTypeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TaskTypeViewModelDefinition : Function2<Scope, ParametersHolder, TaskTypeViewModel> {
    /**
     * Each call returns a fresh instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TaskTypeViewModel {
        return TaskTypeViewModel()
    }
}
