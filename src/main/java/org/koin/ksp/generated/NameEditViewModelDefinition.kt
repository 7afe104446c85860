/*
 * Supplies Koin with a NameEditViewModel, built with no dependencies from the scope or parameters.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.common.vm.NameEditViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NameEditViewModelDefinition : Function2<Scope, ParametersHolder, NameEditViewModel> {
    /**
     * Each call returns a fresh instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NameEditViewModel {
        return NameEditViewModel()
    }
}
