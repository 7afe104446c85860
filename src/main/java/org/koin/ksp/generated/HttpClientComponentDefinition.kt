/*
 * Builds the HttpClientComponent by resolving its two constructor dependencies from the Koin scope
 * by type, with no qualifier and no parameters.
 */
package org.koin.ksp.generated


internal object HttpClientComponentDefinition :
  Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.welronex.aifarm.component.internal.HttpClientComponent> {
  override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): com.welronex.aifarm.component.internal.HttpClientComponent =
      com.welronex.aifarm.component.internal.HttpClientComponent(scope.get<com.welronex.aifarm.component.open.UserComponent>(qualifier =
      null, parameters = null),
      scope.get<com.welronex.aifarm.component.internal.HttpErrorCodeComponent>(qualifier = null, parameters = null))
}
