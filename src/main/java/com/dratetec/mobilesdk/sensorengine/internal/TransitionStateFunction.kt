package com.dratetec.mobilesdk.sensorengine.internal

internal class TransitionStateFunction(
    arity: Int,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Int, Int) -> Int {
    // Maps the previous state and the latest transition code to the new state.
    override suspend operator fun invoke(
        currentState: Int,
        transition: Int,
    ): Int = if (transition == 0) {
        0
    } else if (
        transition == 2 ||
        (transition == 1 && currentState == 1)
    ) {
        1
    } else if (transition == 1 && currentState == 0) {
        // Transition 1 moves state 0 to 2 and keeps 1 at 1. From 2 it stays at 2, e.g. (2, 1) ->
        // 2.
        2
    } else {
        currentState
    }
}
