/*
 * Creates a UserComponent with its no-argument constructor; this shared instance is what
 * HttpClientComponentDefinition receives through its scope lookup.
 */
package org.koin.ksp.generated


internal object UserComponentDefinition :
  Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.welronex.aifarm.component.open.UserComponent> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): com.welronex.aifarm.component.open.UserComponent =
      com.welronex.aifarm.component.open.UserComponent()
}
