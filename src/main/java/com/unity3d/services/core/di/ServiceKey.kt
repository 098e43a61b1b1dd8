package com.unity3d.services.core.di

import kotlin.reflect.KClass

/**
 * Names one service of the registry: its name ("" when the type has only one entry) and its type.
 */
data class ServiceKey(val named: String = "", val type: KClass<*>)
