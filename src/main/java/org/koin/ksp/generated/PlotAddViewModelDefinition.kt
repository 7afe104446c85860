package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.aifarm.page.fragment.plot.vm.PlotAddViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 地块新增页 ViewModel
 */


public val PlotAddViewModelDefinition: Function2<Scope, ParametersHolder, PlotAddViewModel> = {
		scope,
		_ ->
		PlotAddViewModel(scope.get<PlotApiService>(null, null))
	}
