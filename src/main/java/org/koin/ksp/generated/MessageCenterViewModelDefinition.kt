package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.MessageApiService
import com.welronex.aifarm.page.fragment.message.vm.MessageCenterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 消息中心 ViewModel
 */


public val MessageCenterViewModelDefinition: Function2<Scope, ParametersHolder, MessageCenterViewModel> = {
		scope,
		_ ->
		MessageCenterViewModel(scope.get<MessageApiService>(null, null))
	}
