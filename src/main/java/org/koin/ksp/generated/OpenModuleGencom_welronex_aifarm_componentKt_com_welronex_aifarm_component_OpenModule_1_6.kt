/*
 * Supplies a LocationComponent in the shape of a Koin definition; each invoke call constructs one
 * with no arguments, ignoring scope and parameters.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.LocationComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_6 : Function2<Scope, ParametersHolder, LocationComponent> {
  override fun invoke(scope: Scope, it: ParametersHolder): LocationComponent = 
          LocationComponent()
}
