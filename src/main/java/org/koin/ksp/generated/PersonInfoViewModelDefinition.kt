/*
 * Builds a PersonInfoViewModel for Koin from the scope's UserComponent.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.page.fragment.me.vm.PersonInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call of this lambda constructs a new view model, and how Koin registers the definition
 * decides whether that instance is reused.
 */
public val PersonInfoViewModelDefinition: Function2<Scope, ParametersHolder, PersonInfoViewModel> = {
		scope,
		_ ->
		PersonInfoViewModel(scope.get<UserComponent>(null, null))
	}
