/*
 * Shows the family sharing group: a member list, a Google map with a pin for each member who
 * shares location, and an invite button, all driven by view model flows and the shared
 * FamilySharingRepo state. onCreateView inflates the binding and requests the map asynchronously,
 * and onViewCreated starts collectors bound to the view lifecycle. Each member list emission
 * rebuilds the adapter, redraws the markers, moves the camera and may show a one-time auto-sharing
 * popup. onResume asks the view model to sync the family and load the config, which feed those
 * flows. The map can become ready before or after members arrive, so both onMapReady and
 * updateFamilyListView call updateMap.
 */
package com.talvario.drivewell.features.familysharing.ui.details

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentFamilyManagementBinding
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingUiState
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.BrandingFeatures
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import com.talvario.sdk.util.Sp
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class FamilySharingDetailsFragment : Hilt_FamilySharingDetailsFragment(), OnMapReadyCallback,
    RecyclerViewClickListener {


    /**
     * Holds the binding only between onCreateView and onDestroyView, where it is set back to null
     * so the destroyed view is not retained.
     */
    private var _viewBinding: FragmentFamilyManagementBinding? = null
    /**
     * Throws if read before onCreateView has set the binding or after onDestroyView has cleared it.
     */
    private val viewBinding get() = _viewBinding!!

    /**
     * Found in the host activity's layout in onStart, because the app bar is not part of this
     * fragment's view.
     */
    var appBarLayout: AppBarLayout? = null
    /**
     * Set only when the branding feature is enabled. The same instance must be kept so onStop can
     * remove exactly what onStart added.
     */
    var offsetChangedListener: OnOffsetChangedListener? = null

    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes but not
     * removal of the fragment.
     */
    internal val familyViewModel: FamilySharingDetailsViewModel by viewModels()

    /**
     * Stays null until onMapReady. updateMap skips all drawing while it is null.
     */
    var mMap: GoogleMap? = null
    /**
     * Zoom used when all shown members resolve to exactly one distinct coordinate.
     */
    private val DEFAULT_SINGLE_POINT_ZOOM_LEVEL = 18
    /**
     * The preference defaults to true, so the auto-sharing popup is eligible until this key has
     * been written as false once.
     */
    private val FIRST_TIME_SHOWING_SCREEN_PREF_KEY = "FIRST_TIME_SHOWING_SCREEN_PREF_KEY"

    /**
     * Fills the inherited layout and title resource fields in onCreate, before onCreateView runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_family_management
        mTitleResId = R.string.family_title_your_family
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onPause() {
        // Logs the screen with false here, matching the true logged in onResume.
        analyticsLogger.logAnalytics(SCREEN, false)
        // Hides the spinner before pausing so it is not still showing when the screen returns.
        viewBinding.prgLoading.visibility = View.GONE
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(SCREEN, true)
        // Each resume requests a fresh sync and config load; the results arrive through the flows
        // collected in onViewCreated.
        familyViewModel.syncFamily(mActivity)
        familyViewModel.loadFamilyConfig(mActivity)
    }

    override fun onStart() {
        super.onStart()

        appBarLayout = mActivity.findViewById(R.id.ab_abl_appBarLayout)
        // Places the footer for a fully expanded bar (offset 0) before any scroll event arrives,
        // then follows later offsets through the listener.
        if (ConfigUtils.isBrandingFeatureEnabled(mActivity, BrandingFeatures.BRANDING)) {
            adjustFooterPosition(0)
            offsetChangedListener =
                OnOffsetChangedListener { _, verticalOffset -> adjustFooterPosition(verticalOffset) }
        }

        // Without branding the listener is null, so nothing is registered and the footer keeps its
        // layout margin.
        if (appBarLayout != null && offsetChangedListener != null)
            appBarLayout!!.addOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onStop() {
        super.onStop()

        if (appBarLayout != null && offsetChangedListener != null)
            appBarLayout!!.removeOnOffsetChangedListener(offsetChangedListener)
    }

    /**
     * Hides the button first, so it is shown only when the config is loaded and FamilyUtils allows
     * it. If mFSConfig is still null, the button stays hidden until the next list update.
     */
    private fun addInviteButton(members: List<MemberProfile>) {
        viewBinding.imgAddMember.visibility = View.GONE
        viewBinding.imgAddMember.setOnClickListener {
            mActivity.showFragment("FamilyInviteNewMembersFragment")
        }
        FamilySharingRepo.mFSConfig.value?.disableGroupControls?.let {
            if (FamilyUtils.isShowInviteButton(members, it)) {
                CLog.i(TAG, "Showing the InviteButton")
                viewBinding.imgAddMember.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Pixel padding for the bounds camera update. It stays 0 until the map container's first
     * layout, so an earlier multi-point update fits the bounds without padding.
     */
    var mVisualPadding = 0
    /**
     * Share of the container width used as padding: a 1080px wide container gives 216px.
     */
    var mVisualPaddingFraction = 0.2f

    /**
     * Bottom margin = verticalOffset + app bar measured height + 16dp dimension. For example, a
     * 168px bar and a 48px dimension give 216px at offset 0, and 116px once the bar has scrolled
     * to offset -100, so the button follows the bar as it collapses.
     */
    private fun adjustFooterPosition(verticalOffset: Int) {
        // Looks up the app bar again on each call instead of using the appBarLayout field.
        val appBarLayout = mActivity.findViewById<AppBarLayout>(R.id.ab_abl_appBarLayout)
        val appBarBottomY = appBarLayout.measuredHeight
        val footerLayoutParams =
            viewBinding.imgAddMember.layoutParams as RelativeLayout.LayoutParams
        footerLayoutParams.bottomMargin = verticalOffset + appBarBottomY +
                resources.getDimensionPixelSize(R.dimen.bottom_margin_16dp)
        viewBinding.imgAddMember.layoutParams = footerLayoutParams
    }

    private fun configUI() {
        // Recomputes the padding on every layout change, so rotation or a resize updates it before
        // the next camera move.
        viewBinding.frmFamilyMapContainer.addOnLayoutChangeListener(OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            mVisualPadding = (view.width * mVisualPaddingFraction).toInt()
        })
    }

    /**
     * Matches the clicked marker to a member by exact equality of latitude and longitude against
     * the repo's current profiles. If two members share a point, the first one in the list wins.
     * Returning true consumes the click so the map's default marker behaviour does not run;
     * returning false (no match) leaves it in place.
     */
    private fun getMarkerClickListener(): OnMarkerClickListener {
        return OnMarkerClickListener { marker: Marker ->
            val position = marker.position
            val profileList = FamilySharingRepo.mMemberProfile.value
            for (memberProfile in profileList) {
                val memberLatitude = memberProfile.lastLocation?.lat
                if (memberLatitude == position.latitude && memberProfile.lastLocation?.lon == position.longitude) {
                    familyViewModel.showLocationDialog(memberProfile, mActivity)
                    return@OnMarkerClickListener true
                }
            }
            false
        }
    }

    private fun handleFamilyDetailsInfo(familyDetailsResult: List<MemberProfile>) {
        // Reads the current user's short id from the cache; it is null if no profile is cached,
        // and then no member matches.
        val userId = DataCache.get().currentProfile.value?.shortUserId
        // An empty result changes nothing, so the previous list and markers stay on screen.
        if (familyDetailsResult.isNotEmpty()) {
            var currentMemberProfile: MemberProfile? = null
            // Keeps the last member whose user id matches. If none matches, null is passed on and
            // the popup is skipped.
            for (memberProfile in familyDetailsResult) {
                if (memberProfile.appUsersObj?.id == userId) currentMemberProfile =
                    memberProfile
            }
            updateFamilyListView(familyDetailsResult)
            showLocationAutoSharingPopup(currentMemberProfile)
        }
    }

    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            viewBinding.prgLoading.visibility = View.VISIBLE
        } else {
            viewBinding.prgLoading.visibility = View.GONE
        }
    }

    /**
     * Init needs no UI change. Errors show a long toast, and loading toggles the spinner.
     */
    private fun handleState(state: FamilySharingUiState) {
        when (state) {
            is FamilySharingUiState.Init -> {
            }

            is FamilySharingUiState.Error -> showToast(requireActivity(), state.message)
            is FamilySharingUiState.IsLoading -> handleLoading(state.isLoading)
        }
    }

    private fun moveCamera(cameraUpdate: CameraUpdate) {
        // moveCamera can throw RuntimeRemoteException before the map has loaded. The same update
        // is then replayed from the map-loaded callback. Callers must ensure mMap is non-null;
        // updateMap checks this.
        try {
            mMap!!.moveCamera(cameraUpdate)
        } catch (e: RuntimeRemoteException) {
            CLog.e(
                TAG,
                "Couldn't move the camera position probably because map is not loaded yet",
                e
            )
            mMap!!.setOnMapLoadedCallback {
                mMap!!.moveCamera(cameraUpdate)
            }
        }
    }

    private fun observeFamilyInfo() {
        // Collects only while the view is at least STARTED. Because it is launched in the view
        // lifecycle scope, the collector ends with the view, so no emission touches a cleared
        // binding.
        familyViewModel.mMemberProfileInfo.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach { handleFamilyDetailsInfo(it as List<MemberProfile>) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeLogStatement() {
        // repeatOnLifecycle restarts the collection each time the view reaches STARTED and cancels
        // it on stop. Null statements are skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                familyViewModel.logStatement.collect { logStatement ->
                    logStatement?.let {
                        analyticsLogger.logEvent(SCREEN, logStatement)
                    }
                }
            }
        }
    }

    private fun observeState() {
        familyViewModel.mState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { handleState(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Both collectors use the view lifecycle, so this must run after onCreateView has created the
     * view.
     */
    private fun observer() {
        observeState()
        observeFamilyInfo()
    }

    /**
     * Admins see the delete-group wording and other members the non-admin wording, decided from
     * the repo's current profile list.
     */
    private fun setLeaveGroupMenuItemTitle(item: MenuItem): MenuItem {
        return item.setTitle(
            if (FamilyUtils.isFamilyAdmin(
                    FamilySharingRepo.mMemberProfile.value
                )
            ) R.string.deleteGroupWrapUp else R.string.deleteGroupWrapUpNonAdmin
        )
    }

    private fun setMapView() {
        // The map is a child fragment declared in the layout. The !! throws if it is missing, and
        // getMapAsync later calls onMapReady on this fragment.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.frm_sup_mapFragment) as SupportMapFragment?

        mapFragment!!.getMapAsync(this)
    }

    /**
     * Shows the popup at most once per preference store: it needs a loaded config with the popup
     * enabled, the first-time flag still true, and a known current member.
     */
    private fun showLocationAutoSharingPopup(currentMemberProfile: MemberProfile?) {
        val familySharingConfig = FamilySharingRepo.mFSConfig.value
        if (familySharingConfig != null && familySharingConfig.enableAutoSharingPopupDialog == true && Sp.get(
                mActivity
            ).getBoolean(FIRST_TIME_SHOWING_SCREEN_PREF_KEY, true) && currentMemberProfile != null
        ) {
            // Clears the flag before checking sharing, so the chance is used up even when the
            // member already shares something and no dialog appears.
            Sp.get(mActivity).edit()
                .putBoolean(FIRST_TIME_SHOWING_SCREEN_PREF_KEY, false).apply()
            // The dialog opens only when the member shares neither trips nor location.
            if (!currentMemberProfile.userGroups.allowSharingTripData && !currentMemberProfile.userGroups.allowSharingLocationData) {
                launchSharingDialog()
            }
        }
    }

    private fun showToast(context: Context, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Builds a new adapter on each call, passing this fragment as the click and delete callback,
     * then refreshes the map and the invite button from the same list.
     */
    internal fun updateFamilyListView(familyDetailsList: List<MemberProfile>) {
        val familyListItems =
            familyViewModel.getUpdateFamilyListItems(familyDetailsList, mActivity)
        val adapter: RecyclerView.Adapter<*> = FamilySharingDetailsAdapter(
            familyListItems, familyDetailsList, mActivity,
            this
        )
        viewBinding.vgvFamilyMembers.adapter = adapter
        updateMap(familyDetailsList)
        addInviteButton(familyDetailsList)
    }

    /**
     * The HashSet keeps distinct coordinates for the bounds and the camera choice, while markers
     * are still added for every qualifying member. For example, three members with two at one
     * point give two distinct points, so the camera fits the bounds. Three at one point give one,
     * so it zooms to 18. None leaves the camera unchanged.
     */
    private fun updateMap(familyDetailsList: List<MemberProfile>) {
        val builder = LatLngBounds.Builder()
        val iterator = HashSet<LatLng>()
        if (familyDetailsList.isNotEmpty() && mMap != null) {
            // Removes every earlier marker first, so repeated updates do not stack duplicates.
            mMap!!.clear()
            familyDetailsList.forEachIndexed { index, memberProfile ->
                val lat = memberProfile.lastLocation?.lat
                val lng = memberProfile.lastLocation?.lon
                // A member gets a marker only if location sharing is allowed and both
                // coordinates are known and neither is exactly 0.0.
                if (lat != null && lng != null && lat != java.lang.Double.valueOf(0.0) && lng != java.lang.Double.valueOf(0.0) && memberProfile.userGroups?.allowSharingLocationData == true) {
                    val coordinates = LatLng(lat!!, lng!!)
                    if (!iterator.contains(coordinates)) {
                        iterator.add(coordinates)
                        builder.include(coordinates)
                    }
                    val markerOption = MarkerOptions().position(coordinates)
                        .title(FamilyUtils.getFamilyMemberNameForDisplay(memberProfile))
                    val marker = mMap?.addMarker(markerOption)
                    marker!!.position = coordinates
                    // The tag carries the profile. The image callback checks that it is still set
                    // before changing the icon.
                    marker.tag = memberProfile
                    val photoUrl = FamilyUtils.getFamilyMemberPhotourl(memberProfile)
                    if (photoUrl != "") {
                        val iconSizepx = resources.getDimensionPixelSize(R.dimen.icon_size_128dp)
                        // Loads the photo asynchronously at 128dp square. The marker keeps its
                        // default icon until the bitmap arrives and is turned into a pin by the
                        // view model.
                        Picasso.with(mActivity).load(photoUrl).placeholder(R.drawable.ic_launcher)
                            .resize(iconSizepx, iconSizepx).into(object : Target {
                                override fun onBitmapLoaded(
                                    bitmap: Bitmap,
                                    from: Picasso.LoadedFrom
                                ) {
                                    // Applies the icon only when canPerformFGProcess() passes. The
                                    // anchor (0.5, 1.0) sets the pin's bottom centre on the
                                    // coordinate.
                                    if (canPerformFGProcess()) {
                                        if (marker.tag != null) {
                                            val viewBitmap = familyViewModel.drawPin(bitmap, mActivity)
                                            marker.setIcon(
                                                BitmapDescriptorFactory.fromBitmap(
                                                    viewBitmap!!
                                                )
                                            )
                                            marker.setAnchor(0.5f, 1.0f)
                                        }
                                    }
                                }

                                // Both callbacks are empty, so on failure the marker simply keeps
                                // its default icon.
                                override fun onBitmapFailed(errorDrawable: Drawable?) {
                                }

                                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                            })
                    } else {
                        // The colour is chosen from the member's index in the full list, not from
                        // the number of markers drawn so far.
                        val color =
                            FamilyUtils.getIteratorColor(index, mActivity)
                        val abv = FamilyUtils.getMemberAbv(memberProfile)
                        val viewBitmap = familyViewModel.drawPin(abv, color, mActivity)
                        marker.setIcon(viewBitmap?.let { BitmapDescriptorFactory.fromBitmap(it) })
                        marker.setAnchor(0.5f, 1.0f)
                    }
                }
            }
            // One distinct point cannot form useful bounds, so that case uses a fixed zoom instead
            // of newLatLngBounds.
            if (iterator.size == 1) {
                val first = iterator.iterator().next()
                val cameraUpdate =
                    CameraUpdateFactory.newLatLngZoom(
                        first,
                        DEFAULT_SINGLE_POINT_ZOOM_LEVEL.toFloat()
                    )
                moveCamera(cameraUpdate)
            } else if (iterator.size > 1) {
                val cameraUpdate =
                    CameraUpdateFactory.newLatLngBounds(builder.build(), mVisualPadding)
                moveCamera(cameraUpdate)
            }
        }
    }

    /**
     * The sharing state is read with == true, so a null result is treated as not sharing and picks
     * the start-sharing texts, analytics and action.
     */
    override fun launchSharingDialog() {
        val profile = FamilyUtils.getCurrentFamilyMemberProfile(FamilySharingRepo.mMemberProfile.value)
        if (familyViewModel.isUserTripAndLocationSharingEnabled(profile) == true) {
            analyticsLogger.logCustomEvent(
                SCREEN,
                "popup_appear",
                AppAnalyticsScreenDw.FAMILY_STOP_SHARING,
                null
            )
        } else {
            analyticsLogger.logCustomEvent(
                SCREEN,
                "popup_appear",
                AppAnalyticsScreenDw.FAMILY_START_SHARING,
                null
            )
        }

        val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
        alertDialogBuilder.setTitle(
            if (familyViewModel.isUserTripAndLocationSharingEnabled(profile) == true) mActivity.getString(
                R.string.familyStopSharingDialogTitle
            ) else mActivity.getString(R.string.family_auto_share_enable_popup_title)
        )
        alertDialogBuilder.setMessage(
            if (familyViewModel.isUserTripAndLocationSharingEnabled(profile) == true) mActivity.getString(
                R.string.familyStopSharingDialogDescription
            ) else mActivity.getString(
                R.string.family_auto_share_enable_popup_description
            )
        )
        alertDialogBuilder.setNegativeButton(
            R.string.cancel,
            DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
            })
        alertDialogBuilder.setPositiveButton(
            if (familyViewModel.isUserTripAndLocationSharingEnabled(profile) == true) R.string.familyStopSharingButton else R.string.family_auto_share_enable_popup_positive_button,
            DialogInterface.OnClickListener { dialog, _ ->
                if (familyViewModel.isUserTripAndLocationSharingEnabled(profile) == true) {
                    analyticsLogger.logEvent(
                        AppAnalyticsScreenDefault.FAMILY,
                        AppAnalyticsScreenDw.STOPPED_SHARING
                    )
                } else {
                    analyticsLogger.logEvent(
                        AppAnalyticsScreenDefault.FAMILY,
                        AppAnalyticsScreenDw.STARTED_SHARING
                    )
                }
                // Toggles sharing by passing the negation of the current state. The network work
                // runs on IO, and the UI steps switch back to Main.
                CoroutineScope(Dispatchers.IO).launch {
                    profile?.let { member ->
                        familyViewModel.sharingProfile(
                            member, 0,
                            !familyViewModel.isUserTripAndLocationSharingEnabled(
                                profile
                            )!!
                        ).onCompletion {
                            // Dismisses the dialog even when the flow ends without emitting, for
                            // example on an error.
                            dialog?.dismiss()
                        }.collect { result ->
                            withContext(
                                Dispatchers.Main
                            ) {
                                dialog?.dismiss()
                                // Refreshes only on a "SUCCESS" result and while the view still
                                // exists, because the result can arrive after onDestroyView.
                                if (result == "SUCCESS" && _viewBinding != null) {
                                    updateFamilyListView(FamilySharingRepo.mMemberProfile.value)
                                }
                            }
                        }
                    }
                }
            })

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    override fun onBackPressed(): Boolean {
        // Returns false without delegating when no activity is attached.
        if (mActivity == null) {
            Log.w(
                TAG,
                "Found null mActivity in " + FamilySharingDetailsFragment::class.java.simpleName + ".onBackPressed"
            )
            return false
        }
        return super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears the menu first so the inflated items are not appended to an earlier set.
        menu.clear()
        inflater.inflate(R.menu.family_management, menu)
        val familySharingConfig =
            FamilySharingRepo.mFSConfig.value
        // Hides the delete/leave item when group controls are disabled. If the config has not
        // loaded yet, the item stays visible with the role-based title.
        if (familySharingConfig != null && familySharingConfig.disableGroupControls == true)
            menu.findItem(R.id.deleteGroupWrapUp).isVisible = false
        else setLeaveGroupMenuItemTitle(menu.findItem(R.id.deleteGroupWrapUp))
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentFamilyManagementBinding.inflate(
            layoutInflater, viewGroup, false
        )
        setMapView()
        return viewBinding.root
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Stores the map and sets up the marker click lookup. Members already in the repo are
        // drawn at once, because the list may have arrived before the map.
        mMap = googleMap
        mMap!!.setOnMarkerClickListener(getMarkerClickListener())
        mMap?.uiSettings?.isZoomControlsEnabled = false
        mMap?.uiSettings?.isCompassEnabled = false
        mMap?.uiSettings?.isMapToolbarEnabled = false
        mMap?.uiSettings?.isMyLocationButtonEnabled = false
        val familyDetails = FamilySharingRepo.mMemberProfile.value
        if (familyDetails.isNotEmpty()) {
            updateMap(familyDetails)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.deleteGroupWrapUp) {
            if (FamilySharingRepo.mMemberProfile.value.isNotEmpty()) {
                    // Always returns false below, so the selection is also passed on to any other
                    // handlers. An empty member list shows a failure toast instead.
                    familyViewModel.removeSelfProfile(mActivity, null)
            } else {
                showToast(requireActivity(), getString(R.string.family_delete_group_fail))
            }
        }
        return false
    }

    override fun onRecyclerViewItemClick(memberProfile: MemberProfile, position: Int) {
        val bundle = Bundle()
        // Sends the member's list position through a fragment result keyed "MEMBER_PROFILE" on the
        // parent manager before opening the profile screen, which must read that same key and
        // position.
        bundle.putInt("MEMBER_POSITION", position)
        getParentFragmentManager().setFragmentResult("MEMBER_PROFILE", bundle)
        mActivity.showFragment("FSMemberProfileFragment")
    }

    override fun onRecyclerViewItemDelete(memberProfile: MemberProfile, position: Int) {
        // Removal is by list position, so the position must match the list the adapter was built
        // from.
        familyViewModel.removeMember(mActivity, position)

    }

    override fun showfragment() {
        mActivity.showFragment("InviteDriversFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // configUI registers the layout listener here, before the first layout pass, so the
        // padding is ready for the first bounds update.
        observeLogStatement()
        configUI()
        observer()
    }

    companion object {
        const val TAG = "FamilySharingDetailsFragment"

        @JvmStatic
        fun newInstance(): FamilySharingDetailsFragment {
            val fragment = FamilySharingDetailsFragment()
            CLog.v(TAG, "FamilySharingDetailsFragment newInstance")
            return fragment
        }
    }

    /**
     * Screen identifier passed to every analytics call in this fragment.
     */
    internal val SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDefault.FAMILY
}
