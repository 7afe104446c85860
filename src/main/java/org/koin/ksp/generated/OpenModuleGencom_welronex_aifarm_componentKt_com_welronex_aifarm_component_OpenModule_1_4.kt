/*
 * Supplies a ConfigComponent in the shape of a Koin definition; invoke builds it with no arguments
 * and reads nothing from scope or parameters.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.ConfigComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_4 : Function2<Scope, ParametersHolder, ConfigComponent> {
  override fun invoke(scope: Scope, it: ParametersHolder): ConfigComponent = 
          ConfigComponent()
}
