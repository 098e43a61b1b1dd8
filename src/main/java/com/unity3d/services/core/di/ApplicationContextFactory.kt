/*
 * Supplies the application Context by asking ClientProperties on every call, holding no state of
 * its own.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.core.properties.ClientProperties

internal object ApplicationContextFactory : () -> Context {
    override fun invoke(): Context {
        return ClientProperties.getApplicationContext()
    }
}
