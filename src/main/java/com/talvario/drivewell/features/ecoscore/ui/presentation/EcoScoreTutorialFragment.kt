/*
 * Shows a dimmed dialog anchored to the bottom of the screen, with a title, description and image
 * looked up from marketing-material keys. newInstance stores the three keys in the fragment's
 * arguments. onCreateView inflates the binding and styles the dialog window, and onStart stretches
 * it to full width. onViewCreated resolves the keys through MarketingMaterialsManager and fills
 * the views. The binding exists only from onCreateView until onDestroy.
 */
package com.talvario.drivewell.features.ecoscore.ui.presentation

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.util.resolveText
import com.talvario.drivewell.databinding.FragmentEcoScoreTutorialBinding
import com.squareup.picasso.Picasso

/** Dialog showing an eco score tutorial's title, description and image. */
class EcoScoreTutorialFragment : DialogFragment() {

  /**
   * Assigned in onViewCreated, so getStringFromMarketingMaterial must not run before that.
   */
  private lateinit var marketingMaterialsManager: MarketingMaterialsManager

  /**
   * Nullable backing field; the binding getter throws if read before onCreateView or after
   * onDestroy.
   */
  private var _binding: FragmentEcoScoreTutorialBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = FragmentEcoScoreTutorialBinding.inflate(inflater, container, false)

    // Each window call is skipped silently when the dialog or its window is null.
    dialog?.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    dialog?.window?.setBackgroundDrawableResource(R.drawable.bottom_sheet_fragment_bg)
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    _binding = null
  }

  private val binding
    get() = _binding!!

  override fun onStart() {
    super.onStart()
    val displayRectangle = Rect()
    val window = activity?.window

    window?.decorView?.getWindowVisibleDisplayFrame(displayRectangle)

    // Writing the attributes back applies full width, content height and half-strength dimming,
    // which uses the FLAG_DIM_BEHIND set in onCreateView.
    dialog?.window?.attributes?.apply {
      width = WindowManager.LayoutParams.MATCH_PARENT
      height = WindowManager.LayoutParams.WRAP_CONTENT
      dimAmount = 0.5f
      dialog?.window?.attributes = this
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    marketingMaterialsManager = MarketingMaterialsManager.get(requireContext())
    val title = arguments?.getString("title")
    val desc = arguments?.getString("desc")
    val imageUrlKey = arguments?.getString("imageUrl")
    // A missing key or an unresolved material leaves imageUrl null, so Picasso has no URL and the
    // placeholder is shown.
    val materials = marketingMaterialsManager.resolve(imageUrlKey)
    val imageUrl = materials?.url

    with(binding) {
      // A missing argument leaves the layout's own text unchanged.
      title?.let { ecoScoreTutorialsTitle.text = getStringFromMarketingMaterial(it) }
      desc?.let { ecoScoreTutorialsDesc.text = getStringFromMarketingMaterial(it) }
      Picasso.with(requireContext())
        .load(imageUrl)
        .apply { placeholder(R.drawable.placeholder) }
        .into(ecoScoreTutorialsIcon)
    }
  }

  private fun getStringFromMarketingMaterial(resId: String): String =
    marketingMaterialsManager.resolveText(resId)

  companion object {
    /**
     * @param title a marketing materials resId
     * @param desc a marketing materials resId
     * @param imageUrl a marketing materials resId
     */
    @JvmStatic
    fun newInstance(title: String, desc: String, imageUrl: String): DialogFragment =
      EcoScoreTutorialFragment().apply {
        // These keys must match the ones onViewCreated reads.
        val bundle =
          Bundle().apply {
            putString("title", title)
            putString("desc", desc)
            putString("imageUrl", imageUrl)
          }
        arguments = bundle
      }
  }
}
