/*
 * Builds a UserCenterViewModel for Koin from the UserComponent, ConfigComponent and
 * UpdateComponent resolved in the given scope.
 */
package org.koin.ksp.generated

import com.welronex.aifarm.component.open.ConfigComponent
import com.welronex.aifarm.component.open.UpdateComponent
import com.welronex.aifarm.component.open.UserComponent
import com.welronex.aifarm.page.fragment.me.vm.UserCenterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Kotlin evaluates arguments left to right, so if one dependency is missing, creation stops before
 * the later lookups run.
 */
public val UserCenterViewModelDefinition: Function2<Scope, ParametersHolder, UserCenterViewModel> = {
		scope,
		_ ->
		UserCenterViewModel(scope.get<UserComponent>(null, null), scope.get<ConfigComponent>(null, null),
		 scope.get<UpdateComponent>(null, null))
	}
