/*
 * Supplies a TaskApiService in the shape of a Koin definition; invoke calls its no-argument
 * constructor and ignores both the scope and the parameters.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.TaskApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_24 : Function2<Scope, ParametersHolder, TaskApiService> {
  override fun invoke(scope: Scope, it: ParametersHolder): TaskApiService = 
          TaskApiService()
}
