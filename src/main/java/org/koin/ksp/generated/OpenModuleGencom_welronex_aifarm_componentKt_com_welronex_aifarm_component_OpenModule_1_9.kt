/*
 * Supplies an UpdateComponent in the shape of a Koin definition, wiring it from two other types
 * found in the same scope.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.ConfigComponent
import com.welronex.aifarm.component.open.UpdateComponent
import com.welronex.aifarm.component.open.api.UpdateApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_9 : Function2<Scope, ParametersHolder, UpdateComponent> {
  /**
   * UpdateApiService and ConfigComponent are fetched with scope.get, so both must be resolvable in
   * this scope or the get call throws.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): UpdateComponent = 
          UpdateComponent(scope.get<UpdateApiService>(), scope.get<ConfigComponent>())
}
