package org.koin.ksp.generated

import com.welronex.aifarm.component.open.api.MessageApiService
import com.welronex.aifarm.page.fragment.message.vm.MessageDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 消息详情 ViewModel
 */


public val MessageDetailViewModelDefinition: Function2<Scope, ParametersHolder, MessageDetailViewModel> = {
		scope,
		_ ->
		MessageDetailViewModel(scope.get<MessageApiService>(null, null))
	}
