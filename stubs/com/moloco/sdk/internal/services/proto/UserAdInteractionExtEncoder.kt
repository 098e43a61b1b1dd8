// Stand-in for the Moloco SDK's user interaction encoder interface: not served.
package com.moloco.sdk.internal.services.proto

import com.moloco.sdk.UserIntent

interface UserAdInteractionExtEncoder {
    fun encode(input: UserIntent.UserAdInteractionExt, flags: Int): String
}
