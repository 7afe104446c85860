/*
 * Supplies a SearchComponent in the shape of a Koin definition; invoke constructs it with no
 * arguments, reading nothing from scope or parameters.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.SearchComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_8 : Function2<Scope, ParametersHolder, SearchComponent> {
  override fun invoke(scope: Scope, it: ParametersHolder): SearchComponent = 
          SearchComponent()
}
