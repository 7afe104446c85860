package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.BaselineApiService
import com.welronex.aifarm.page.fragment.baseline.vm.BaselineInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 基准信息 ViewModel
 */


public val BaselineInfoViewModelDefinition: Function2<Scope, ParametersHolder, BaselineInfoViewModel> = {
		scope,
		_ ->
		BaselineInfoViewModel(scope.get<BaselineApiService>(null, null))
	}
