/*
 * Builds a TypeViewModel for Koin, injecting the TypeApiService from the given scope.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.TypeApiService
import com.welronex.aifarm.page.fragment.param.vm.TypeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is unused, so parameters a caller supplies have no effect.
 */
public val TypeViewModelDefinition: Function2<Scope, ParametersHolder, TypeViewModel> = {
		scope,
		_ ->
		TypeViewModel(scope.get<TypeApiService>(null, null))
	}
