/*
 * Supplies an UpdateApiService in the shape of a Koin definition; invoke builds it with no
 * arguments, so nothing is resolved from the scope.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.UpdateApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_26 : Function2<Scope, ParametersHolder, UpdateApiService> {
  override fun invoke(scope: Scope, it: ParametersHolder): UpdateApiService = 
          UpdateApiService()
}
