package com.welronex.aifarm.component.internal

import com.welronex.common.base.BaseComponent
import org.koin.core.annotation.Single

// 内部组件

@Single
class CommonComponent : BaseComponent()
