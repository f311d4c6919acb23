package com.dratetec.mobilesdk.sensorengine.internal



/**
 * Key of a driving state for distinct-until-changed: its kind (driving or not), so a new state is taken only when the kind changes.
 */
internal object DrivingStateKeySelector : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = state?.javaClass
}
