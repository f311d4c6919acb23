/*
 * Holds one driving score result with per-category values, cumulative totals, distance and trip
 * counts, on top of AppServerResponseV2. Properties without SerializedName are matched by their
 * own names. Two lazy maps index the non-null category scores by ScoreHistory.Handle so callers
 * can look scores up by category. Each lazy map is built once on first read, so later changes to
 * the fields do not show up in it.
 */
package com.talvario.drivewell.types.groups

import com.talvario.drivewell.types.ResultSegment
import com.talvario.drivewell.types.ScoreHistory
import com.talvario.drivewell.types.v2.AppServerResponseV2
import com.talvario.sdk.util.GsonHelper
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Date

class Score : AppServerResponseV2(), SerializableToJSON {
    var userId: Int? = null

	@JvmField
	var date: Date? = null

	@JvmField
	var overall: Double? = null

	var distraction: Double? = null

	var speeding: Double? = null

	var brake: Double? = null

	var accel: Double? = null

	var turn: Double? = null

	var timeofday: Double? = null

	var roads: Double? = null

	var smoothness: Double? = null

	var distance: Double? = null

	@JvmField
	var km: Double? = null

	@JvmField
	@SerializedName("cumulative_overall")
	var cumulativeOverall: Double? = null

	@JvmField
	@SerializedName("cumulative_distraction")
	var cumulativeDistraction: Double? = null

	@JvmField
	@SerializedName("cumulative_speeding")
	var cumulativeSpeeding: Double? = null

	@JvmField
	@SerializedName("cumulative_brake")
	var cumulativeBrake: Double? = null

	@JvmField
	@SerializedName("cumulative_accel")
	var cumulativeAccel: Double? = null

	@JvmField
	@SerializedName("cumulative_turn")
	var cumulativeTurn: Double? = null

	@JvmField
	@SerializedName("cumulative_km")
	var cumulativeKm: Double? = null

	@JvmField
	@SerializedName("cumulative_trips")
	var cumulativeTrips: Int? = null

	var totalDistanceMiles: Double? = null

	var coverage: Double? = null

	var night: Double? = null

	@JvmField
	var trips: Int? = null

	/**
	 * The delegate is marked Java-transient, which Gson skips by default, so the map is never
	 * written to JSON.
	 */
	@delegate:Transient
	val dataMap: HashMap<ScoreHistory.Handle, Double> by lazy {
		// Only non-null categories get an entry. For example, brake 80.0 with turn null gives
		// BRAKING=80.0 and no CORNERING key. The km, night, coverage, totalDistanceMiles and trips
		// fields are never added.
		HashMap<ScoreHistory.Handle, Double>().apply {
			brake?.let { put(ScoreHistory.Handle.BRAKING, it.toDouble()) }
			accel?.let { put(ScoreHistory.Handle.ACCELERATION, it.toDouble()) }
			turn?.let { put(ScoreHistory.Handle.CORNERING, it.toDouble()) }
			distraction?.let { put(ScoreHistory.Handle.DISTRACTION, it.toDouble()) }
			speeding?.let { put(ScoreHistory.Handle.SPEEDING, it.toDouble()) }
			overall?.let { put(ScoreHistory.Handle.OVERALL, it.toDouble()) }
			distance?.let { put(ScoreHistory.Handle.DISTANCE, it.toDouble()) }
			smoothness?.let { put(ScoreHistory.Handle.SMOOTHNESS, it.toDouble()) }
			timeofday?.let { put(ScoreHistory.Handle.TIME_OF_DAY, it.toDouble()) }
			roads?.let { put(ScoreHistory.Handle.ROADS, it.toDouble()) }
		}
	}

	@delegate:Transient
	val cumulativeDataMap: HashMap<ScoreHistory.Handle, Double> by lazy {
		// This map holds at most six entries. cumulativeKm and cumulativeTrips are not mapped, so
		// no DISTANCE key appears here.
		HashMap<ScoreHistory.Handle, Double>().apply {
			cumulativeAccel?.let { put(ScoreHistory.Handle.ACCELERATION, it.toDouble()) }
			cumulativeBrake?.let { put(ScoreHistory.Handle.BRAKING, it.toDouble()) }
			cumulativeSpeeding?.let { put(ScoreHistory.Handle.SPEEDING, it.toDouble()) }
			cumulativeTurn?.let { put(ScoreHistory.Handle.CORNERING, it.toDouble()) }
			cumulativeDistraction?.let { put(ScoreHistory.Handle.DISTRACTION, it.toDouble()) }
			cumulativeOverall?.let { put(ScoreHistory.Handle.OVERALL, it.toDouble()) }
		}
	}
	override val serializableType: Type
		get() = SERIALIZABLE_TYPE
	override val resultSegmentType: Type
		get() = RESULT_SEGMENT_TYPE

	/**
	 * The explicit Score class tells Gson to write this type's fields along with the ones it
	 * inherits.
	 */
	override fun toJSONString(): String {
		return GsonHelper.getGson().toJson(this, Score::class.java)
	}

	companion object {
		@JvmField
		var SERIALIZABLE_TYPE: Type = object : TypeToken<Score?>() {}.type

		@JvmField
		var RESULT_SEGMENT_TYPE: Type = object : TypeToken<ResultSegment<Score?>?>() {}.type
	}
}
