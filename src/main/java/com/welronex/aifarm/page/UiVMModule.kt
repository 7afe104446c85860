package com.welronex.aifarm.page

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * ui VM 层的模块
 *
 */
@Module
@ComponentScan
class UiVMModule
