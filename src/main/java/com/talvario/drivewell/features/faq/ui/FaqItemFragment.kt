/*
 * Shows a single FAQ answer as HTML in a web view, titled from its arguments, with an optional
 * contact-by-email button. The factory stores the title and HTML in the arguments. onCreateView
 * inflates the binding, and onViewCreated wires the contact button and then loads the HTML.
 * onDestroyView drops the binding.
 */
package com.talvario.drivewell.features.faq.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvario.drivewell.R
import com.talvario.drivewell.app.ContactUsByEmailFragment
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.databinding.FaqWebLayoutBinding
import com.talvario.drivewell.types.FeedbackSource
import com.talvario.drivewell.widgets.DwWebView
import com.talvario.drivewell.widgets.DwWebViewClient

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
public class FaqItemFragment(
) : Hilt_FaqItemFragment() {

    private var _viewBinding: FaqWebLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val viewBinding get() = _viewBinding!!

    init {
        mTitleResId = R.string.faq_title
    }

    companion object {
        const val TAG = "FaqItemFragment"
        const val ARG_TITLE = "reg_title"
        const val ARG_CONTENT = "content"

        @JvmStatic
        fun newFaqItemFragment(title: String?, content: String?) : DwFragment {
            // The content may be typed as nullable, but it must be non-null, because setupWebView
            // asserts it with !!.
            return FaqItemFragment().apply {
                arguments = Bundle().apply{
                    putString(ARG_TITLE, title)
                    putString(ARG_CONTENT, content)

                }
            }
        }
    }

    private fun setupWebView(faqWebView: DwWebView) {
        // The client is attached before the content is loaded, so it sees the first load.
        faqWebView.webViewClient = DwWebViewClient(mActivity)

        faqWebView.settings.javaScriptEnabled = true
        val htmlString = requireArguments().getString(ARG_CONTENT)
        // An empty base URL and no history URL are passed; the HTML string comes directly from the
        // arguments.
        faqWebView.loadDataWithBaseURL("", htmlString!!, "text/html; charset=UTF-8", "UTF-8", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _viewBinding = FaqWebLayoutBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val faqWebView = viewBinding.faqWebView
        // A resource flag decides whether the contact section is shown; otherwise its visibility
        // is left as the layout defines it.
        val showContactUs = requireActivity().resources.getBoolean(R.bool.faq_show_contact_us)
        if (showContactUs) {
            viewBinding.contactUs.root.visibility = View.VISIBLE
            viewBinding.contactUs.emailUsButton.setOnClickListener{
                mActivity.showFragment(
                    "ContactUsByEmailFragment",
                    ContactUsByEmailFragment.newInstance(FeedbackSource.HELP))
            }
        }
        setupWebView(faqWebView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed views are no longer referenced.
        _viewBinding = null
    }

    /**
     * The resource id passed in is ignored; the title from the arguments is shown instead.
     */
    override fun setFragmentTitle(titleResId: Int) {
        mActivity.setActionBarTitle(requireArguments().getString(ARG_TITLE))
    }
}
