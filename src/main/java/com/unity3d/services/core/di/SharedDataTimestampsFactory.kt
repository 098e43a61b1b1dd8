/*
 * Stateless factory that returns a new AndroidGetSharedDataTimestamps on each call and needs
 * nothing from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

internal object SharedDataTimestampsFactory : () -> GetSharedDataTimestamps {
  override fun invoke(): GetSharedDataTimestamps {
    return AndroidGetSharedDataTimestamps()
  }
}
