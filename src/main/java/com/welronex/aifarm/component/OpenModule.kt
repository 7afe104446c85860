/*
 * Koin module that component-scans its package for annotated definitions.
 */
package com.welronex.aifarm.component

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@ComponentScan
@Module
class OpenModule
