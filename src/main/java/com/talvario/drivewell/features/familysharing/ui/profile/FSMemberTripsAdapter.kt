/*
 * Binds a family member's trips into RecyclerView cards. For each trip it looks up the start and
 * end places on an IO coroutine and writes the place text back on the main thread. It fills in the
 * vehicle name, start time, duration and distance, and shows a cached map thumbnail or queues a
 * request for one. It also chooses which rating bar, status text and label icon to show. The
 * adapter is itself a MainScope, used only to send thumbnail requests; geocoding runs in separate
 * IO scopes whose jobs each holder keeps, so a rebind cancels its earlier lookup. Map views are
 * tagged with the trip id, so late thumbnail results only reach a view that still shows that trip.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.databinding.FamilyTripContainerBinding
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.common.getFromLocationAwait
import com.talvario.drivewell.features.familysharing.ui.common.MapHandler
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.TripUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.UserTransportationMode

import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * profileDriveObj is indexed by adapter position, and vehicleInfo maps a vehicle id, as a Long, to
 * the display name.
 */
class FSMemberTripsAdapter(
    val profileDriveObj: List<DriveObj>,
    val mActivity: DwApp,
    val vehicleInfo: HashMap<Long, String>,
    val listener: ClickListener
) :
    RecyclerView.Adapter<FSMemberTripsAdapter.MemberViewHolder>(), CoroutineScope by MainScope() {

    inner class MemberViewHolder(val binding: FamilyTripContainerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The lookup launched by the latest bind of this holder; the next bind cancels it before
         * starting its own.
         */
        var geocodeJob: Job? = null
        /**
         * Captured from the freshly inflated layout before any bind changes them, so a recycled
         * holder can be reset after displayTranspotationLabel turned its text dark gray for an
         * earlier trip.
         */
        val defaultStartTimeColors = binding.driveStartTimeTextView.textColors
        val defaultDistanceColors = binding.driveDistanceForDurationTextView.textColors
    }

    /**
     * Stays null until geocoderEnable runs and Geocoder.isPresent() is true; it is passed as is to
     * getFromLocationAwait.
     */
    var mCoder: Geocoder? = null

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val driveObj = profileDriveObj[position]
        // Written by the coroutine below; they stay null if an IOException is thrown, which makes
        // the card show the unavailable text.
        var startlocLabel: List<Address>? = null
        var endlocLabel: List<Address>? = null
        val transportationMode = FamilyUtils.getEffectiveLabel(driveObj)
        // Reverse-geocode start and end off the main thread, then show the result on the main thread
        holder.geocodeJob?.cancel()
        // Launched in a new IO scope rather than the adapter's MainScope, so this job is not a
        // child of the adapter's scope.
        holder.geocodeJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                startlocLabel =
                    getFromLocationAwait(mCoder, driveObj.start.lat, driveObj.start.lon)
                endlocLabel = getFromLocationAwait(mCoder, driveObj.end.lat, driveObj.end.lon)
            } catch (e: IOException) {
                CLog.e("FSMemberTripsAdapter", "getFromLocation timeout exception = " + e.message)
            }
            withContext(Dispatchers.Main) {
                holder.binding.driveLocationTextView.visibility = VISIBLE

                // Both ends must resolve: if the start lookup returns an empty list, the
                // unavailable text is shown even when the end resolved.
                val details = if (startlocLabel.isNullOrEmpty() || endlocLabel.isNullOrEmpty()) {
                    mActivity.resources.getString(R.string.unavailable)
                } else {

                    FamilyUtils.getFormatLocation(
                        startlocLabel!!,
                        endlocLabel!!,
                        mActivity,
                        transportationMode
                    )

                }

                holder.binding.driveLocationTextView.text = details
            }
        }

        // The vehicle row is hidden when vehicleInfo is empty or has no entry for this trip's
        // vehicle.
        val strVehicleName = getVehicleName(driveObj)
        if (strVehicleName != null) {
            holder.binding.driveVehicleName.visibility = VISIBLE
            holder.binding.driveVehicleName.text = strVehicleName
        } else {
            holder.binding.driveVehicleName.visibility = GONE
        }

        // The start timestamp is formatted in the time zone derived from the trip's own utcOffset.
        holder.binding.driveStartTimeTextView.text = FamilyUtils.getFormatDateTime(
            driveObj.start.ts,
            FamilyUtils.getTimeZomeFromOffset(driveObj.utcOffset),
            mActivity, transportationMode
        )

        val formattedDuration =
            FamilyUtils.formatDuration(FamilyUtils.getDurationMillis(driveObj), mActivity)

        // Untagged trips show distance and duration through a string parsed as HTML; tagged trips
        // show only the duration, as plain text.
        if (!driveObj.tagDrive) {
            val formattedDriveDistance =
                FamilyUtils.formatDistance(driveObj.distanceMapmatchedKm, mActivity)

            holder.binding.driveDistanceForDurationTextView.text = HtmlCompat.fromHtml(
                java.lang.String.format(
                    mActivity.getString(R.string.fs_trips_duration_distance),
                    formattedDriveDistance,
                    formattedDuration
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else {
            holder.binding.driveDistanceForDurationTextView.text = java.lang.String.format(
                mActivity.getString(R.string.driver_no_distraction_mode_trips_duration),
                formattedDuration
            )
        }

        // On a cache hit the bitmap is set at once. On a miss the image is cleared first, so a
        // recycled view does not keep the previous trip's map while the request is pending.
        val bitmap = displayMap(driveObj)
        // The tag is set before either path, because the callbacks in displayMapDetails compare
        // against it.
        holder.binding.map.tag = driveObj.id
        if (bitmap != null) {
            holder.binding.map.setImageBitmap(bitmap)
        } else {
            holder.binding.map.setImageDrawable(null)
            displayMapDetails(driveObj, holder.binding)
        }

        // 0 means no status message. Only DRIVER trips can get one, and USER_LABEL is checked
        // first. For example, a driver trip with stopReason "user_label" gets manual_stop whatever
        // its rating. An untagged driver trip with starRating -1 gets no_score.
        var strID = 0

        if (transportationMode == UserTransportationMode.DRIVER) {
            if (driveObj.stopReason.equals("USER_LABEL", ignoreCase = true)) {
                strID = R.string.manual_stop
            } else if (!driveObj.tagDrive && driveObj.starRating < 0) {
                strID = R.string.no_score
            }
        }
        showHideRatingBar(strID, transportationMode, driveObj, holder.binding)

        // When labelling is on, both text colors are restored to their defaults before the label
        // logic may darken them again.
        val shouldEnableTripLabelling = ConfigUtils.shouldEnableTripLabelling(mActivity)
        if (shouldEnableTripLabelling) {
            holder.binding.driveLabelImageView.visibility = VISIBLE
            holder.binding.driveStartTimeTextView.setTextColor(holder.defaultStartTimeColors)
            holder.binding.driveDistanceForDurationTextView.setTextColor(holder.defaultDistanceColors)
            displayTranspotationLabel(transportationMode, driveObj, holder.binding)
        } else {
            holder.binding.driveLabelImageView.visibility = GONE
        }

        holder.binding.tripLayout.setOnClickListener {
            // The position is captured at bind time, and the whole list is passed with it.
            listener.onRecyclerViewItemClick(profileDriveObj, position)
        }
    }

    override fun getItemCount(): Int {
        return profileDriveObj.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding = FamilyTripContainerBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        // Runs for every holder created, so mCoder is replaced each time a new holder is inflated.
        geocoderEnable()
        return MemberViewHolder(binding)
    }

    private fun displayMap(driveObj: DriveObj): Bitmap? {
        // The nullable cast returns null when the id is not cached; a cached value of another type
        // would throw ClassCastException.
        return MapHandler.mCache[driveObj.id] as Bitmap?
    }

    private fun displayMapDetails(driveObj: DriveObj, binding: FamilyTripContainerBinding) {
        // send may suspend until the channel accepts the request, so it runs in a coroutine on the
        // adapter's scope rather than inline.
        launch {
            MapHandler.thumbnailRequests.send(FSMemberTripsFragment.MapRequest(driveObj, object : MapObserver<Bitmap> {
                override fun onResponse(t: Bitmap) {
                    // If the view was rebound to another trip, its tag no longer matches and the
                    // result is dropped.
                    if (binding.map.tag == driveObj.id) binding.map.setImageBitmap(t)
                }

                override fun onError(e: Throwable) {
                    if (binding.map.tag == driveObj.id) binding.map.setImageResource(R.drawable.failed_to_load_map)
                }
            }))
        }
    }

    private fun displayTranspotationLabel(
        transportationMode: UserTransportationMode,
        driveObj: DriveObj,
        binding: FamilyTripContainerBinding
    ) {
        // Tagged trips always get the edit icon. Other trips get an icon chosen from the mode and
        // from whether the trip can be labelled.
        if (driveObj.tagDrive) {
            binding.driveLabelImageView.setImageResource(R.drawable.edit_drive)
        } else {
            val imageResId = FamilyUtils.getImageResId(
                transportationMode,
                mActivity,
                FamilyUtils.canLabelTrip(driveObj, mActivity)
            )
            binding.driveLabelImageView.setImageResource(imageResId)
        }
        // Untagged DRIVER and DRIVER_NO_DISTRACTION trips keep the colors set in onBindViewHolder.
        // Every other case gets dark gray start-time and distance text.
        if ((UserTransportationMode.DRIVER == transportationMode
                    || UserTransportationMode.DRIVER_NO_DISTRACTION == transportationMode)
            && !driveObj.tagDrive
        ) {
            return
        } else {
            binding.driveStartTimeTextView.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.color_dark_gray
                )
            )
            binding.driveDistanceForDurationTextView.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.color_dark_gray
                )
            )
        }
    }


    /**
     * Uses the device locale, so place names come back in the current language.
     */
    private fun geocoderEnable() {
        if (Geocoder.isPresent()) {
            mCoder = Geocoder(mActivity, Locale.getDefault())
        }
    }

    private fun getVehicleName(driveObj: DriveObj): String? {
        // An empty map yields null, which hides the vehicle row.
        if (vehicleInfo.size > 0) {
            val vehicleId = driveObj.vehicleId
            // vehicleId is converted with toLong because the map is keyed by Long.
            return vehicleInfo[vehicleId.toLong()]
        }
        return null
    }

    private fun showHideRatingBar(
        id: Int,
        transportationMode: UserTransportationMode,
        driveObj: DriveObj,
        binding: FamilyTripContainerBinding
    ) {

        // This only hides the container; nothing in this method makes it visible again.
        if (ConfigUtils.shouldHideRatingBar(mActivity)) {
            binding.ratingBarContainer.visibility = GONE
        }

        // Reset first so a recycled card does not keep the icon; only the untagged branch with no
        // status message can show it again.
        binding.lowBatteryIcon.visibility = GONE
        // A status message replaces all three rating bars.
        if (id != 0) {
            binding.driveRatingBar.visibility = GONE
            binding.driveRatingBarLow.visibility = GONE
            binding.driveRatingBarMedium.visibility = GONE
            binding.driveStatusTextView.text = mActivity.getString(id)
            binding.driveStatusTextView.visibility = VISIBLE
        } else {
            // Tagged trips with no status message show neither a bar nor a status text.
            if (driveObj.tagDrive) {
                binding.driveRatingBar.visibility = GONE
                binding.driveRatingBarLow.visibility = GONE
                binding.driveRatingBarMedium.visibility = GONE
                binding.driveStatusTextView.visibility = GONE
            } else {
                binding.driveStatusTextView.visibility = GONE
                // Non-driving modes show a text instead of a bar; the config decides whether it is
                // the variant without a score.
                if (TripUtils.isTransportationLabelNonDriving(transportationMode)) {
                    binding.driveRatingBar.visibility = GONE
                    binding.driveRatingBarLow.visibility = GONE
                    binding.driveRatingBarMedium.visibility = GONE
                    binding.driveStatusTextView.text =
                        if (ConfigUtils.shouldHideScoreText(mActivity)) {
                            mActivity.getString(R.string.non_driving_without_score)
                        } else {
                            mActivity.getString(R.string.non_driving)
                        }
                    binding.driveStatusTextView.visibility = VISIBLE
                } else {
                    var starRating: Float
                    // DRIVER_NO_DISTRACTION trips are rated by passengerStarRating, and every
                    // other driving mode by starRating.
                    if (UserTransportationMode.DRIVER_NO_DISTRACTION == transportationMode) {
                        starRating = driveObj.passengerStarRating
                    } else {
                        starRating = driveObj.starRating
                    }
                    // Exactly one bar is shown. A rating at or below RATING_LOW uses the low bar;
                    // above that, up to RATING_MEDIUM, the medium bar; anything higher, the main
                    // bar.
                    if (starRating <= DwApp.RATING_LOW) {
                        binding.driveRatingBar.visibility = GONE
                        binding.driveRatingBarLow.visibility = VISIBLE
                        binding.driveRatingBarLow.rating = starRating
                        binding.driveRatingBarMedium.visibility = GONE
                        binding.driveStatusTextView.visibility = GONE
                    } else if (starRating <= DwApp.RATING_MEDIUM) {
                        binding.driveRatingBar.visibility = GONE
                        binding.driveRatingBarLow.visibility = GONE
                        binding.driveRatingBarMedium.rating = starRating
                        binding.driveRatingBarMedium.visibility = VISIBLE
                        binding.driveStatusTextView.visibility = GONE
                    } else {
                        binding.driveRatingBar.visibility = VISIBLE
                        binding.driveRatingBarLow.visibility = GONE
                        binding.driveRatingBar.rating = starRating
                        binding.driveRatingBarMedium.visibility = GONE
                        binding.driveStatusTextView.visibility = GONE
                    }
                }

                // The battery icon is shown only for untagged trips that have no status message.
                if (driveObj.stopReason.equals("LOW_BATTERY", ignoreCase = true)) {
                    binding.lowBatteryIcon.visibility = VISIBLE
                } else {
                    binding.lowBatteryIcon.visibility = GONE
                }
            }
        }
    }
}
