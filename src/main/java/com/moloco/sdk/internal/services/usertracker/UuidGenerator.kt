package com.moloco.sdk.internal.services.usertracker

import java.util.UUID

/**
 * This class provides a method for generating Universally Unique Identifiers (UUIDs).
 * It serves as a concrete implementation of the [UniqueIdGenerator] interface, offering
 * a standardized way to generate unique IDs throughout the application.
 *
 * Example usage:
 * ```kotlin
 * val uuidGenerator = UuidGenerator()
 * val uniqueId = uuidGenerator.generate()
 * ```
 */
public class UuidGenerator : UniqueIdGenerator {
    /**
     * Generates a new UUID.
     *
     * @return A string representation of the generated UUID.
     */
    override fun generate(): String = UUID.randomUUID().toString()
}
