/*
 * Compound phone-number input made of a country ISO label, a dial-code label and a text field,
 * backed by libphonenumber and Android's formatting watcher. setup inflates the layout and selects
 * the US region; every country change goes through showCountry, which refreshes the labels, swaps
 * the formatter, resets the length limit and clears the field. Reads join the dial code and the
 * typed digits into one string, which isValid and simpleValidate check. Taps on the country label,
 * and on any label given a dropdown, go to the InputPhoneNumberListener, which decides how a new
 * country is chosen.
 */
package com.talvario.drivewell.widgets.input_phone_number;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.Locale;

import androidx.core.content.res.ResourcesCompat;

public class InputPhoneNumberView extends LinearLayout implements View.OnClickListener {

	public static final int RESULT_CODE_COUNTRY = 100;

	private TextView phoneNumberCountry;
	private TextView phoneNumberCode;
	private EditText phoneNumber;
	public ImageView phoneNumberIcon;
	private Country country;
	/**
	 * Lower case here; createCountry upper-cases it for the ISO code and libphonenumber lookups.
	 */
	private String defaultRegion = "us";
	private InputPhoneNumberListener listener;
	/**
	 * The formatter currently attached to the field, kept so the next country change can detach
	 * it.
	 */
	private TextWatcher formatPhoneNumberTextWatcher;

	public InputPhoneNumberView(Context context) {
		super(context);
		setup();
	}

	public void setCountry(Country country) {
		this.country = country;
		showCountry(country);
	}

	public void setCountry(String defaultRegionCode) {
		country = createCountry(defaultRegionCode);
		showCountry(country);
	}

	public InputPhoneNumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public InputPhoneNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setup();
	}


	private void createTextWatcher(String code) {
		formatPhoneNumberTextWatcher = new PhoneNumberFormattingTextWatcher(code);
	}

	private void showCountry(Country country) {
		phoneNumberCountry.setText(country.iso2);
		phoneNumberCode.setText("+" + country.countryCode);
		// Removes the old formatter first, otherwise formatters for two regions would both rewrite
		// the text.
		if (formatPhoneNumberTextWatcher != null) {
			phoneNumber.removeTextChangedListener(formatPhoneNumberTextWatcher);
		}
		createTextWatcher(country.iso2);
		phoneNumber.addTextChangedListener(formatPhoneNumberTextWatcher);

		PhoneNumber newMobileNumberForCountry = PhoneNumberUtil.getInstance().getExampleNumberForType(country.iso2.toUpperCase(), PhoneNumberType.MOBILE);
		String phoneNumberString = PhoneNumberUtil.getInstance().format(newMobileNumberForCountry, PhoneNumberFormat.NATIONAL);
		// The limit is either the flavor's configured length or the length of the region's example
		// mobile number in national format, punctuation included, because the field holds
		// formatted text.
		int oldLength = getContext().getResources().getBoolean(R.bool.flavor_enable_filtering) ?
				getContext().getResources().getInteger(R.integer.flavor_filter_length) : phoneNumberString.length();
		InputFilter[] newFilterArray = new InputFilter[]{
            new InputFilter.LengthFilter(oldLength)
        };

		phoneNumber.setFilters(newFilterArray);
		// Clearing after setting the filter means any number typed for the old country is dropped.
		phoneNumber.setText("");
	}

	private void showDropDownForView(TextView view, boolean value) {
		if (value) {
			view.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(),
				R.drawable.ic_dropdown_24dp, getContext().getTheme()),
					null);
			view.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.spacing_tiny));
			TypedValue outValue = new TypedValue();
			getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
			view.setBackgroundResource(outValue.resourceId);
			view.setOnClickListener(InputPhoneNumberView.this);
		} else {
			// Turning it off also removes the click listener, including the one setup put on the
			// ISO label.
			view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			view.setOnClickListener(null);
		}
	}

	/**
	 * The ISO code and dial code come from the upper-cased region and the display name from a
	 * locale built from the code as given, so "us" gives ISO "US" and dial code 1.
	 */
	public Country createCountry(String defaultRegionCode) {
		return new Country(defaultRegionCode.toUpperCase(), new Locale(defaultRegionCode, defaultRegionCode)
				.getDisplayCountry(), PhoneNumberUtil.getInstance().getCountryCodeForRegion(defaultRegionCode.toUpperCase()));
	}

	public Country getCountry() {
		return country;
	}

	public String getPhoneNumber() {
		// phoneNumberCode holds text like "+1", so the result starts with a plus; the replaces
		// remove the spaces, dashes and parentheses the formatter adds, so "+1" and "(415)
		// 555-0123" give "+14155550123". Other characters are kept.
		String number = phoneNumberCode.getText() + phoneNumber.getText().toString();

		number = number.replace(" ", "");
		number = number.replace("-", "");
		number = number.replace("(", "");
		number = number.replace(")", "");

		return number;
	}

	public EditText getPhoneNumberEditText() {
		return phoneNumber;
	}

	public String getPhoneNumberWithoutPlus() {
		String number = getPhoneNumber();

		number = number.replace("+", "");
		return number;
	}

	public boolean isValid() {
		String phoneNumber = getPhoneNumber();

		boolean phoneNumberValid = false;
		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
		try {
			PhoneNumber parsedNumber = new PhoneNumber();
			// The leading plus lets libphonenumber take the region from the dial code; a parse
			// error leaves the result false.
			phoneUtil.parse(phoneNumber, country.iso2, parsedNumber);
			phoneNumberValid = phoneUtil.isValidNumber(parsedNumber);
		} catch (NumberParseException e) {
			// ignore
		}

		return phoneNumberValid;

	}

	/**
	 * Checks only the length, not the digits. For an example number whose country code is 1 and whose national number
	 * has 10 digits, getPhoneNumber() must be 12 characters long.
	 */
	public boolean simpleValidate() {
		PhoneNumber newMobileNumberForCountry = PhoneNumberUtil.getInstance().getExampleNumberForType(country.iso2.toUpperCase(), PhoneNumberType.MOBILE);
		// The extra 1 counts the plus sign that getPhoneNumber keeps.
		int phoneNumberLength = String.valueOf(newMobileNumberForCountry.getCountryCode()).length() + 1 + String.valueOf(newMobileNumberForCountry.getNationalNumber()).length() ;
		return phoneNumberLength == getPhoneNumber().length();
	}

	@Override
	public void onClick(View view) {
		if (listener != null) {
			listener.selectCountryClicked();
		}


	}

	public void setListener(InputPhoneNumberListener listener) {
		this.listener = listener;
	}

	public void setPhoneNumber(String fullPhoneNumberWithoutPlus) throws NumberParseException {
		PhoneNumberUtil util = PhoneNumberUtil.getInstance();
		// The plus means the digits must start with a country code; setCountry then clears the
		// field, so the national number must be written after it. For "14155550123" this picks the
		// main region for code 1 and writes 4155550123.
		PhoneNumber phoneNumber1 = util.parse("+" + fullPhoneNumberWithoutPlus, "");
		String exist_country = util.getRegionCodeForCountryCode(phoneNumber1.getCountryCode());
		setCountry(exist_country);
		this.phoneNumber.setText(String.valueOf(phoneNumber1.getNationalNumber()));
	}

	public void setPhoneNumberAfterSelectingCode(String newPhoneNumber) throws NumberParseException {
		PhoneNumberUtil util = PhoneNumberUtil.getInstance();
		PhoneNumber phoneNumber1 = util.parse("+" + newPhoneNumber, "");
		// Keeps the selected country but re-runs showCountry to clear the field and reset the
		// formatter and limit; the dial code in newPhoneNumber only serves to split off the
		// national number.
		setCountry(getCountry());
		this.phoneNumber.setText(String.valueOf(phoneNumber1.getNationalNumber()));
	}

	public void setup() {
		View v = View.inflate(getContext(), R.layout.view_input_phone_number, this);

		phoneNumberCountry = v.findViewById(R.id.country_iso2);
		phoneNumberCode = v.findViewById(R.id.country_dial_code);
		phoneNumber = v.findViewById(R.id.et_phone_number);
		phoneNumberIcon = v.findViewById(R.id.imageView);
		phoneNumberCountry.setOnClickListener(this);
		// Must follow the view lookups, since showCountry writes into these views.
		setCountry(defaultRegion);
	}

	public void showCountryCodeDropDown(boolean value) {
		showDropDownForView(phoneNumberCode, value);
	}

	public void showCountryDropdown(boolean value) {
		showDropDownForView(phoneNumberCountry, value);
	}

	public void showCountryIso(boolean value) {
		phoneNumberCountry.setVisibility(value ? VISIBLE : GONE);
	}

	public interface InputPhoneNumberListener {
		void selectCountryClicked();
	}
}
