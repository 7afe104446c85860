/*
 * Supplies Koin with a RefreshStatusLayoutViewModel, built with nothing taken from the scope or
 * the parameter holder.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.common.vm.RefreshStatusLayoutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshStatusLayoutViewModelDefinition : Function2<Scope, ParametersHolder, RefreshStatusLayoutViewModel> {
    /**
     * Each call returns a fresh instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RefreshStatusLayoutViewModel {
        return RefreshStatusLayoutViewModel()
    }
}
