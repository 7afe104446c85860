/*
 * Supplies a PhoneComponent in the shape of a Koin definition; invoke builds it with its
 * no-argument constructor and leaves scope and parameters unread.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.PhoneComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenModuleGencom_welronex_aifarm_componentKt_com_welronex_aifarm_component_OpenModule_1_7 : Function2<Scope, ParametersHolder, PhoneComponent> {
  override fun invoke(scope: Scope, it: ParametersHolder): PhoneComponent = 
          PhoneComponent()
}
