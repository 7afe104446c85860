/*
 * Supplies an UploadApiService in the shape of a Koin definition; invoke calls its no-argument
 * constructor and ignores the passed scope and parameters.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.UploadApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_27 : Function2<Scope, ParametersHolder, UploadApiService> {
  override fun invoke(scope: Scope, it: ParametersHolder): UploadApiService = 
          UploadApiService()
}
