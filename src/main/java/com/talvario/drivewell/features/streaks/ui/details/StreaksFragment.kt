/*
 * Shows the streaks screen as a Hilt fragment that inflates a view binding, collects two
 * view-model flows while its view is started, and fills either a vertical list or an empty
 * message. onViewCreated attaches the state and streak observers and then asks the view model for
 * streaks. State updates toggle a progress bar or show a long toast. Streak updates are filtered
 * and ordered by the app configuration before display. The binding exists only between
 * onCreateView and onDestroyView. Analytics for the screen are logged with true on resume and
 * false on pause.
 */
package com.talvario.drivewell.features.streaks.ui.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentStreaksBinding
import com.talvario.drivewell.features.streaks.data.model.Streaks
import com.talvario.drivewell.features.streaks.ui.common.StreaksUtils
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class StreaksFragment : Hilt_StreaksFragment() {
    /**
     * Screen key passed to the analytics logger, paired with true in onResume and false in
     * onPause.
     */
    private val SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDefault.STREAKS

    companion object {
        const val TAG = "StreaksFragment"

        @JvmStatic
        fun newInstance(): StreaksFragment {
            return StreaksFragment()
        }
    }

    private var _viewBinding : FragmentStreaksBinding? = null
    private val mViewModel : StreaksViewModel by viewModels()
    /**
     * Sets the base fragment's layout and title resource fields when the fragment is constructed.
     */
    init {
        mLayoutResId = R.layout.fragment_streaks
        mTitleResId = R.string.streaks_title
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(SCREEN, true)
        mActivity.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Throws if read before onCreateView or after onDestroyView, so view work must stay inside the
     * view lifecycle.
     */
    private val viewBinding get() = _viewBinding!!

    private fun handleLoading(isLoading : Boolean){
        if(isLoading)
            viewBinding.loadingProgressBar.visibility = VISIBLE
        else
            viewBinding.loadingProgressBar.visibility = GONE

    }

    /**
     * Init needs no UI change, and IsLoading maps its flag straight onto the progress bar's
     * visibility.
     */
    private fun handleState(state : StreaksViewModel.StreaksUiState){

        when(state){
            is StreaksViewModel.StreaksUiState.IsLoading -> {handleLoading(state.isLoading)}
            is StreaksViewModel.StreaksUiState.Init -> {}
            is StreaksViewModel.StreaksUiState.Error -> { showToast(requireActivity(), state.message)}
        }
    }

    private fun observeState(){
        // Collection pauses while the view is below STARTED and is cancelled with the view
        // lifecycle scope, so handleState only runs while the binding is set.
        mViewModel.mState
            .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
            .onEach { state ->
                handleState(state)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeStreaks(){
        mViewModel.mStreaksDetails.flowWithLifecycle(
            lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
            .onEach { streaks ->
                onStreaksFetched(streaks)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observer(){
        observeState()
        observeStreaks()
    }

    /**
     * A null value leaves the current list or empty text as it is.
     */
    private fun onStreaksFetched(streaks: Streaks?) {
        if (streaks != null) {
            val streakSummaryList = streaks.streaks;
            val streaksConfigurations = ConfigUtils.getConfiguredStreaks(mActivity);
            val filteredAndOrderedStreakSummaryList = StreaksUtils.INSTANCE.filterAndOrderStreaks(
                streaksConfigurations, streakSummaryList
            );
            // Only a best trip count above zero counts. For example, two streaks with best counts
            // 0 and 3 show the list, while all zeros or an empty filtered list show the empty
            // text.
            val isAnyStreakIsEnabled: Boolean = filteredAndOrderedStreakSummaryList.any {
                it.best.tripCount > 0
            }
            if (isAnyStreakIsEnabled) {

                // A new adapter and layout manager are built on each emission, replacing whatever
                // list was shown before.
                val adapter = StreaksRecyclerAdapter(
                    filteredAndOrderedStreakSummaryList,
                    mActivity,
                    false,
                    mActivity.isMilesPreferred()
                )
                val context = mActivity.applicationContext

                val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                viewBinding.streaksList.layoutManager = layoutManager
                viewBinding.streaksList.adapter = adapter
                // The empty text and the list are always given opposite visibilities, so only one
                // of them shows.
                viewBinding.txtEmpty.visibility = GONE
                viewBinding.streaksList.visibility = VISIBLE

            } else {
                viewBinding.txtEmpty.visibility = VISIBLE
                viewBinding.txtEmpty.text = mActivity.resources.getString(R.string.streaks_empty_text)
                viewBinding.streaksList.visibility = GONE
            }
        }
    }

    private fun showToast(context : Context, msg : String){
        Toast.makeText(context,msg, Toast.LENGTH_LONG).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToParent because the returned root is added to the container by
        // the fragment manager, not here.
        _viewBinding = FragmentStreaksBinding.inflate(inflater,container,false)
        return viewBinding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy until it is
        // recreated.
        _viewBinding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the load once per view, with the observers attached once per view; they collect
        // while the view is started and are cancelled when it is destroyed.
        observer()
        mViewModel.getStreaksWithCache()
    }
}
