package com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.databinding.DialogAddManualContactBinding
import com.talvario.drivewell.features.crashAssist.ui.shared.ContactViewModel
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import java.util.regex.Pattern

/**
 * DialogFragment for adding a contact manually.
 * This dialog provides a user interface for users to manually input contact information including
 * first name, last name, and phone number. It handles user input validation, saving contacts,
 * and analytics tracking.
 * The dialog performs the following operations:
 * - Validates phone number format using regex pattern
 * - Enables/disables the "Add Contact" button based on input validation
 * - Saves contact information when user clicks "Add Contact"
 * - Tracks analytics events for different user interactions
 * - Dismisses on successful contact addition or cancellation
 */
class AddEmergencyContactManuallyDialog : DialogFragment() {

    // The contact screens' view model, shared through the activity, so a dialog the system
    // recreates (rotation, process restore) finds it again.
    private val contactViewModel: ContactViewModel by activityViewModels()

    private var _binding: DialogAddManualContactBinding? = null
    /**
     * Valid only between onCreateView and onDestroy. Any access outside that window throws.
     */
    private val binding get() = _binding!!
    private var mActivity: DwApp? = null
    private lateinit var mMarketing: MarketingMaterialsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the hint and label lookups below can use mMarketing.
        mMarketing = MarketingMaterialsManager.get(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAddManualContactBinding.inflate(inflater, container, false)
        val rootView: View = binding.root
        dialog?.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL) // set position of the window to bottom of the screen
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) // set window to dim behind
        dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_rectangle_edges_background)

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: logs the screen as hidden here and as shown there.
        mActivity?.analyticsLogger?.logAnalytics(addContactManuallyScreen, false)
    }

    override fun onResume() {
        super.onResume()
        mActivity?.analyticsLogger?.logAnalytics(addContactManuallyScreen, true)
    }

    override fun onStart() {
        super.onStart()
        val rect = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
        // Gives a full-width, content-height bottom sheet. The 0.5 dim works together with the
        // FLAG_DIM_BEHIND added in onCreateView.
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.dimAmount = 0.5f  // Dim background by 50%
        dialog?.window?.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host activity is not a DwApp. It is null only when there is no
        // activity, and then analytics calls are skipped.
        mActivity =  activity as DwApp?

        binding.cancelButton.setOnClickListener {
            // Log Analytics on Cancel Button to collect data on user engagement
            mActivity?.analyticsLogger?.logEvent(addContactManuallyScreen, AppAnalyticsScreenDw.CANCEL_BUTTON)
            dismiss()
        }
        binding.firstNameEditView.addTextChangedListener(firstNameTextWatcher)
        binding.phoneNumberEditView.addTextChangedListener(phoneNumberTextWatcher)
        // Marketing text wins when it resolves. Otherwise the bundled string resource is used.
        binding.firstNameEditView.hint = mMarketing.resolve("AddContactsManually.placholder.firstname")?.text ?: activity?.resources?.getString(
            R.string.firstname)
        binding.lastNameEditView.hint = mMarketing.resolve("AddContactsManually.placholder.lastname")?.text ?: activity?.resources?.getString(
            R.string.lastname)
        binding.phoneNumberEditView.hint = mMarketing.resolve("AddContactsManually.placholder.phonenumber")?.text ?: activity?.resources?.getString(
            R.string.phoneNumber)
        binding.dialogTitle.text = mMarketing.resolve("AddContactsManually.title")?.text ?: activity?.resources?.getString(
            R.string.AddContactsManuallyDialogTitle)
        binding.addContactButton.text = mMarketing.resolve("AddContactsManually.addContactButton")?.text ?: activity?.resources?.getString(
            R.string.AddContactsManuallyaddContactButton)
        binding.cancelButton.text = mMarketing.resolve("AddContactsManually.cancelButton")?.text ?: activity?.resources?.getString(
            R.string.AddContactsManuallycancelButton)

        // Saves whatever the fields hold at click time. The last name may be empty.
        binding.addContactButton.setOnClickListener {
            mActivity?.analyticsLogger?.logEvent(addContactManuallyScreen, AppAnalyticsScreenDw.ADD_CONTACTS_BUTTON)
            val firstName = binding.firstNameEditView.text.toString()
            val lastName = binding.lastNameEditView.text.toString()
            contactViewModel.saveEmergencyContact(firstName, lastName, binding.phoneNumberEditView.text.toString())
            dismiss()
        }
    }

    companion object {
        const val TAG = "AddContactManuallyDialog"

        @JvmStatic
        fun newInstance(): AddEmergencyContactManuallyDialog {
            CLog.v(TAG, "AddContactManuallyDialog newInstance")
            return AddEmergencyContactManuallyDialog()
        }

        // Validation pattern for phone numbers
        const val VALIDATION_PATTERN = "^[+]?[0-9]{10,15}$"
    }

    /**
     * Compiled once per dialog instance and reused on every keystroke.
     */
    private val pattern: Pattern = Pattern.compile(VALIDATION_PATTERN)
    private val addContactManuallyScreen: AppAnalyticsScreen = AppAnalyticsScreenDw.ADD_CONTACT_MANUALLY // analytics screen for add contact manually dialog

    // enable the Add contact button only when phone number entered is valid for further processing
    private val phoneNumberTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // The button is enabled only with a non-empty first name and a phone number matching
            // VALIDATION_PATTERN. For example, "+14155550123" passes, while "12345" fails because
            // it has fewer than 10 digits.
            binding.addContactButton.isEnabled = binding.firstNameEditView.text
                .isNotEmpty() && binding.phoneNumberEditView.text
                .isNotEmpty() && pattern.matcher(binding.phoneNumberEditView.text).matches()
            // If length of phone number exceeds 15 digits, delete the additional/extra digits
            val numberText = binding.phoneNumberEditView.text.toString()
            // delete() fires this watcher again, so the button state is recomputed for the
            // truncated text. At most 15 digits are kept, plus an optional leading '+'.
            val maxLength = if (numberText.startsWith("+")) 16 else 15
            if (numberText.length > maxLength) {
                binding.phoneNumberEditView.text.delete(maxLength, numberText.length)
            }
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    //watcher tracks changes in first name edittext field and enable button when first name is entered
    private val firstNameTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // This checks that both fields are non-empty and that the phone number matches
            // VALIDATION_PATTERN, the same rule used by phoneNumberTextWatcher.
            binding.addContactButton.isEnabled = binding.firstNameEditView.text
                .isNotEmpty() && binding.phoneNumberEditView.text
                .isNotEmpty() && pattern.matcher(binding.phoneNumberEditView.text).matches()
        }

        override fun afterTextChanged(s: Editable) {}
    }
}
