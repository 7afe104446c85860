/*
 * Supplies a UserApiService in the shape of a Koin definition; each invoke call constructs one
 * with no arguments and reads neither scope nor parameters.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.UserApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_28 : Function2<Scope, ParametersHolder, UserApiService> {
  override fun invoke(scope: Scope, it: ParametersHolder): UserApiService = 
          UserApiService()
}
