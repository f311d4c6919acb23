package com.talvario.drivewell.features.challenges.data.service

import com.talvario.drivewell.common.result.PageResponse
import com.talvario.drivewell.features.challenges.data.model.Challenge
import com.google.gson.reflect.TypeToken

// The response types that ChallengesServiceHandler hands to BaseService for parsing.

/** A page of challenges. */
class ChallengesCallback : TypeToken<PageResponse<Challenge>>()

/** One challenge. */
class ChallengeDetailsCallback : TypeToken<Challenge>()

/** The challenge that a join request returns. */
class JoinChallengeCallback : TypeToken<Challenge>()

/** The body of a leave request. */
class LeaveChallengeCallback : TypeToken<String>()
