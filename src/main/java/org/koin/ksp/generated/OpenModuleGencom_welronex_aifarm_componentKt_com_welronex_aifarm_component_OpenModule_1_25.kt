/*
 * Supplies a TypeApiService in the shape of a Koin definition; each invoke call constructs one
 * with no arguments, leaving scope and parameters unused.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.TypeApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_25 : Function2<Scope, ParametersHolder, TypeApiService> {
  override fun invoke(scope: Scope, it: ParametersHolder): TypeApiService = 
          TypeApiService()
}
