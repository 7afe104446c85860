package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.AifMachineApiService
import com.welronex.aifarm.component.open.api.FarmToolsApiService
import com.welronex.aifarm.page.fragment.param.vm.BrandViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 品牌页 ViewModel
 */


public val BrandViewModelDefinition: Function2<Scope, ParametersHolder, BrandViewModel> = {
		scope,
		_ ->
		BrandViewModel(scope.get<AifMachineApiService>(null, null), scope.get<FarmToolsApiService>(null, null))
	}
