/*
 * Supplies Koin with a BaselineViewModel, built with no dependencies from the scope or parameters.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.baseline.vm.BaselineViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BaselineViewModelDefinition : Function2<Scope, ParametersHolder, BaselineViewModel> {
    /**
     * Each call returns a fresh instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BaselineViewModel {
        return BaselineViewModel()
    }
}
