/*
 * Shows one family member's trips and draws map thumbnails for them. The member position from the
 * arguments drives a request to FSDetailedViewModel, and the state and profile flows it exposes
 * are collected while the view is at least STARTED. Those flows switch the screen between a
 * privacy notice, an empty-trips notice and a RecyclerView of trips. A lite-mode MapView that is
 * never attached is sized to the screen; once it loads, a coroutine takes MapRequest items from
 * MapHandler.thumbnailRequests one at a time, draws each trip, snapshots it, caches the bitmap and
 * reports to the request's observer.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentFamilymemberTripsBinding
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.common.MapHandler
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingUiState
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The thumbnail loop is launched in this MainScope rather than in the view lifecycle scope, so it
 * is stopped through staticMapJob in onDestroyView.
 */
class FSMemberTripsFragment : Hilt_FSMemberTripsFragment(), ClickListener,
    CoroutineScope by MainScope() {

    companion object {
        const val TAG = "FSMemberTripsFragment"

        @JvmStatic
        fun newInstance(): FSMemberTripsFragment {
            val fragment = FSMemberTripsFragment()
            CLog.v(TAG, "FSMemberTripsFragment newInstance")
            return fragment
        }

    }

    private var _viewBinding: FragmentFamilymemberTripsBinding? = null
    /**
     * Valid only between onCreateView and the point where _viewBinding is cleared; any other
     * access throws.
     */
    private val viewBinding get() = _viewBinding!!

    private val familyviewmodel: FSDetailedViewModel by viewModels()
    /**
     * Read from the MEMBER_POSITION argument; while null, no data is requested or observed.
     */
    var mPosition: Int? = null

    lateinit var mMapView: MapView

    /**
     * Assigned only after the hidden map has finished loading; the thumbnail loop draws only while
     * it is non-null.
     */
    var mHiddenMapForStatic: GoogleMap? = null

    var staticMapJob: Job? = null

    /**
     * Pairs a drive with the observer that receives either its snapshot bitmap or an error.
     */
    data class MapRequest(val driveObj: DriveObj, val observer: MapObserver<Bitmap>)

    /**
     * Pixel margin kept around the waypoint bounds when the camera frames a trip.
     */
    val STATIC_MAP_PADDING_PX = 30

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_familymember_trips
        arguments?.let {
            // When arguments exist but lack the key, getInt yields 0, so member 0 is used.
            mPosition = it.getInt("MEMBER_POSITION")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentFamilymemberTripsBinding.inflate(inflater, container, false)

        mPosition?.let {
            // Results come back through the flows that onViewCreated starts collecting.
            familyviewmodel.getFSMemberDriveDetailed(it)
        }
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Cancelling the job stops it from taking more requests from the shared channel after the
        // view is gone.
        staticMapJob?.cancel()
        staticMapJob = null
        mHiddenMapForStatic = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mPosition != null) {
            // Both collectors are tied to viewLifecycleOwner, so they must start here rather than
            // in onCreate.
            observer()
        }
        // create a real map view to snapshot
        mMapView = MapView(mActivity, GoogleMapOptions()
            .apply {
                compassEnabled(false)
                mapToolbarEnabled(false)
                liteMode(true)
            }
        )
        // MapView requires onCreate to be forwarded before getMapAsync can deliver a map.
        mMapView.onCreate(savedInstanceState)
        mMapView.getMapAsync { map ->
            // the map view is never attached, so measure and lay it out at screen width
            val width: Int
            // API 30 and above read the current window bounds; older versions fall back to the
            // display metrics. Either way the width is the full window width in pixels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = mActivity.windowManager.currentWindowMetrics
                width = windowMetrics.bounds.width()
            } else {
                val displayMetrics = DisplayMetrics()
                mActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                width = displayMetrics.widthPixels
            }
            val height = resources
                .getDimensionPixelSize(R.dimen.fs_map_static_snapshot_height)

            // Exact measure specs give the unattached view a real size, which newLatLngBounds and
            // snapshot need in order to work.
            mMapView.measure(
                View.MeasureSpec
                    .makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec
                    .makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            mMapView.layout(0, 0, width, height)

            // The loop starts only once the tiles have loaded, so thumbnail requests stay in
            // MapHandler.thumbnailRequests until then.
            map.setOnMapLoadedCallback {
                mHiddenMapForStatic = map
                staticMapJob = startMapThumbnailCoroutine().apply {
                    invokeOnCompletion {
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mActivity.setDisplayHomeAsUpEnabled(true)
        if (mPosition == null) {
            // Without a member position this screen has nothing to show, so it hands back to the
            // details screen.
            mActivity.showFragment("FamilySharingDetailsFragment")
        }
    }

    private fun observer() {
        observeState()
        observeFamilyDetailedInfo()
    }

    private fun handleFamilyDetailsInfo(profileFamily: MemberProfile?) {
        // driveLinks.results is used only to test for emptiness in the when below.
        val memberName = profileFamily?.driveLinks?.results
        val isMemberEnabled = profileFamily?.userGroups?.allowSharingTripData
        var tripsList = profileFamily?.driveObj

        // If the effective date is already in the past, only trips starting strictly after it are
        // kept; a trip starting exactly at that instant is dropped. If the date is still in the
        // future, or missing or empty, the list stays unfiltered.
        if (ConfigUtils.shouldFilterDataBasedOnEffectiveDate(mActivity)) {
            val effectiveDateString = profileFamily?.appUsersObj?.effectiveDate
            if (!effectiveDateString.isNullOrEmpty()) {
                val simpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                val effectiveDate = simpleDateFormat.parse(effectiveDateString)
                val currentTime = Date().time
                if (currentTime >= effectiveDate!!.time) {
                    tripsList = profileFamily!!.driveObj.filter {
                        it.start.ts.time > effectiveDate.time
                    }
                }
            }
        }

        viewBinding.apply {
            // The order matters. Only an explicit false sharing flag shows the privacy notice. A
            // null flag or null results falls through to the list branch.
            when {
                isMemberEnabled == false -> {
                    txtNoDataNotice.text = mActivity.getString(R.string.family_member_privacy_enabled)
                    tripPlaceholder.visibility = View.GONE
                    frmNoDataNoticeContainer.visibility = View.VISIBLE
                    tripList.visibility = View.GONE
                }
                memberName != null && memberName.isEmpty() -> {
                    val name = FamilyUtils.getFamilyMemberNameForDisplay(profileFamily)
                    // The is_direct_live flag chooses between a generic fallback text and a
                    // message naming the member.
                    txtNoDataNotice.text = if (!mActivity.resources.getBoolean(R.bool.is_direct_live)) {
                        mActivity.resources.getString(R.string.google_fallback_name)
                    } else {
                        mActivity.resources.getString(R.string.trip_noshow_confirm_delay, name)
                    }
                    tripPlaceholder.visibility = View.VISIBLE
                    frmNoDataNoticeContainer.visibility = View.VISIBLE
                    tripList.visibility = View.GONE
                }
                else -> {
                    tripList.visibility = View.VISIBLE
                    frmNoDataNoticeContainer.visibility = View.GONE
                    // A null trip list leaves the RecyclerView's previous adapter in place.
                    tripsList?.let { setFamilyTripListView(it) }
                }
            }
        }
    }

    private fun handleState(state: FamilySharingUiState) {
        when (state) {
            is FamilySharingUiState.IsLoading -> handleLoading(state.isLoading)
            is FamilySharingUiState.Init -> {
            }
            is FamilySharingUiState.Error -> showToast(requireActivity(), state.message)
        }
    }

    private fun handleLoading(loading: Boolean) {
        if (loading) {
            viewBinding.tripListLoading.visibility = View.VISIBLE
        } else {
            viewBinding.tripListLoading.visibility = View.GONE
        }
    }

    private fun observeFamilyDetailedInfo() {
        val familyMemberTripsFlow = familyviewmodel.mMemberProfileDetails

        // Collection pauses below STARTED and restarts on return, so each restart delivers the
        // latest profile again and rebuilds the list.
        familyMemberTripsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { familyMember -> handleFamilyDetailsInfo(familyMember) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeState() {
        familyviewmodel.mState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state -> handleState(state) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setFamilyTripListView(tripList: List<DriveObj>) {
        // Each emission builds a new adapter, with the view model's vehicle info and this fragment
        // as the click listener.
        val vehicleInfoHashMap = familyviewmodel.getVehicleInfo(mActivity)
        viewBinding.tripList.layoutManager = LinearLayoutManager(mActivity)
        viewBinding.tripList.adapter =
            FSMemberTripsAdapter(tripList, mActivity, vehicleInfoHashMap, this)
    }

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun onRecyclerViewItemClick(driveObj: List<DriveObj>, pos: Int, ) {
        val bundle = Bundle()
        // The member position is added only when known. ADAPTER_POSITION tells the map screen
        // which trip was tapped.
        mPosition?.let { bundle.putInt("MEMBER_POSITION", mPosition!!) }
        bundle.putInt("ADAPTER_POSITION", pos)
        mActivity.showFragment("FSMemberMapFragment", bundle)
    }

    /**
     * Requests are handled strictly one after another: each iteration blocks on stage2 until the
     * snapshot callback answers, because the single hidden map can hold only one trip at a time.
     */
    private fun startMapThumbnailCoroutine(): Job = launch(Dispatchers.Default) {
        while (true) {
            val request: MapRequest = MapHandler.thumbnailRequests.receive()
            val driveObj = request.driveObj
            val observer = request.observer
            try {
                val driveId = driveObj.id
                val startLatLng = LatLng(driveObj.start.lat, driveObj.start.lon)
                val endLatLng = LatLng(driveObj.end.lat, driveObj.end.lon)
                val waypoints = driveObj.waypoints
                val llbb = LatLngBounds.Builder()
                val po = PolylineOptions()
                po.color(mActivity.resources.getColor(2131099687, mActivity.theme))
                po.width(2f)
                // A null waypoint list throws here. An empty one makes LatLngBounds.Builder.build
                // throw. In both cases the outer catch reports the error to the observer and the
                // loop continues. The start and end markers are not included in the bounds.
                for (waypoint in waypoints!!) {
                    llbb.include(LatLng(waypoint.lat, waypoint.lon))
                    po.add(LatLng(waypoint.lat, waypoint.lon))
                }
                val bounds = llbb.build()

                // A rendezvous channel that carries the result of the main-thread callbacks back
                // to this background loop.
                val stage2: Channel<Boolean> = Channel()

                // GoogleMap may only be touched on the main thread.
                withContext(Dispatchers.Main) {
                    if (mHiddenMapForStatic != null) {
                        // Removes the previous trip's markers and polyline before drawing this
                        // one.
                        mHiddenMapForStatic!!.clear()
                        var mo = MarkerOptions()
                        mo.position(startLatLng)
                        mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.static_start_thumb))
                        mHiddenMapForStatic!!.addMarker(mo)
                        mo = MarkerOptions()
                        mo.position(endLatLng)
                        mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.static_end_thumb))
                        mHiddenMapForStatic!!.addMarker(mo)
                        mHiddenMapForStatic!!.addPolyline(po)
                        mHiddenMapForStatic!!.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                bounds,
                                STATIC_MAP_PADDING_PX
                            )
                        )
                        // The snapshot is taken only after the map has redrawn for the new camera.
                        // The callback is cleared first so that later loads do not snapshot again.
                        mHiddenMapForStatic!!.setOnMapLoadedCallback {
                            mHiddenMapForStatic?.setOnMapLoadedCallback(null)
                            // snapshot returns Unit, so the elvis branch runs only when
                            // mHiddenMapForStatic has become null in the meantime.
                            mHiddenMapForStatic?.snapshot { bitmap ->
                                try {
                                    if (bitmap == null) {
                                        val ex = Throwable("Failed to obtain snapshot driveid: $driveId")
                                        observer.onError(ex)
                                    } else {
                                        // The bitmap is cached under the drive id before the
                                        // observer is notified.
                                        MapHandler.mCache.put(driveId, bitmap)
                                        observer.onResponse(bitmap)
                                    }
                                    stage2.trySendBlocking(true)
                                } catch (ex: Throwable) {
                                    // Closing with the exception makes stage2.receive rethrow it
                                    // in the loop, where the outer catch reports it.
                                    stage2.close(ex)
                                }
                            } ?: try {
                                val ex = Throwable("Map not ready: failed to obtain snapshot for: drive id:$driveId")
                                observer.onError(ex)
                                stage2.trySendBlocking(false)
                            } catch (ex: Throwable) {
                                stage2.close(ex)
                            }
                        }
                    }
                }

                // Suspends until the callback sends a result or closes the channel.
                stage2.receive()
            } catch (e: Throwable) {
                // Failures are delivered on the main thread, like successful snapshots, and the
                // loop moves on to the next request.
                withContext(Dispatchers.Main) {
                    observer.onError(e)
                }
            }
        }
    }

}
