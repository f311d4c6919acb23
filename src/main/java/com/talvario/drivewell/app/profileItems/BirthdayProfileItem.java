/*
 * Profile field for date of birth, picked from a dialog instead of typed. getFromProfile caches
 * the profile's birthDate in mBirthday and returns it formatted as yyyy-MM-dd after shifting it by
 * the local zone offset. setEditText disables typing, routes taps to the picker and builds the
 * picker, seeding it from mBirthday when that is already set and otherwise from today. Choosing a
 * date replaces mBirthday and the text, and setToProfile copies mBirthday back to the profile.
 */
package com.talvario.drivewell.app.profileItems;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.types.Profile;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BirthdayProfileItem extends ProfileItem {
    public BirthdayProfileItem(Fragment f, int labelId, int hintId, boolean required, String helperText,
                               ViewGroup parentView, TextWatcher textWatcher, DwApp app) {
        super(f, labelId, hintId, required, helperText, parentView, textWatcher, app);
        this.frag = f;
    }

    public BirthdayProfileItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<BirthdayProfileItem> CREATOR = new Parcelable.Creator<BirthdayProfileItem>() {
        public BirthdayProfileItem createFromParcel(Parcel in) {
            return new BirthdayProfileItem(in);
        }

        public BirthdayProfileItem[] newArray(int size) {
            return new BirthdayProfileItem[size];
        }
    };

    private Date mBirthday;
    /**
     * Source of the activity for the picker dialog; each setEditText call replaces it.
     */
    protected Fragment frag;
    /**
     * Built by setupDOBPickerDialog; until then, taps do nothing.
     */
    private DatePickerDialog mDOBPickerDialog;

    @Override
    public String getFromProfile(Profile profile) {
        // A null birthDate returns null and leaves mBirthday as it was.
        if (profile.birthDate == null)
            return null;

        // subtract the time zone offset (in whole minutes) from the date
        Calendar cal = Calendar.getInstance();
        cal.setTime(profile.birthDate);
        // Zone plus DST offset in ms, worked for UTC+2 without DST: total is 7200000,
        // offsetInMinutes is -120 and 7200000 ms is subtracted. Formatting the result in local
        // time then shows the date of birthDate in UTC.
        int total = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        long offsetInMinutes = -total / 60000;
        mBirthday = profile.birthDate;
        Date shown = new Date(cal.getTime().getTime() + offsetInMinutes * 60000L);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(shown);
    }

    @Override
    public void setToProfile(Profile profile) {
        // Writes null when no birthday was ever loaded or picked.
        profile.birthDate = mBirthday;
    }

    @Override
    public void setEditText(ViewGroup parentView, TextWatcher textWatcher, final Fragment fragment, String value) {
        super.setEditText(parentView, textWatcher, fragment, value);
        this.frag = fragment;

        // Disable text entry. Clicking it will bring up a date picker.
        editText.setFocusable(false);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDOBPickerDialog != null) {
                    mDOBPickerDialog.show();
                }
            }
        });
        // Must run after frag is assigned above, because the dialog is built from
        // frag.getActivity().
        setupDOBPickerDialog();
    }

    private void setupDOBPickerDialog() {
        Calendar c = Calendar.getInstance(); //use the current date as the default date in the dialog
        // Seeds the dialog from the cached birthday; the month read below is zero-based, as
        // DatePickerDialog expects.
        if (mBirthday != null) {
            c.setTime(mBirthday);
        }
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // record the DOB in a consistent format ("yyyy-MM-dd")
        DatePickerDialog.OnDateSetListener dp_listener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int pyear, int monthOfYear, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                // monthOfYear is zero-based like Calendar's, so it passes straight through. Only
                // the date fields are set, so mBirthday keeps the current time of day.
                cal.set(pyear, monthOfYear, dayOfMonth);

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                mBirthday = cal.getTime();
                editText.setText(format.format(mBirthday));
            }
        };

        mDOBPickerDialog = new DatePickerDialog(frag.getActivity(),
                R.style.dw_alertdialog_theme,
                dp_listener, year, month, day);

        mDOBPickerDialog.setTitle(R.string.ob_dob);
        // The dialog is its own button listener, so the positive button reports the chosen date to
        // dp_listener.
        mDOBPickerDialog.setButton(Dialog.BUTTON_NEGATIVE, mActivity.getResources().getString(R.string.cancel).toUpperCase(), mDOBPickerDialog);
        mDOBPickerDialog.setButton(Dialog.BUTTON_POSITIVE, mActivity.getResources().getString(R.string.done).toUpperCase(), mDOBPickerDialog);
        // Future dates cannot be picked, because the maximum is the moment the dialog is built.
        mDOBPickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis()); //Use to prevent user selecting future dates
    }

    @Override
    public void logChange() {
    }

}
