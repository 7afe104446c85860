/*
 * Shared Koin instance exposing IEmailApi through the base service, adding no methods.
 */
package com.welronex.aifarm.component.open.api

import com.welronex.aifarm.api.IEmailApi
import com.welronex.aifarm.component.open.base.BaseApiService
import org.koin.core.annotation.Single

@Single
class EmailApiService : BaseApiService<IEmailApi>(IEmailApi::class.java)
