/*
 * Shows the FAQ category list and opens the matching content when an entry is tapped.
 * onViewCreated takes titles, handles and icon URLs from a remote-config JSON array when that
 * feature is on and the value is non-empty. Otherwise it uses bundled resource arrays with icon
 * resources. It builds one FaqItem per title, with a handle that may carry a group-id suffix and a
 * "_TW" suffix. The parallel arrays mTitles, mHandles and iconUrls share indexes, and a tap
 * resolves the item's handle through mMarketing.
 */
package com.talvario.drivewell.features.faq.ui

import android.content.res.TypedArray
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvario.drivewell.R
import com.talvario.drivewell.app.ContactUsByEmailFragment
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.databinding.FragmentFaqBinding
import com.talvario.drivewell.features.faq.data.model.FaqItem
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.FeedbackSource
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FAQFragment : Hilt_FAQFragment() {

    companion object {
        const val TAG = "FAQFragment"

        const val TITLE_KEY = "title"
        const val HANDLE_KEY = "handle"
        const val ICON_URL_KEY = "icon_url"

    @JvmStatic
    fun newInstance(): DwFragment {
        val fragment =  FAQFragment()
        CLog.v(TAG, "FAQFragment newInstance")
        return fragment
    }
    }

    private lateinit var mTitles: Array<String>
    private lateinit var mHandles: Array<String>
    private var mIcons: TypedArray? = null
    /**
     * Assigned only on the dynamic-config path, so each read is guarded by hasDynamicTitles;
     * reading it on the resource path would throw for an uninitialized lateinit.
     */
    private lateinit var iconUrls: Array<String>
    private lateinit var mData: ArrayList<FaqItem>
    private var mAdapter: FaqAdapter? = null

    private var _viewBinding: FragmentFaqBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span the !! throws.
     */
    private val viewBinding
        get() = _viewBinding!!

    private val SCREEN: AppAnalyticsScreenDw = AppAnalyticsScreenDw.CMT_FAQ

    init {
        mTitleResId = R.string.faqs
    }

    override fun onPause() {
        super.onPause()
        logScreenDisappear()
    }

    override fun onResume() {
        super.onResume()
        logScreenAppear()
    }

    /**
     * Copies title, handle and icon_url from the first index entries of faqs into the arrays at
     * the same positions, with an empty string for any missing key. The arrays must already hold
     * at least index slots; onViewCreated sizes all three to faqs.size() and passes that size.
     */
    private fun addFaqCategoriesToArrays(faqs: JsonArray, index: Int) {
        var faq: JsonObject

        for(i in 0 until index ){
            faq = Gson().fromJson(faqs[i], JsonObject::class.java)
            mTitles[i] = if (faq.has(TITLE_KEY)) {
                faq[TITLE_KEY].asString
            } else {
                ""
            }
            mHandles[i] = if (faq.has(HANDLE_KEY)) {
                faq[HANDLE_KEY].asString
            } else {
                ""
            }
            iconUrls[i] = if (faq.has(ICON_URL_KEY)) {
                faq[ICON_URL_KEY].asString
            } else {
                ""
            }
        }
    }

    /**
     * A null config answer counts as off, so group-specific handles are tried only when the check
     * returns true.
     */
    private fun showFaqBasedOnGroupId(): Boolean{
        return ConfigUtils.isConfigEnabled(
            requireActivity(),
            requireActivity().resources.getString(R.string.config_checker_faq_group_test), R.bool.config_checker_faq_group_test_default) ?: false
    }

    override fun getScreenAnalyticsName(): AppAnalyticsScreen {
        return SCREEN
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        _viewBinding = FragmentFaqBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mModel = mActivity.model
        // When this resource flag is true, the contact-us row is shown and its button opens the
        // email form tagged FeedbackSource.HELP.
        val browsableUrls = requireActivity().resources.getBoolean(R.bool.browsable_faq_url_categories_enabled)
        if(browsableUrls){
            viewBinding.contactUs.root.visibility = View.VISIBLE
            viewBinding.contactUs.emailUsButton.setOnClickListener {
                mActivity.showFragment("ContactUsByEmailFragment", ContactUsByEmailFragment.newInstance(FeedbackSource.HELP))
            }

        }
        var dynamicFaqs = ConfigUtils.getConfigValue(requireActivity().getString(R.string.config_dynamic_FAQs), "")
        var useDynamicFaqs = ConfigUtils.isConfigEnabled(requireContext(), requireActivity().resources.getString(R.string.config_use_dynamic_faqs), R.bool.config_use_dynamic_faqs_default)
        // Dynamic entries are used only when the config string is non-empty and the use flag is
        // exactly true; a null flag counts as off.
        val hasDynamicTitles: Boolean = !dynamicFaqs.isNullOrEmpty() && useDynamicFaqs == true
        if (hasDynamicTitles && !dynamicFaqs.isNullOrEmpty()) {

            val faqs: JsonArray = Gson().fromJson(dynamicFaqs, JsonArray::class.java)

            mTitles = Array(faqs.size()) { "" }
            mHandles = Array(faqs.size()) { "" }
            iconUrls = Array(faqs.size()) { "" }
            addFaqCategoriesToArrays(faqs, faqs.size())
        } else {
            // The list length follows faq_titles, so faq_handles and faq_icons need at least as
            // many entries or the indexing below fails.
            mTitles = resources.getStringArray(R.array.faq_titles)
            mHandles = resources.getStringArray(R.array.faq_handles)
            mIcons = resources.obtainTypedArray(R.array.faq_icons)
        }

        val length = mTitles.size
        mData = ArrayList(length)
        var item: FaqItem

        val model = mModel
        val tw = model?.accountManager?.isTwScoring == true


        if(!showFaqBasedOnGroupId()){
            for (i in 0 until length) {
                // Dynamic entries get -1 as icon resource; resource entries take the id from
                // faq_icons, or -1 when that entry is not a resource.
                val groupIdIconRef = if(!hasDynamicTitles) mIcons?.getResourceId(i, -1) else -1
                val handle = if(tw) mHandles[i] + "_TW" else mHandles[i]
                val groupIdIconUrl = if(hasDynamicTitles)  {
                    iconUrls[i]
                } else {
                    null
                }
                item = FaqItem(mTitles[i], groupIdIconRef, handle, groupIdIconUrl)
                mData.add(item)
            }
        }  else {
            for (i in 0 until length) {
                // The group id comes from the cached current profile; with no profile or no group
                // id the plain handle is used.
                val profile = DataCache.get().currentProfile.value
                val groupId: String? = profile?.groupId

                val groupIdIconRef = if(!hasDynamicTitles) mIcons?.getResourceId(i, -1) else -1
                val groupIdIconUrl = if(hasDynamicTitles) iconUrls[i] else null


                // For example, handle "faq1" with group id "abc" becomes "faq1_ABC", or
                // "faq1_ABC_TW" when isTwScoring is set.
                var newHandle = when (groupId != null){
                    true -> {
                        val tmp =  mHandles[i] + "_" + groupId.uppercase()
                        if (tw){
                            tmp + "_TW"
                        } else {
                            tmp
                        }
                    }
                    false -> null
                }

                // The group-specific handle is kept only if mMarketing resolves it. Otherwise the
                // plain handle is used, still with "_TW" when isTwScoring is set, so "faq1_ABC_TW"
                // falls back to "faq1_TW".
                if(newHandle != null && mMarketing.resolve(newHandle)!= null ) {
                    item = FaqItem(mTitles[i], groupIdIconRef, newHandle, groupIdIconUrl)
                    mData.add(item)
                } else {
                    val handle = if(tw) mHandles[i] + "_TW" else mHandles[i]
                    item = FaqItem(mTitles[i], groupIdIconRef, handle, groupIdIconUrl)
                    mData.add(item)
                }

            }
        }


        // Recycled only after the loops have read every icon id, then cleared so the recycled
        // array is not touched again.
        mIcons?.recycle()
        mIcons = null

        mAdapter = FaqAdapter(requireActivity(), R.layout.faq_list_item, mData)
        viewBinding.moreList.setAdapter(mAdapter)

        // A tap resolves the item's handle again and strips newlines from the material text; when
        // nothing resolves, the item fragment gets null text.
        viewBinding.moreList.setOnItemClickListener( { _, _, i, _ ->
            item = mData[i]
            val material = mMarketing.resolve(item.handle)
            var text: String? = null
            if (material != null) {
                text = material.text?.replace("\n", "")
            }
            mActivity.showFragment("FaqItemFragment", FaqItemFragment.newFaqItemFragment(item.title, text))
        })
    }
}
