/*
 * Builds a BaselineListViewModel for Koin by resolving the unqualified BaselineApiService and
 * PlotApiService from the given scope, in constructor order; the passed parameters are ignored, so
 * injection-time arguments have no effect.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.BaselineApiService
import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.aifarm.page.fragment.baseline.vm.BaselineListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BaselineListViewModelDefinition : Function2<Scope, ParametersHolder, BaselineListViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): BaselineListViewModel =
        BaselineListViewModel(scope.get(BaselineApiService::class, null, null),
            scope.get(PlotApiService::class, null, null))
}
