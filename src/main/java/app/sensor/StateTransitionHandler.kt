/*
 * Takes suspend blocks for enter and exit, each returning nullable Unit.
 */
package app.sensor

interface StateTransitionHandler {
    suspend fun onEnter(block: suspend () -> Unit): Unit?
    suspend fun onExit(block: suspend () -> Unit): Unit?
}
