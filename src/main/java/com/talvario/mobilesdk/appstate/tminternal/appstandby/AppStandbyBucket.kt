package com.talvario.mobilesdk.appstate.tminternal.appstandby

/**
 * Sealed, so an exhaustive when must also handle Other.
 */
sealed class AppStandbyBucket {
	object PreAndroid28       : AppStandbyBucket() //app is in unknown state (android < 9)
	object WorkingSet         : AppStandbyBucket() //app is in use frequently
	object Active             : AppStandbyBucket() //app is in use
	object Frequent           : AppStandbyBucket() //app is used frequently but not every day
	object Rare               : AppStandbyBucket() //app is rarely used
	object Restricted         : AppStandbyBucket() //app has restricted access to resources
	/**
	 * Keeps unmatched raw values instead of failing; equal raw values compare equal.
	 */
	data class Other(         val raw: Int) : AppStandbyBucket() //unrecognized raw bucket value
}
