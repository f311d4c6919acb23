/*
 * Lists emergency contacts in a RecyclerView. The adapter keeps its own list, which is replaced as
 * a whole by updateContactList. Each row shows the contact's full name. A tap on a row's remove
 * mark is reported through IEmergencyContactRecyclerAdapter with that contact's phone number. The
 * adapter never removes items itself: the list changes only when updateContactList is called
 * again.
 */
package com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.databinding.EmergencyContactItemBinding;
import com.talvario.drivewell.features.crashAssist.data.model.Contact;
import com.talvario.drivewell.features.crashAssist.util.CrashAssistUtilsKt;

import java.util.ArrayList;
import java.util.List;

public final class EmergencyContactRecyclerAdapter extends RecyclerView.Adapter<EmergencyContactRecyclerAdapter.ContactsHolder> {
    public static final int $stable = 8;
    /**
     * The adapter owns this list. updateContactList copies elements into it, so later changes to
     * the caller's list do not show until the next update.
     */
    private final ArrayList<Contact> contactList;
    private final IEmergencyContactRecyclerAdapter iEmergencyContactRecyclerAdapter;

    public final class ContactsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final EmergencyContactItemBinding emergencyContactItemBinding;

        public ContactsHolder(EmergencyContactItemBinding emergencyContactItemBinding) {
            super(emergencyContactItemBinding.getRoot());
            this.emergencyContactItemBinding = emergencyContactItemBinding;
            // Only the remove mark gets the listener; taps elsewhere on the row do nothing here.
            emergencyContactItemBinding.removeMark.setOnClickListener(this);
        }

        public final EmergencyContactItemBinding getEmergencyContactItemBinding() {
            return this.emergencyContactItemBinding;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) while a holder is being removed or
            // before layout settles. Returning early avoids contactList.get(-1) throwing
            // IndexOutOfBoundsException.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String phoneNumber = EmergencyContactRecyclerAdapter.this.contactList.get(position).getPhoneNumber();
            // A contact with no phone number cannot be removed this way; the tap is silently
            // dropped.
            if (phoneNumber != null) {
                EmergencyContactRecyclerAdapter.this.iEmergencyContactRecyclerAdapter.removeContact(phoneNumber);
            }
        }
    }

    public interface IEmergencyContactRecyclerAdapter {
        /**
         * Receives the phone number of the tapped contact, which is the only identifier the
         * adapter passes back.
         */
        void removeContact(String str);
    }

    public EmergencyContactRecyclerAdapter(IEmergencyContactRecyclerAdapter iEmergencyContactRecyclerAdapter) {
        this.iEmergencyContactRecyclerAdapter = iEmergencyContactRecyclerAdapter;
        this.contactList = new ArrayList<>();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.contactList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ContactsHolder contactsHolder, int position) {
        TextView textView = contactsHolder.getEmergencyContactItemBinding().contactName;
        Contact contact = this.contactList.get(position);
        textView.setText(CrashAssistUtilsKt.getFullName(contact));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ContactsHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        EmergencyContactItemBinding inflate = EmergencyContactItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ContactsHolder(inflate);
    }

    /**
     * Clearing first means the adapter holds exactly the passed contacts, with no duplicates left
     * over from earlier calls. A null list makes addAll throw NullPointerException after the old
     * contents are already cleared.
     */
    public final void updateContactList(List<Contact> list) {
        this.contactList.clear();
        this.contactList.addAll(list);
        // Redraws every row without item animations, because the adapter does not track which
        // items changed.
        notifyDataSetChanged();
    }
}
