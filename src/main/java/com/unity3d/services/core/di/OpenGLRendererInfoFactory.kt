/*
 * Supplies the Android GetOpenGLRendererInfo, which receives only the session repository from the
 * registry. The factory itself touches no graphics API and just wires that dependency.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo

internal class OpenGLRendererInfoFactory(
  private val registry: ServicesRegistry
): () -> GetOpenGLRendererInfo {
  override fun invoke(): GetOpenGLRendererInfo {
    return AndroidGetOpenGLRendererInfo(
      registry.resolveService(
        key = ServiceKey(named = "",type = SessionRepository::class)
      ) as SessionRepository
    )
  }
}
