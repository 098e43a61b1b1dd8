/*
 * Holds a list of names and a list of serial descriptors.
 */
package app.types

import kotlinx.serialization.descriptors.SerialDescriptor

class SealedInfo (@JvmField val names : List<String>, @JvmField val descriptors : List<SerialDescriptor>)
