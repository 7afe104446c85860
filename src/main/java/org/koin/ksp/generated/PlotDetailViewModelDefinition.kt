/*
 * Gives Koin a PlotDetailViewModel from its no-argument constructor; nothing is resolved from the
 * scope and any supplied parameters are discarded.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.page.fragment.plot.vm.PlotDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlotDetailViewModelDefinition : Function2<Scope, ParametersHolder, PlotDetailViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): PlotDetailViewModel = PlotDetailViewModel()
}
