/*
 * Builds three lazily created, shared native ad request requirement sets, each pairing a map from
 * asset id to asset spec with one common event-tracker list. Each asset comes from a small factory
 * whose default isRequired flag decides whether a response must carry it. The sets differ only in
 * media: default has images 0 and 1, video swaps image 1 for video 3, and compact keeps image 0
 * alone.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements

internal val defaultRequirements: Requirements by lazy {
    // Each entry is keyed by its asset's own id, so map keys always match Asset.id; a repeated id
    // would make the later entry replace the earlier one.
    mapOf(
        createTitleAssetId4().let { it.id to it },
        createDataAssetId5().let { it.id to it },
        createDataAssetId8().let { it.id to it },
        createImageAssetId0().let { it.id to it },
        createImageAssetId1().let { it.id to it },
        createDataAssetId6().let { it.id to it },
        createDataAssetId7().let { it.id to it },
    ).let {
        Requirements(
            assets = it,
            eventTrackers = eventTrackers
        )
    }
}

/**
 * Video asset 3 takes image 1's place here; both default to required.
 */
internal val videoRequirements: Requirements by lazy {
    mapOf(
        createTitleAssetId4().let { it.id to it },
        createDataAssetId5().let { it.id to it },
        createDataAssetId8().let { it.id to it },
        createImageAssetId0().let { it.id to it },
        createVideoAssetId3().let { it.id to it },
        createDataAssetId6().let { it.id to it },
        createDataAssetId7().let { it.id to it },
    ).let {
        Requirements(
            assets = it,
            eventTrackers = eventTrackers
        )
    }
}

internal val compactRequirements: Requirements by lazy {
    mapOf(
        createTitleAssetId4().let { it.id to it },
        createDataAssetId5().let { it.id to it },
        createDataAssetId8().let { it.id to it },
        createImageAssetId0().let { it.id to it },
        createDataAssetId6().let { it.id to it },
        createDataAssetId7().let { it.id to it },
    ).let {
        Requirements(
            assets = it,
            eventTrackers = eventTrackers
        )
    }
}

/**
 * Of the data assets, only id 8 defaults to required; ids 5, 6 and 7 default to optional, and
 * passing true makes one of them mandatory.
 */
internal fun createDataAssetId8(isRequired: Boolean = true) = Requirements.Asset.Data(
    id = 8,
    isRequired = isRequired,
    type = 12,
    maxLength = 100
)

internal fun createDataAssetId7(isRequired: Boolean = false) = Requirements.Asset.Data(
    id = 7,
    isRequired = isRequired,
    type = 3,
    maxLength = 5
)

internal fun createDataAssetId6(isRequired: Boolean = false) = Requirements.Asset.Data(
    id = 6,
    isRequired = isRequired,
    type = 2,
    maxLength = 150
)

internal fun createDataAssetId5(isRequired: Boolean = false) = Requirements.Asset.Data(
    id = 5,
    isRequired = isRequired,
    type = 1,
    maxLength = 25
)

internal fun createImageAssetId2(isRequired: Boolean = true) = Requirements.Asset.Image(
    id = 2,
    isRequired = isRequired,
    type = 501,
)

internal fun createImageAssetId1(isRequired: Boolean = true) = Requirements.Asset.Image(
    id = 1,
    isRequired = isRequired,
    type = 3,
)

internal fun createImageAssetId0(isRequired: Boolean = true) = Requirements.Asset.Image(
    id = 0,
    isRequired = isRequired,
    type = 1,
)

internal fun createVideoAssetId3(isRequired: Boolean = true) =
    Requirements.Asset.Video(
        id = 3,
        isRequired = isRequired
    )

internal fun createTitleAssetId4(isRequired: Boolean = true) =
    Requirements.Asset.Title(
        id = 4,
        isRequired = isRequired,
        maxLength = 70
    )

/**
 * All three sets are built from this one lazily created list, which holds a single tracker.
 */
private val eventTrackers: List<Requirements.EventTracker> by lazy {
    listOf(Requirements.EventTracker(1, listOf(1)))
}

/**
 * Each getter returns a lazy top-level value, so the first call builds that set and later calls
 * return the same instance.
 */
internal object NativeAdRequirementsDefaults {
    fun getDefaultRequirements(): Requirements = defaultRequirements
    fun getVideoRequirements(): Requirements = videoRequirements
    fun getCompactRequirements(): Requirements = compactRequirements
}
