/*
 * Holds one list row: its view type, an untyped payload, and a mutable join-loading flag.
 */
package com.talvario.drivewell.features.challenges.ui.list

data class ChallengeRecyclerViewData constructor(
    val id: Int? = null,
    val type: ChallengeRecyclerViewType,
    val data: Any,
    var isJoinLoading: Boolean = false,
)
