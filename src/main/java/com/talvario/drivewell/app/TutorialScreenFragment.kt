/*
 * Builds one tutorial page at runtime from the TutorialScreen passed in the fragment arguments.
 * newInstance stores the screen, onCreate reads it back, and onCreateView turns each TutorialView
 * into a widget through createView. Top-section views are chained downward inside topContentLayout
 * and bottom-section views upward inside bottomContentLayout, each placement done by cloning,
 * editing and reapplying a ConstraintSet. A LIVE_MAP entry sets mapView, which the lifecycle
 * overrides then forward their calls to. Analytics, button actions and the current-screen update
 * are passed to the host TutorialActivity.
 */
package com.talvario.drivewell.app

import com.talvario.drivewell.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.adapters.TutorialListAdapter
import com.talvario.drivewell.common.util.VersionUtils
import com.talvario.drivewell.features.hardbrakingalert.data.local.HardBrakeDataStoreManager
import com.talvario.drivewell.types.TutorialScreen
import com.talvario.drivewell.types.TutorialTextAlignment
import com.talvario.drivewell.types.TutorialView
import com.talvario.drivewell.types.TutorialViewActionType
import com.talvario.drivewell.types.TutorialViewType
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.CurrentLocationUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.TutorialUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.maps.MapView
import com.squareup.picasso.Picasso
import kotlinx.coroutines.launch

class TutorialScreenFragment : Fragment() {

    /**
     * Assigned only by createLiveMap while the page is built, so it stays null on screens without
     * a LIVE_MAP entry and every map call is skipped.
     */
    private var mapView: MapView? = null
    /**
     * Read only by stopLocationUpdates, together with locationCallback.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    /**
     * The three layouts are bound in onCreateView; the section builders must not run before that.
     */
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var topContentLayout: ConstraintLayout
    private lateinit var bottomContentLayout: ConstraintLayout
    /**
     * Set in onCreate from the fragment arguments; if the argument is absent it stays
     * uninitialised and the first read throws, so instances must come from newInstance.
     */
    internal lateinit var tutorialScreen: TutorialScreen

    /**
     * Pins the view's bottom edge to the anchor's bottom edge. Cloning first copies the
     * constraints already on the layout, so applyTo keeps earlier placements and only adds this
     * connection.
     */
    private fun alignBottom(viewId: Int, anchorViewId: Int, layout: ConstraintLayout) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        // Falls back to a zero margin when the fragment has no context.
        val marginBottom =
            context?.resources?.getDimensionPixelSize(R.dimen.action_field_margin) ?: 0

        constraintSet.connect(
            viewId,
            ConstraintSet.BOTTOM,
            anchorViewId,
            ConstraintSet.BOTTOM,
            marginBottom
        )
        constraintSet.applyTo(layout)
    }

    /**
     * Pins the view's top edge to the anchor's top edge; this places the first view of the top
     * section.
     */
    private fun alignTop(viewId: Int, anchorViewId: Int, layout: ConstraintLayout) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        val marginTop =
            context?.resources?.getDimensionPixelSize(R.dimen.action_field_margin) ?: 0

        constraintSet.connect(
            viewId,
            ConstraintSet.TOP,
            anchorViewId,
            ConstraintSet.TOP,
            marginTop
        )
        constraintSet.applyTo(layout)
    }

    /**
     * Puts the view's bottom edge above the anchor's top edge, which stacks bottom-section views
     * upward.
     */
    private fun anchorAbove(viewId: Int, anchorViewId: Int, layout: ConstraintLayout) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        val marginBottom =
            context?.resources?.getDimensionPixelSize(R.dimen.action_field_margin) ?: 0

        constraintSet.connect(
            viewId,
            ConstraintSet.BOTTOM,
            anchorViewId,
            ConstraintSet.TOP,
            marginBottom
        )
        constraintSet.applyTo(layout)
    }

    /**
     * Puts the view's top edge below the anchor's bottom edge, which stacks top-section views
     * downward.
     */
    private fun anchorBelow(viewId: Int, anchorViewId: Int, layout: ConstraintLayout) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        val marginTop =
            context?.resources?.getDimensionPixelSize(R.dimen.action_field_margin) ?: 0

        constraintSet.connect(
            viewId,
            ConstraintSet.TOP,
            anchorViewId,
            ConstraintSet.BOTTOM,
            marginTop
        )
        constraintSet.applyTo(layout)
    }

    /**
     * Ties start and end to the parent layout, so MATCH_CONSTRAINT widths span the layout and a
     * horizontal bias can slide the view between the two edges. The caller applies the set.
     */
    private fun connectEdge(
        view: View,
        constraintSet: ConstraintSet,
        layout: ConstraintLayout
    ) {
        constraintSet.connect(
            view.id,
            ConstraintSet.START,
            layout.id,
            ConstraintSet.START
        )

        constraintSet.connect(
            view.id,
            ConstraintSet.END,
            layout.id,
            ConstraintSet.END
        )
    }

    /**
     * The style comes from the type: PRIMARY_BUTTON gets AccentButton and every other type gets
     * SecondaryButton.
     */
    private fun createButton(view: TutorialView, layout: ConstraintLayout): Button =
        Button(
            context,
            null,
            0,
            if (view.type() == TutorialViewType.PRIMARY_BUTTON)
                R.style.AccentButton
            else
                R.style.SecondaryButton
        ).apply {
            id = View.generateViewId()
            text = TutorialUtils.textFromServerContent(context, view.value())
            // The button must be a child before the clone, or the constraints set on its id would
            // not reach it.
            layout.addView(this)

            val constraintSet = ConstraintSet()
            constraintSet.clone(layout)

            connectEdge(this, constraintSet, layout)

            constraintSet.getConstraint(id).layout.mWidth = ConstraintSet.MATCH_CONSTRAINT
            // The height is fixed at button_min_height pixels rather than wrapping the text.
            constraintSet.getConstraint(id).layout.mHeight = resources.getDimensionPixelSize(R.dimen.button_min_height)

            constraintSet.applyTo(layout)

            // The click only reaches onActionEvent when the host activity is a TutorialActivity;
            // otherwise it does nothing.
            setOnClickListener {
                (activity as? TutorialActivity)?.onActionEvent(view.action)
            }
        }

    /**
     * Creates a placeholder with a fresh id that is not added to any layout.
     */
    private fun createEmptyView(): View =
        View(context).apply {
            id = View.generateViewId()
        }

    private fun createImage(view: TutorialView, layout: ConstraintLayout): ImageView =
        ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            )
            layout.addView(this)

            val constraintSet = ConstraintSet()
            constraintSet.clone(layout)

            connectEdge(this, constraintSet, layout)

            // 0.90 is used when the style has no widthPercent.
            val widthPercent = view.style?.widthPercent ?: DEFAULT_IMAGE_WIDTH_PERCENT
            constraintSet.getConstraint(id).layout.widthPercent = widthPercent.toFloat()
            val aspectRatio = view.style?.aspectRatio

            if (aspectRatio != null) {
                // The ratio is passed as a string, so an aspect ratio of 1.5 becomes "1.5".
                constraintSet.getConstraint(id).layout.dimensionRatio =
                    aspectRatio.toDouble().toString()
            } else {
                // Without a ratio the height wraps the loaded picture.
                adjustViewBounds = true
                constraintSet.getConstraint(id).layout.mHeight = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }

            val alignment = view.style?.alignment
            if (alignment != null) {
                // With both edges tied to the parent, a bias of 0 holds the image at the start
                // edge, 1 at the end edge and 0.5 centres it.
                val bias = when (alignment) {
                    TutorialTextAlignment.LEFT -> 0.0f
                    TutorialTextAlignment.CENTER -> 0.5f
                    TutorialTextAlignment.RIGHT -> 1.0f
                }
                constraintSet.getConstraint(id).layout.horizontalBias = bias
            }

            constraintSet.applyTo(layout)

            // Picasso only loads a non-empty value, so an image with no URL stays blank but keeps
            // its constraints.
            if (!view.value().isNullOrEmpty()) {
                Picasso.with(context).load(view.value()).into(this)
            }

            // The ImageView.ScaleType is FIT_CENTER by default; let the view bounds follow the scaled image.
            adjustViewBounds = true
        }

    /**
     * Returns null when the fragment has no context; createView then uses an empty view.
     */
    private fun createList(view: TutorialView, layout: ConstraintLayout): RecyclerView? {
        val ctx = context ?: return null // Return null if the context is null
        return RecyclerView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            )
            layout.addView(this)

            val constraintSet = ConstraintSet()
            constraintSet.clone(layout)

            connectEdge(this, constraintSet, layout)

            constraintSet.getConstraint(id).layout.mWidth = ConstraintSet.MATCH_CONSTRAINT
            constraintSet.getConstraint(id).layout.mHeight = ConstraintSet.WRAP_CONTENT

            constraintSet.applyTo(layout)

            this.layoutManager = LinearLayoutManager(context)
            // The adapter gets the view type, so one RecyclerView setup serves bullet, ordered and
            // image lists.
            this.adapter = TutorialListAdapter(view.type(), view.listValue())
        }
    }

    /**
     * Inflates the map panel without attaching it, sets constraint params, then adds it by hand so
     * the ConstraintSet can place it.
     */
    private fun createLiveMap(view: TutorialView, layout: ConstraintLayout): View =
        LayoutInflater.from(context).inflate(R.layout.view_maps_panel, layout, false)
            .apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                )
                layout.addView(this)

                val constraintSet = ConstraintSet()
                constraintSet.clone(layout)

                connectEdge(this, constraintSet, layout)

                val widthPercent = view.style?.widthPercent ?: DEFAULT_IMAGE_WIDTH_PERCENT
                constraintSet.getConstraint(id).layout.widthPercent =
                    widthPercent.toFloat()

                // Without a style ratio the map uses 1.77, passed as the string "1.77".
                val aspectRatio = view.style?.aspectRatio ?: DEFAULT_MAP_ASPECT_RATIO
                constraintSet.getConstraint(id).layout.dimensionRatio = aspectRatio.toString()

                constraintSet.applyTo(layout)

                // The MapView inside the panel is kept so onCreateView and the lifecycle overrides
                // can forward calls to it.
                mapView = findViewById(R.id.maps_panel)
            }

    /**
     * Builds a row of dots when a context and a progressIndicator are present, and otherwise an
     * empty placeholder.
     */
    private fun createProgressIndicator(view: TutorialView, layout: ConstraintLayout): View {
        val progressIndicator = view.tutorialValue?.progressIndicator
        if (context != null && progressIndicator != null) {
            return LinearLayout(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                layout.addView(this)

                val constraintSet = ConstraintSet()
                constraintSet.clone(layout)

                connectEdge(this, constraintSet, layout)

                constraintSet.getConstraint(id).layout.mWidth = ConstraintSet.WRAP_CONTENT
                constraintSet.applyTo(layout)

                orientation = LinearLayout.HORIZONTAL
                // Dots are numbered from 1, and only the dot equal to current is drawn on. For
                // total 3 and current 2 the row is off, on, off. A current outside 1..total leaves
                // every dot off, and a total below 1 gives an empty row.
                for (i in 1..progressIndicator.total) {
                    val image = ImageView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            marginStart = context.resources.getDimensionPixelSize(R.dimen.progress_indicator_margin)
                            marginEnd = context.resources.getDimensionPixelSize(R.dimen.progress_indicator_margin)
                        }
                    }

                    if (i == progressIndicator.current) {
                        image.setImageResource(R.drawable.ic_indicator_on)
                    } else {
                        image.setImageResource(R.drawable.ic_indicator_off)
                    }

                    addView(image)
                }
            }
        }
        return createEmptyView()
    }

    /**
     * A null value is shown as empty text. The width spans both edges and the height wraps the
     * text.
     */
    private fun createTextView(value: String?, layout: ConstraintLayout): TextView {
        val textView = TextView(context).apply {
            id = View.generateViewId()
            TutorialUtils.setValue(this, value.orEmpty())
            layout.addView(this)
        }

        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)

        connectEdge(textView, constraintSet, layout)

        constraintSet.getConstraint(textView.id).layout.mWidth = ConstraintSet.MATCH_CONSTRAINT
        constraintSet.getConstraint(textView.id).layout.mHeight = ConstraintSet.WRAP_CONTENT
        constraintSet.applyTo(layout)

        return textView
    }

    /**
     * Maps each TutorialViewType to a builder. Every branch returns a view with an id, which
     * showTopContent and showBottomContent need for chaining.
     */
    private fun createView(view: TutorialView, layout: ConstraintLayout): View =
        when (view.type()) {
            TutorialViewType.TITLE,
            TutorialViewType.SUBTITLE,
            TutorialViewType.BODY,
            TutorialViewType.TEXT ->
                createTextView(view.value(), layout).apply {
                    // Text styling is applied after the view is added and constrained.
                    TutorialUtils.style(this, view)
                }

            TutorialViewType.IMAGE ->
                createImage(view, layout)

            TutorialViewType.PRIMARY_BUTTON, TutorialViewType.SECONDARY_BUTTON ->
                createButton(view, layout)

            TutorialViewType.BULLET_LIST, TutorialViewType.ORDERED_LIST, TutorialViewType.IMAGE_LIST ->
                // Fall back to an empty view when the list can't be created
                createList(view, layout) ?: createEmptyView()

            TutorialViewType.LIVE_MAP ->
                createLiveMap(view, layout)

            TutorialViewType.PAGE_PROGRESS_INDICATOR ->
                createProgressIndicator(view, layout)

            TutorialViewType.UNKNOWN ->
                createEmptyView()
        }.apply {
            // Horizontal margins are added to every built view here, after its constraints are
            // already applied.
            setMargins(view, this)
        }

    internal fun logScreenActionAnalytics(actionId: String) {
        (activity as? TutorialActivity)?.logActionAnalytics(actionId)
    }

    private fun logScreenAnalytics(appear: Boolean) {
        (activity as? TutorialActivity)?.logScreenAnalytics(appear)
    }

    /**
     * Only ENABLE_HARD_BRAKE_ALERT has an effect, and it is skipped when isTutorialTriggerFromMore
     * is true.
     */
    private fun logScreenViewAction() {
        tutorialScreen.screenAction?.let {
            when (it) {
                // Update PHONE HARDBRAKE AUDIO ALERT FLAG TO TRUE
                TutorialViewActionType.ENABLE_HARD_BRAKE_ALERT -> {
                    val activity = activity as? TutorialActivity
                    if (activity != null && !activity.isTutorialTriggerFromMore) {
                        // A null config list does nothing. Each config whose alertId equals the
                        // hard_brake_audio_alert_id string starts its own coroutine, so two
                        // matching entries would write the preference twice.
                        val audioAlertConfig      = ConfigUtils.isAudioAlertsEnabled(requireContext())
                        if (audioAlertConfig != null) {
                            for (config in audioAlertConfig) {
                                if (config.alertId == resources.getString(R.string.hard_brake_audio_alert_id)) {

                                    val hbStoreManager = context?.let {
                                        HardBrakeDataStoreManager.get(it)
                                    }

                                    // The write and the analytics log run on lifecycleScope, so
                                    // they are cancelled if the fragment is destroyed first. The
                                    // analytics id is only logged after the preference update
                                    // returns.
                                    lifecycleScope.launch {
                                        if (hbStoreManager == null) return@launch
                                        hbStoreManager.updateHardBrakeUserPreference(true)

                                        // refactor: Is this Analytics need to fire?
                                        tutorialScreen.screenActionAnalyticsId?.let { analyticsId ->
                                            logScreenActionAnalytics(analyticsId)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * IMAGE views are left out; all other built views get action_field_margin_horizontal at both
     * start and end.
     */
    private fun setMargins(view: TutorialView, view1: View) {
        if (view.type() == TutorialViewType.IMAGE)
            return

        (view1.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            val ctx = view1.context
            it.marginStart = ctx.resources.getDimensionPixelSize(R.dimen.action_field_margin_horizontal)
            it.marginEnd = ctx.resources.getDimensionPixelSize(R.dimen.action_field_margin_horizontal)
            view1.layoutParams = it
        }
    }

    /**
     * Does nothing unless createLiveMap set mapView. Once the map is ready it hides the zoom,
     * my-location and compass controls.
     */
    private fun setupMapView() {
        mapView?.getMapAsync { googleMap ->
            googleMap.uiSettings.isZoomControlsEnabled = false
            googleMap.uiSettings.isMyLocationButtonEnabled = false
            googleMap.uiSettings.isCompassEnabled = false
            // add current location marker
            DataCache.get().currentProfile.observe(viewLifecycleOwner) { profile ->
                context?.let {
                    CurrentLocationUtils.get(it)
                        .setupMapViewWithCurrentLocation(
                            googleMap,
                            false,
                            profile
                        )
                }
            }
        }
    }

    private fun showBottomContent() {
        // The list is walked in reverse. For A, B, C, the view C is aligned to the bottom edge, B
        // sits above C and A above B, so A, B, C still read top to bottom.
        var anchorViewId = bottomContentLayout.id
        // Bottom views are stacked upwards from the bottom edge
        tutorialScreen.bottomSectionViews?.asReversed()?.forEach {
            val view = createView(it, bottomContentLayout)
            if (anchorViewId == bottomContentLayout.id) {
                alignBottom(view.id, bottomContentLayout.id, bottomContentLayout)
            } else {
                anchorAbove(view.id, anchorViewId, bottomContentLayout)
            }
            anchorViewId = view.id
        }
    }

    private fun showTopContent() {
        // The first view is aligned to the top edge and each later view is placed below the one
        // before it. For A, B, C, A is at the top, B below A and C below B.
        var anchorViewId = topContentLayout.id
        tutorialScreen.topSectionViews?.forEach {
            val view = createView(it, topContentLayout)
            if (anchorViewId == topContentLayout.id) {
                alignTop(view.id, topContentLayout.id, topContentLayout)
            } else {
                anchorBelow(view.id, anchorViewId, topContentLayout)
            }
            anchorViewId = view.id
        }
    }

    /**
     * Removes updates only when both the client and the callback are set; otherwise it returns
     * null.
     */
    private fun stopLocationUpdates() =
        if (locationCallback != null && fusedLocationProviderClient != null ){
            fusedLocationProviderClient?.removeLocationUpdates(locationCallback!!)
        } else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getParcelable(String) is deprecated from Android 13 on
        val screen = if (VersionUtils.isAtLeastTiramisu()) {
            arguments?.getParcelable(ARG_TUTORIAL_SCREEN, TutorialScreen::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(ARG_TUTORIAL_SCREEN) as? TutorialScreen
        }

        // Only assign the screen if it's not null
        screen?.let { tutorialScreen = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tutorial_screen, container, false)
        rootLayout = view.findViewById(R.id.root)
        topContentLayout = view.findViewById(R.id.top_content)
        bottomContentLayout = view.findViewById(R.id.bottom_content)

        // Building the sections must come before mapView.onCreate, because mapView is only
        // assigned while a LIVE_MAP view is created. MapView.onCreate must also run before
        // setupMapView asks for the map.
        showTopContent()
        showBottomContent()

        mapView?.onCreate(savedInstanceState)
        setupMapView()

        // Runs on every view creation, so recreating the view repeats the screen action.
        logScreenViewAction()
        return view
    }

    override fun onDestroyView() {
        // The MapView is released with the view hierarchy and the field is cleared, so a rebuilt
        // view can assign a new one.
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        mapView?.onDestroy()
        super.onDestroy()
        stopLocationUpdates()
    }

    override fun onLowMemory() {
        mapView?.onLowMemory()
        super.onLowMemory()
    }

    /**
     * Pause and resume are forwarded to the MapView and logged as screen disappear and appear
     * events.
     */
    override fun onPause() {
        mapView?.onPause()
        super.onPause()
        logScreenAnalytics(false)
    }

    override fun onResume() {
        mapView?.onResume()
        super.onResume()
        logScreenAnalytics(true)
    }

    override fun onStart() {
        super.onStart()
        activity?.let {
            it.findViewById<ConstraintLayout>(R.id.tutorial_content)?.apply {
                // The background of the activity's tutorial_content container comes from the
                // screen's colour. When parseColor returns null, the daystrom colour resource is
                // used instead.
                val color = TutorialUtils.parseColor(tutorialScreen.backgroundColor)
                if (color != null) {
                    setBackgroundColor(color)
                } else {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.daystrom))
                }
            }
        }

        (activity as TutorialActivity).currentScreen = (activity as TutorialActivity).getScreen(tag as String)
    }

    companion object {
        private const val TAG = "TutorialScreenFragment"
        private const val DEFAULT_ZOOM = 15
        /**
         * Used as the width fraction for both images and maps when the style gives none.
         */
        private const val DEFAULT_IMAGE_WIDTH_PERCENT = 0.90
        private const val DEFAULT_MAP_ASPECT_RATIO = 1.77
        private const val ARG_TUTORIAL_SCREEN = "tutorial_screen"

        /**
         * Puts the screen in the arguments bundle under ARG_TUTORIAL_SCREEN; onCreate reads it
         * back from there.
         */
        fun newInstance(screen: TutorialScreen): TutorialScreenFragment {
            val fragment = TutorialScreenFragment()
            fragment.arguments = bundleOf(ARG_TUTORIAL_SCREEN to screen)
            return fragment
        }
    }
}
