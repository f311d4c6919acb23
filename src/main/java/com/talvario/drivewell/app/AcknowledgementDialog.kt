/*
 * Shows a single-button acknowledgement dialog whose layout, header, message and button text come
 * from the arguments bundle built by newInstance. onCreateDialog picks the layout, fills the
 * header and message views if the layout has them, then attaches the button in one of two ways. In
 * one, a button inside the layout is shown and wired. In the other, AlertDialog's positive button
 * is used. A press and a dismissal are published on two PublishSubjects, which do not replay past
 * events, so a caller must subscribe before the dialog is interacted with.
 */
package com.talvario.drivewell.app

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.talvario.drivewell.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AcknowledgementDialog : DialogFragment() {
    private val clickSubject = PublishSubject.create<Boolean>()

    private val dismissSubject = PublishSubject.create<Boolean>()

    /**
     * DialogFragment receives this callback when its dialog is dismissed, so a button press, which
     * dismisses the dialog, also leads to an emission here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.dismissSubject.onNext(true)
    }

    fun onDismiss(): Observable<Boolean> = this.dismissSubject

    fun onClick(): Observable<Boolean> = this.clickSubject

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater: LayoutInflater = LayoutInflater.from(requireContext())
        // A missing id, a null id, or 0 all read as 0 and fall back to the default layout. For
        // example, newInstance(null, ...) uses dialog_acknowledgement.
        val layoutId: Int = getArguments()?.getInt(LAYOUT_ID, 0)?.takeIf { it != 0 } ?: R.layout.dialog_acknowledgement
        val header: String? = getArguments()?.getString(TITLE)
        val message: String? = getArguments()?.getString(MESSAGE)
        val view: View = inflater.inflate(layoutId, null)
        (view.findViewById<View>(R.id.ok_dialog_header) as TextView?)?.text = header
        (view.findViewById<View>(R.id.ok_dialog_message) as TextView?)?.text = message
        val dialog: AlertDialog
        // Standard-button mode reveals and wires the ok_button view found inside the inflated
        // layout.
        if (getArguments()?.getBoolean(USE_STANDARD_BUTTON, false) == true) {
            dialog = AlertDialog.Builder(requireContext()).setView(view).create()
            val okButton: Button? = view.findViewById<View>(R.id.ok_button) as Button?
            okButton?.visibility = View.VISIBLE
            // The platform's OK string is used only when the argument is absent. newInstance
            // always supplies a title.
            val title: String = getArguments()?.getString(OK_BUTTON_TITLE) ?: getString(android.R.string.ok)
            okButton?.text = title
            // Dismisses before emitting, so a subscriber reacting to the click sees the dialog
            // already closing.
            okButton?.setOnClickListener { _ ->
                dialog.dismiss()
                clickSubject.onNext(true)
            }
        } else {
            val title: String = getArguments()?.getString(OK_BUTTON_TITLE) ?: getString(android.R.string.ok)
            dialog = AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(title) { dialog, button ->
                    dialog?.dismiss()
                    clickSubject.onNext(true)
                }
                .create()
        }
        return dialog
    }

    companion object {
        private const val LAYOUT_ID: String = "LAYOUT_ID_ARG"
        private const val MESSAGE: String = "MESSAGE_ARG"
        private const val OK_BUTTON_TITLE: String = "OK_BUTTON_TITLE_ARG"
        const val TAG: String = "AcknowledgementDialog"
        private const val TITLE: String = "HEADER_ARG"
        private const val USE_STANDARD_BUTTON: String = "USE_STANDARD_BUTTON"

        @JvmStatic
        fun newInstance(layoutId: Int?, title: String, message: String, okButtonTitle: String, useStandardButton: Boolean): AcknowledgementDialog {
            val dialog = AcknowledgementDialog()
            dialog.setArguments(bundleOf(Pair(LAYOUT_ID, layoutId), Pair(TITLE, title), Pair(MESSAGE, message), Pair(OK_BUTTON_TITLE, okButtonTitle), Pair(USE_STANDARD_BUTTON, useStandardButton)))
            return dialog
        }
    }
}
