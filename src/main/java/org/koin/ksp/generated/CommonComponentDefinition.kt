/*
 * Creates a CommonComponent with its no-argument constructor; the scope and parameters are unused,
 * so nothing is looked up from Koin.
 */
package org.koin.ksp.generated


internal object CommonComponentDefinition :
  Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.welronex.aifarm.component.internal.CommonComponent> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): com.welronex.aifarm.component.internal.CommonComponent =
      com.welronex.aifarm.component.internal.CommonComponent()
}
