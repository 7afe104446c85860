/*
 * Fetches the TypeVO list for an integer type code. The caller's scope and callback go to the
 * inherited launch, whose block sends the code under the only map key, "type".
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.ITypeApi
import com.welronex.aifarm.bean.vo.TypeVO
import com.welronex.aifarm.component.open.base.BaseApiService
import com.welronex.common.interface_.HttpResCall

import kotlinx.coroutines.CoroutineScope

import org.koin.core.annotation.Single

@Single
class TypeApiService : BaseApiService<ITypeApi>(ITypeApi::class.java) {

    fun getTypes(viewModelScope: CoroutineScope, type: Int, call: HttpResCall<List<TypeVO>>) {
        launch(viewModelScope, call) {
            api.getAifMachineType(
                hashMapOf(
                    "type" to type
                )
            )
        }
    }
}
