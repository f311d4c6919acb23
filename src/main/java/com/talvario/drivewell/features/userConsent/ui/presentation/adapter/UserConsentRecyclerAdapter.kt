/*
 * Displays a list of consent items, with header rows and accept/reject radio rows, and tracks each
 * user choice in the item objects. It reports back through a listener interface that the host
 * implements. Two modes are set by updateConsentList. In settings mode, every accept or reject is
 * recorded in a change list and the continue button is enabled. Otherwise, declining a mandatory
 * item is held in previousUserConsentState until the host reports the dialog result through
 * hasUserAcceptedMandatoryRejection. Non-mandatory choices immediately re-check whether continue
 * may be enabled.
 */
package com.talvario.drivewell.features.userConsent.ui.presentation.adapter

import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.UserConsentItemBinding
import com.talvario.drivewell.databinding.UserConsentItemHeaderBinding
import com.talvario.drivewell.features.userConsent.data.model.ConsentConfig
import com.talvario.drivewell.features.userConsent.data.model.ConsentUserState
import com.talvario.drivewell.features.userConsent.data.model.LocalConsentListItem
import com.talvario.drivewell.features.userConsent.data.model.PreviousUserConsentState
import com.talvario.drivewell.util.ConfigUtils

class UserConsentRecyclerAdapter(private val iUserConsentRecyclerAdapter: IUserConsentRecyclerAdapter) : RecyclerView.Adapter<ViewHolder>() {
    companion object {
        private const val CONSENT_HEADER_TYPE = 1
        private const val CONSENT_ITEM_TYPE = 2
    }
    /**
     * Assigned in each UserConsentItemHolder init, which runs before any bind of that holder, so
     * bind never reads it uninitialised.
     */
    private lateinit var consentConfig: ConsentConfig
    private val consentListArray: MutableList<LocalConsentListItem> = ArrayList()

    /**
     * Filled only in settings mode. It holds at most one entry per consentId, and the newest
     * choice is last.
     */
    private val consentChangesArray: MutableList<LocalConsentListItem> = ArrayList()
    private var isSettingScreen = false

    /**
     * Set only when a mandatory item is declined outside settings mode. Calling
     * hasUserAcceptedMandatoryRejection before that throws UninitializedPropertyAccessException.
     */
    private lateinit var previousUserConsentState: PreviousUserConsentState
    /**
     * Replaces any earlier entry with the same consentId, then appends. For changes A, B, A, the
     * list ends as [B, A].
     */
    private fun addUserChanges(localConsentListItem: LocalConsentListItem) {
        if (!consentChangesArray.isEmpty()) {
            for (l in consentChangesArray.indices) {
                val consentListItem = consentChangesArray[l]
                if (consentListItem.consentId == localConsentListItem.consentId) {
                    consentChangesArray.removeAt(l)
                    break
                }
            }
            consentChangesArray.add(localConsentListItem)
        } else {
            consentChangesArray.add(localConsentListItem)
        }
    }

    /**
     * Scans non-header rows in order and stops at the first one that blocks. A mandatory row
     * blocks unless ACCEPTED, and an optional row blocks only while UNSET. An empty list, or one
     * with only headers, enables the button.
     */
    private fun enableDisableContinueButton() {
        for (i in consentListArray.indices) {
            val localConsentListItem = consentListArray[i]
            if (!localConsentListItem.isHeader) {
                if (localConsentListItem.isMandatory) {
                    if (localConsentListItem.userChoice != ConsentUserState.ACCEPTED) {
                        iUserConsentRecyclerAdapter.shouldDisableContinueButton()
                        return
                    }
                } else {
                    if (localConsentListItem.userChoice == ConsentUserState.UNSET) {
                        iUserConsentRecyclerAdapter.shouldDisableContinueButton()
                        return
                    }
                }
            }
        }
        iUserConsentRecyclerAdapter.canEnableContinueButton()
    }

    fun clearChangesArray() {
        consentChangesArray.clear()
    }

    /**
     * Returns the backing list itself, so later changes and clearChangesArray show through in what
     * a caller already holds.
     */
    val changedConsents: List<LocalConsentListItem>
        get() = consentChangesArray

    override fun getItemCount(): Int {
        return consentListArray.size
    }

    /**
     * Depends on the isHeader flag of each item. onCreateViewHolder maps the two constants back to
     * holder classes.
     */
    override fun getItemViewType(position: Int): Int {
        return if (consentListArray[position].isHeader) CONSENT_HEADER_TYPE else CONSENT_ITEM_TYPE
    }

    val userConsentList: List<LocalConsentListItem>
        get() = consentListArray

    /**
     * true applies the pending DECLINED value (currentUserChoice). false restores the choice the
     * user had before. Either way the row is rebound, so the radio buttons match the stored choice
     * again.
     */
    fun hasUserAcceptedMandatoryRejection(userAcceptedMandatoryRejection: Boolean) {
        if (userAcceptedMandatoryRejection) {
            val previousAdapterPosition = previousUserConsentState.adapterPosition
            consentListArray[previousAdapterPosition].userChoice = previousUserConsentState.currentUserChoice
            enableDisableContinueButton()
            notifyItemChanged(previousAdapterPosition)
        } else {
            val adapterPosition = previousUserConsentState.adapterPosition
            consentListArray[adapterPosition].userChoice = previousUserConsentState.previousUserChoice
            enableDisableContinueButton()
            notifyItemChanged(adapterPosition)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is UserConsentItemHolder) {
            holder.bind(consentListArray[position])
        } else if (holder is UserConsentHeaderHolder) {
            holder.bind(consentListArray[position])
        }
    }

    /**
     * Any view type other than CONSENT_ITEM_TYPE is inflated as a header.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == CONSENT_ITEM_TYPE) {
            val userConsentBinding = UserConsentItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            UserConsentItemHolder(userConsentBinding, parent.context)
        } else {
            val userConsentItemHeaderBinding = UserConsentItemHeaderBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            UserConsentHeaderHolder(userConsentItemHeaderBinding)
        }
    }

    /**
     * Replaces the rows and also drops unsaved changes, so the change list never refers to items
     * from an earlier list.
     */
    fun updateConsentList(consentItems: List<LocalConsentListItem>, isSettingScreen: Boolean) {
        this.isSettingScreen = isSettingScreen
        consentChangesArray.clear()
        consentListArray.clear()
        consentListArray.addAll(consentItems)
        notifyDataSetChanged()
    }

    inner class UserConsentItemHolder(private val userConsentBinding: UserConsentItemBinding,
                                      context: Context) : ViewHolder(userConsentBinding.root) {
        fun bind(localConsentListItem: LocalConsentListItem) {
            // When enableServerContent is null, the title is left as is, so a recycled row keeps
            // the text of its previous item.
            val enableServerContent = consentConfig.enableServerContent
            if (enableServerContent != null) {
                if (enableServerContent) {
                    userConsentBinding.userConsentTitle.text = localConsentListItem.consentTitle
                } else {
                    userConsentBinding.userConsentTitle.text = Html
                            .fromHtml(localConsentListItem.consentURL, Html.FROM_HTML_MODE_LEGACY)
                    // A new movement method per bind keeps link-touch logging tied to the item
                    // currently shown.
                    userConsentBinding.userConsentTitle.movementMethod = ConsentLinkMovementMethod(localConsentListItem)
                }
            }

            /*
             * Set the previous User radio selection
             * */
            userConsentBinding.userConsentRadioGroup.setOnCheckedChangeListener(null)
            // The change listener was removed just above, so setting isChecked or clearCheck here
            // does not count as a user choice or trigger logging.
            when (localConsentListItem.userChoice) {
                ConsentUserState.ACCEPTED -> {
                    userConsentBinding.userConsentAccept.isChecked = true
                }
                ConsentUserState.DECLINED -> {
                    userConsentBinding.userConsentReject.isChecked = true
                }
                else -> {
                    userConsentBinding.userConsentRadioGroup.clearCheck()
                }
            }
            // The position is read when the event fires, not when bind ran, so it follows the row
            // after moves.
            userConsentBinding.userConsentRadioGroup.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
                if (checkedId == R.id.user_consent_reject) {
                    if (isSettingScreen) {
                        // In settings mode a decline, even of a mandatory item, is applied at once
                        // and recorded. Continue is enabled without checking the other rows.
                        consentListArray[adapterPosition].userChoice = ConsentUserState.DECLINED
                        addUserChanges(consentListArray[adapterPosition])
                        iUserConsentRecyclerAdapter.canEnableContinueButton()
                    } else {
                        if (consentListArray[adapterPosition].isMandatory) {
                            // The item's choice is not changed yet. The radio shows reject while
                            // the dialog is open. The old and pending choices are kept so that
                            // hasUserAcceptedMandatoryRejection can apply or undo the change.
                            previousUserConsentState = PreviousUserConsentState(adapterPosition, consentListArray[adapterPosition].userChoice, ConsentUserState.DECLINED)
                            iUserConsentRecyclerAdapter.showMandatoryConsentDialog()
                        } else {
                            consentListArray[adapterPosition].userChoice = ConsentUserState.DECLINED
                            enableDisableContinueButton()
                        }
                    }
                    // Logged even while a mandatory decline still awaits the dialog result.
                    logAnalytics(ConsentUserState.DECLINED.userChoice, consentListArray[adapterPosition].consentId)
                }
                if (checkedId == R.id.user_consent_accept) {
                    // Accepting needs no confirmation, so the choice is stored before either
                    // branch runs.
                    consentListArray[adapterPosition].userChoice = ConsentUserState.ACCEPTED
                    if (isSettingScreen) {
                        addUserChanges(consentListArray[adapterPosition])
                        iUserConsentRecyclerAdapter.canEnableContinueButton()
                    } else {
                        enableDisableContinueButton()
                    }
                    logAnalytics(ConsentUserState.ACCEPTED.userChoice, consentListArray[adapterPosition].consentId)
                }
            }
        }

        init {
            // Runs for every holder created, so the config is re-read each time the RecyclerView
            // inflates a new row.
            consentConfig = ConfigUtils.getConsentConfigEnabled(context)
            // Adds underline to the existing flags instead of replacing them.
            userConsentBinding.userConsentTitle.paintFlags = userConsentBinding.userConsentTitle.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // Clicks open the description only when enableServerContent is true. In the HTML
            // branch, link taps are handled by the movement method.
            userConsentBinding.userConsentTitle.setOnClickListener { _: View? ->
                if (consentConfig.enableServerContent == true) {
                    iUserConsentRecyclerAdapter.displayConsentDescription(
                            consentListArray[adapterPosition].consentTitle,
                            consentListArray[adapterPosition].consentServerContent,
                            consentListArray[adapterPosition].consentId)
                }
            }
        }
    }

    /**
     * Logs a touch on ACTION_UP and then always delegates, so links in the HTML title still open
     * normally.
     */
    inner class ConsentLinkMovementMethod(private val localConsentListItem: LocalConsentListItem) : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
            if (event?.action == MotionEvent.ACTION_UP) {
                iUserConsentRecyclerAdapter.logConsentUrlTouchEvent(localConsentListItem.consentId)
            }
            return super.onTouchEvent(widget, buffer, event)
        }
    }

    inner class UserConsentHeaderHolder(private val userConsentItemHeaderBinding: UserConsentItemHeaderBinding) : ViewHolder(userConsentItemHeaderBinding.root) {
        fun bind(localConsentListItem: LocalConsentListItem) {
            // Header rows only show the title. The radio and click handling apply to item rows
            // only.
            userConsentItemHeaderBinding.consentItemHeaderTitle.setText(localConsentListItem.consentTitle)
        }

    }

    /**
     * Callbacks the host must implement. The adapter calls them from click, radio and touch
     * handlers on the UI thread.
     */
    interface IUserConsentRecyclerAdapter {
        fun logConsentUrlTouchEvent(consentId: String)
        fun displayConsentDescription(title: String, desc: String, consentId: String)
        fun logToggleState(toggle: String, consentId: String)
        fun showMandatoryConsentDialog()
        fun canEnableContinueButton()
        fun shouldDisableContinueButton()
    }

    /**
     * Forwards the userChoice string of the ConsentUserState and the consent id, unchanged, to
     * logToggleState.
     */
    private fun logAnalytics(userChoice: String, consentId: String) {
        iUserConsentRecyclerAdapter.logToggleState(userChoice, consentId)
    }
}
