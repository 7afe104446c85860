/*
 * Builds a PlotBoundaryViewModel for Koin from three dependencies resolved in the scope: a
 * LocationComponent, a FarmApiService and a PlotApiService.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.LocationComponent
import com.welronex.aifarm.component.open.api.FarmApiService
import com.welronex.aifarm.component.open.api.PlotApiService
import com.welronex.aifarm.page.fragment.plot.vm.PlotBoundaryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments go to the constructor by position, caller parameters are ignored, and no lookup uses a
 * qualifier.
 */
public val PlotBoundaryViewModelDefinition: Function2<Scope, ParametersHolder, PlotBoundaryViewModel> = {
		scope,
		_ ->
		PlotBoundaryViewModel(scope.get<LocationComponent>(null, null), scope.get<FarmApiService>(null, null),
		 scope.get<PlotApiService>(null, null))
	}
