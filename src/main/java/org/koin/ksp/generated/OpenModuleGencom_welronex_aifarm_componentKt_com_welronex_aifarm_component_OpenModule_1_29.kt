/*
 * Supplies a VerifyCodeApiService in the shape of a Koin definition; invoke builds it with no
 * arguments, so the scope and parameters go unused.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.VerifyCodeApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_29 : Function2<Scope, ParametersHolder, VerifyCodeApiService> {
  override fun invoke(scope: Scope, it: ParametersHolder): VerifyCodeApiService = 
          VerifyCodeApiService()
}
