/*
 * Supplies an HttpErrorCodeComponent in the shape of a Koin definition; invoke calls its
 * no-argument constructor without reading the given scope or parameters.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.internal.HttpErrorCodeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_3 : Function2<Scope, ParametersHolder, HttpErrorCodeComponent> {
  override fun invoke(scope: Scope, it: ParametersHolder): HttpErrorCodeComponent = 
          HttpErrorCodeComponent()
}
