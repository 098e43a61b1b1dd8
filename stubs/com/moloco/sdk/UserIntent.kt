// Stand-in for the Moloco SDK's UserIntent protobuf messages: not served.
package com.moloco.sdk

class UserIntent {
    /** A message already serialized to its protobuf wire bytes. */
    class UserAdInteractionExt(private val bytes: ByteArray) {
        fun toByteArray(): ByteArray = bytes.copyOf()
    }
}
