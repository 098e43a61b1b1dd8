package com.moloco.sdk.internal.services.proto

import android.util.Base64
import com.moloco.sdk.UserIntent

/**
 * `UserAdInteractionEncoder` is responsible for encoding `UserAdInteractionExt` instances into a `String`.
 */
public class UserAdInteractionEncoder : UserAdInteractionExtEncoder {
    /**
     * Encodes a `UserAdInteractionExt` object into a `String` using Base64 encoding.
     *
     * @param input The `UserAdInteractionExt` object to be encoded.
     * @param flags The encoding flags (for example, `Base64.DEFAULT`).
     * @return The Base64-encoded `String` representation of the `UserAdInteractionExt` object.
     */
    override fun encode(input: UserIntent.UserAdInteractionExt, flags: Int): String = Base64.encodeToString(input.toByteArray(), flags)
}
