/*
 * Builds a registration page from resources and tracks whether its inputs are complete. The
 * fragment's page name selects a string array whose entries are style names, and each style
 * becomes a header, footer, clickable text, continue-button setup, or input field taken from the
 * candidate map built by initHashMap. The order is initHashMap, then setHeaderLayoutId, then
 * displayViews; displayViews wires neighbouring fields and sets arrFilled, which gates validation
 * and focus autofill. All fields write into the shared Profile p, which the continue button
 * advances to the next page, preregisters, or registers through UserManager.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.talvario.drivewell.app.registrationFields.ActivationCodeField;
import com.talvario.drivewell.app.registrationFields.DOBField;
import com.talvario.drivewell.app.registrationFields.DialogAgeField;
import com.talvario.drivewell.app.registrationFields.DialogDriveForWorkField;
import com.talvario.drivewell.app.registrationFields.DialogMilitaryField;
import com.talvario.drivewell.app.registrationFields.DriverLicenseField;
import com.talvario.drivewell.app.registrationFields.EmailField;
import com.talvario.drivewell.app.registrationFields.EnrollmentCodeField;
import com.talvario.drivewell.app.registrationFields.FirstNameField;
import com.talvario.drivewell.app.registrationFields.GroupIdField;
import com.talvario.drivewell.app.registrationFields.IDField;
import com.talvario.drivewell.app.registrationFields.LocalChapterField;
import com.talvario.drivewell.app.registrationFields.NamePrimaryField;
import com.talvario.drivewell.app.registrationFields.NameSecondaryField;
import com.talvario.drivewell.app.registrationFields.PhoneNumberField;
import com.talvario.drivewell.app.registrationFields.PolicyNumberField;
import com.talvario.drivewell.app.registrationFields.RegistrationTokenField;
import com.talvario.drivewell.app.registrationFields.TOSAcceptanceField;
import com.talvario.drivewell.app.registrationFields.UsernameField;
import com.talvario.drivewell.app.registrationFields.VehicleRegistrationField;
import com.talvario.drivewell.app.registrationFields.ZipField;
import com.talvario.drivewell.app.registrationFields.model.ZipCodes;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.widgets.StandardButtonHelper;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.types.PreregisterResponse;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.RegisterResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class RegistrationHelper implements TextWatcher, View.OnFocusChangeListener {

    /**
     * The three outcomes of the continue button, chosen from the page's continue entry by
     * setContinueAction and acted on in continueButtonAction.
     */
    public enum ContinueActions {
        NONE(0), PREREGISTER(1), REGISTER(2);
        int actionNumber;
        ContinueActions(int actionNumber) {
            this.actionNumber = actionNumber;
        }
    }

    /**
     * Fields activated on this page, in the order their entries appear in the page array;
     * validation and neighbour wiring walk this list.
     */
    protected ArrayList<RegistrationField> arr = new ArrayList<>();
    public Profile p = new Profile();
    private int headerLayoutId;
    /**
     * Stays false until displayViews has built arr and wired neighbours; until then checkFields,
     * onTextChanged and notifyFieldsOnFocusChanged do nothing.
     */
    private boolean arrFilled = false;
    public RegistrationFragment registrationFragment;
    /**
     * Activated fields keyed by their page entry name, as opposed to map, which holds every
     * candidate field whether or not the page uses it.
     */
    HashMap<String, RegistrationField> fieldMap = new HashMap<>();
    protected LayoutInflater inflater;
    protected LinearLayout linear;
    boolean noPreregister = false;
    private static final String zipCodeField = "zip";
    private final MarketingMaterialsManager mMarketing;
    /**
     * Candidate fields keyed by entry name; filled by initHashMap and read by activateClass, so it
     * must be built before the page is parsed.
     */
    public HashMap<String, RegistrationField> map;
    /**
     * Set while fields are activated, so only clickable text entries that come after the email
     * entry in the page array receive a non-null value.
     */
    EmailField emailField;
    /**
     * Null until a continue entry is parsed; continueButtonAction then treats null like REGISTER,
     * because it matches neither earlier branch.
     */
    private ContinueActions continueAction;
    private String nextFragmentTag;
    private String nextPageName;
    public Context context;
    public View mFragmentView;
    Typeface defaultTypeface;
    private StandardButtonHelper mButton;
    private RelativeLayout mErrorLayout;
    /**
     * Stores the views and profile the page writes into, and loads the default typeface from the
     * asset path named in a string resource. That typeface is later reapplied to the continue
     * button text.
     */
    public RegistrationHelper(Context context, View fragmentView, StandardButtonHelper continueButton, RelativeLayout errorLayout, RegistrationFragment fragment, Profile profile){
        this.context = context;
        this.mFragmentView = fragmentView;
        this.mButton = continueButton;
        this.mErrorLayout = errorLayout;
        registrationFragment = fragment;
        emailField = null;
        p = profile;
        mMarketing = MarketingMaterialsManager.get(context);
        defaultTypeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_gotham_book));
    }
    /**
     * Reads the "valid_zip_codes" marketing text as JSON into a ZipCodes object. It returns an
     * empty list when the material or its text is missing or the JSON fails to parse, so callers
     * can treat empty as "no restriction list".
     */
    private List<String> loadValidZipCodes() {
        MarketingMaterial m = mMarketing.resolve("valid_zip_codes");
        List<String> L = new ArrayList<>();

        if (m != null) {
            String zips = m.getText();
            try {
                if (zips != null) {
                    ZipCodes zipCodes = (ZipCodes) new Gson().fromJson(zips, ZipCodes.class);
                    L = zipCodes.getListOfZipCodes();
                }
            } catch (Exception e) {
                CLog.e("Unable to parse ZipCodes JSON", e.getMessage());
            }
        }

        return L;
    }

    /**
     * Inflates the header template when header is "sectionHeader" and the footer template for any
     * other value, sets its text unless text is null, and appends it to the content layout. Called
     * in page order, this places the section exactly where its entry sits in the array.
     */
    private void processSectionHeader(String text, String header) {
        LinearLayout linear = (LinearLayout) mFragmentView.findViewById(R.id.content);
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout rl;
        TextView tv;
        if (header.equals("sectionHeader")){
            rl = (RelativeLayout) inflater.inflate(R.layout.template_registration_header, null, false);
            tv = (TextView) rl.findViewById(R.id.registration_header);
        } else {
            rl = (RelativeLayout) inflater.inflate(R.layout.template_registration_footer, null, false);
            tv = (TextView) rl.findViewById(R.id.registration_footer);
        }
        if (tv != null && text != null)
            tv.setText(text);
        linear.addView(rl);
    }
    /**
     * Looks up attr as a style and, when it exists, reads a background drawable at index 0 and
     * button text at index 1. The background goes to the continue container and the text to its
     * label. The typeface is set after the text appearance so the asset font replaces whatever
     * typeface the style applies.
     */
    @SuppressLint("ResourceType")
    private void setContinueButtonStyleAttributes(String attr){
        int [] styleAttrs = { android.R.attr.background, 2130969716
        };
        int style = getResource(attr, "style");
        if (style != 0){
            TypedArray backgroundAttr = context.obtainStyledAttributes(style, styleAttrs);
            RelativeLayout continueButton = (RelativeLayout) mFragmentView.findViewById(R.id.contButton);
            TextView continueTextView = (TextView) mFragmentView.findViewById(R.id.continueButtonText);
            continueButton.setBackground(backgroundAttr.getDrawable(0));
            continueTextView.setText(backgroundAttr.getString(1));
            continueTextView.setTextAppearance(context, style);
            continueTextView.setTypeface(defaultTypeface);
            backgroundAttr.recycle();
        }
    }
    /**
     * Changes the margins only when the view's layout params support margins; any other params
     * leave the view untouched.
     */
    private void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
    /**
     * Copies the style attributes read in parseAndProcessInputs onto the candidate field named
     * fieldName, then inflates it and records it. fieldName must be a key of map, otherwise the
     * field is null and the first setter throws. Indices follow the order of the attrs1 array in
     * parseAndProcessInputs, so index 0 is drawableLeft and index 11 is drawableRight.
     */
    @SuppressLint("ResourceType")
    public void activateClass(String fieldName, TypedArray backgroundAttr, boolean isOptional, boolean needValidation, int marginTop){
        Drawable drawable3 = backgroundAttr.getDrawable(0);
        String dialogTitle = backgroundAttr.getString(1);
        String dialogBoxUrl = backgroundAttr.getString(2);
        int dialogResourceId = backgroundAttr.getResourceId(3, 0);
        String [] dialogText = {};
        if (dialogResourceId != 0)
            dialogText = context.getResources().getStringArray(dialogResourceId);
        String subheader = backgroundAttr.getString(4);
        String indicatorText = backgroundAttr.getString(5);
        int neighborResourceId = backgroundAttr.getResourceId(6, 0);
        String [] neighborText = {};
        if (neighborResourceId != 0)
            neighborText = context.getResources().getStringArray(neighborResourceId);
        int icon = backgroundAttr.getResourceId(7, 0);
        Drawable iconDrawable = null;
        if (icon != 0){
            iconDrawable = AppCompatResources.getDrawable(context, icon);
        }
        boolean isVisible = backgroundAttr.getBoolean(8, false);
        boolean division = backgroundAttr.getBoolean(9, false);
        String inputType = backgroundAttr.getString(10);
        Drawable drawable = backgroundAttr.getDrawable(11);
        boolean divisionLower = backgroundAttr.getBoolean(12, false);
        boolean topMostRow = backgroundAttr.getBoolean(13, false);
        // The candidate instance itself is configured, so a name listed twice on a page would
        // inflate the same object again and add it to arr twice.
        RegistrationField field = map.get(fieldName);
        field.setFieldName(fieldName);
        field.setNeighborStrings(neighborText);
        field.setFieldHeader(indicatorText);
        field.setFieldFooter(subheader);
        // The icon is used only when no left drawable was given, so a left drawable always takes
        // precedence over the icon.
        if (drawable3 == null)
            field.setIcon(iconDrawable);
        if (drawable != null) {
            field.setDrawableRight(drawable);
        }
        if (drawable3 != null) {
            field.setDrawableLeft(drawable3);
        }
        // The optional flag comes from the boolean at index 8; checkFields and onTextChanged let
        // an optional empty field pass.
        field.setOptional(isVisible);
        if (division)
            field.setShowLineAbove(true);
        field.setTopRowElement(topMostRow);
        field.setShowLineBelow(divisionLower);
        // The dialog title, text, values, default-value flag, validation flag, top margin and
        // profile are set only when the style's input type is "dialogField"; other inputs ignore
        // those values.
        if ("dialogField".equals(inputType)) {
            field.setDialogBoxTitle(dialogTitle);
            field.setDialogText(dialogBoxUrl);
            field.setDialogValues(dialogText);
            field.setDrawableLeft(drawable3);
            field.setShowDefaultValue(isOptional);
            field.setNeedValidation(needValidation);
            field.setMarginTop(marginTop);
            field.setProfile(p);
        }
        // The field is inflated after every setter so it is built with its final configuration,
        // and it is added to arr after inflation, which fixes its validation order.
        field.inflateField();
        arr.add(field);
        fieldMap.put(fieldName,field);
        if (field.getType().equals("email"))
            emailField = (EmailField) field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Counts fields that are either valid or both optional and empty, using isValidCustom when it
     * returns non-null and isValid otherwise. The button is enabled only when every field counts.
     * For example, with three fields and one invalid required field, counter ends at 2, which is
     * not equal to 3, so the button stays disabled. The error layout is hidden at the start of
     * each check.
     */
    public void checkFields() {
        int counter = 0;
        mErrorLayout.setVisibility(View.GONE);
        if (arrFilled) {
            for (RegistrationField field : arr) {
                boolean x = true;
                if (field.isValidCustom() != null)
                    x = field.isValidCustom();
                else
                    x = field.isValid();

                if ((field.isOptional() && field.isEmpty()) || x) {
                    counter++;
                } else {
                    enableContinueButton(false);
                }
            }
            if (counter == arr.size()) {
                enableContinueButton(true);
            }
        }
    }


    /**
     * NONE jumps straight to the next page. PREREGISTER preregisters the profile only when the
     * enablePreregister resource is true. Every other case, including PREREGISTER with that
     * resource false, runs full registration and shows the button's loading state, and the
     * observers supplied by the fragment receive the results.
     */
    public void continueButtonAction(Model model) {
        boolean x = context.getResources().getBoolean(R.bool.enablePreregister);
        if (continueAction == ContinueActions.NONE){
            registrationFragment.jumpToNextPage();
        } else if (continueAction == ContinueActions.PREREGISTER && x) {
            Type coreProfileType = new TypeToken<Profile>(){}.getType();
            Type coreProfileResponseType = new TypeToken<PreregisterResponse<Profile>>(){}.getType();
            UserManager.get(context).preregister(coreProfileType, p,
                    coreProfileResponseType, registrationFragment.getPreRegisterObserver());
        } else {
            performRegistration();
            mButton.setLoading(true);
        }

    }
    /**
     * Adds the header layout set by setHeaderLayoutId, then activates the page's entries. It then
     * gives each field the fields whose trimmed names appear in its neighbour array; for example,
     * a field listing {"zip"} gets the activated zip field as its only neighbour. arrFilled is set
     * last, so validation and autofill start only once the page is complete.
     */
    public void displayViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout linear = (LinearLayout) mFragmentView.findViewById(R.id.content);
        RelativeLayout headerLayout = (RelativeLayout) inflater.inflate(headerLayoutId, null,
                false);
        linear.addView(headerLayout);
        parseAndProcessInputs();
        for (RegistrationField f1: arr) {
            String [] names = f1.getNeighborStrings();
            ArrayList<RegistrationField> neighbors = new ArrayList<>();
            for (RegistrationField f2 : arr) {
                if (names.length > 0 && Arrays.asList(names).contains(f2.getFieldName().toString().trim())){
                    neighbors.add(f2);
                }
            }
            f1.setNeighbors(neighbors);
        }
        arrFilled = true;
    }

    public void enableContinueButton(boolean bool) {
        final StandardButtonHelper button = mButton;
        button.setEnabled(bool);
    }

    /**
     * Fields that report they already filled p are skipped, so calling this more than once does
     * not fill any field twice.
     */
    public void fillAllProfileObjects() {
        for (RegistrationField f : arr) {
            if (!f.didFillProfile(p)) {
                f.fillProfile(p);
            }
        }
    }

    public String getNextFragmentTag() {
        return nextFragmentTag;
    }

    public String getNextPageName(){ return nextPageName; }

    /**
     * Packs the shared profile under "profile" and the next page name under "nextPageName", which
     * is null if no continue entry was parsed.
     */
    public Bundle getProfileBundle() {
        Bundle x = new Bundle();
        x.putParcelable("profile",p);
        x.putString("nextPageName",nextPageName);
        return x;
    }
    public RegistrationField getRegFieldFromName(String fieldName) {
        return fieldMap.get(fieldName);
    }
    /**
     * Returns 0 for a null or empty name without a lookup. Otherwise it resolves the name in this
     * package, and getIdentifier also returns 0 when nothing matches; callers test for 0 to skip
     * entries with no style.
     */
    @SuppressLint("DiscouragedApi")
    public int getResource(String value, String type) {
        if (value == null || value.equals("")) {
            return 0;
        }
        return context.getResources().getIdentifier(value, type, context.getPackageName());
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Creates a fresh candidate field for every entry name a page array may use. Each call
     * replaces the map, so fields from an earlier call are not reused.
     */
    public void initHashMap() {
        map = new HashMap<>();
        inflater = LayoutInflater.from(context);
        linear = (LinearLayout) mFragmentView.findViewById(R.id.content);
        map.put("username", new UsernameField("username", context, linear, inflater, this));
        map.put("email", new EmailField("email", context, linear, inflater, this));
        map.put("regToken", new RegistrationTokenField("regToken", context, linear, inflater, this));
        map.put("activationCode", new ActivationCodeField("activationCode", context, linear, inflater, this));
        map.put("enrollmentCode", new EnrollmentCodeField("enrollmentCode", context, linear, inflater, this));
        map.put("dob", new DOBField("dob", context, linear, inflater, this));
        map.put("namePrimary", new NamePrimaryField("primary", context, linear, inflater, this));
        // The first argument is the field's type string, so two entries can share a type:
        // namePrimary and firstName both use "primary", and the three dialog entries all use
        // "dialog".
        map.put("firstName", new FirstNameField("primary", context, linear, inflater, this));
        map.put("nameSecondary", new NameSecondaryField("secondary", context, linear, inflater, this));
        map.put("phoneNumber", new PhoneNumberField("phone", context, linear, inflater, this));
        map.put("id", new IDField("id", context, linear, inflater, this));
        map.put("groupId", new GroupIdField("groupId", context, linear, inflater, this));
        map.put("policyNumber", new PolicyNumberField("policyNumber", context, linear, inflater, this));
        map.put("zip", new ZipField("zip", context, linear, inflater, this));
        map.put("driverLicense", new DriverLicenseField("driverLicense", context, linear, inflater, this));
        map.put("vehicleRegistration", new VehicleRegistrationField("vehicleRegistration", context, linear, inflater, this));
        map.put("localChapter", new LocalChapterField("localChapter", context, linear, inflater, this));
        map.put("militaryStatusDialog", new DialogMilitaryField("dialog", context, linear, inflater, this));
        map.put("ageDialog", new DialogAgeField("dialog", context, linear, inflater, this));
        map.put("driveForWorkDialog", new DialogDriveForWorkField("dialog", context, linear, inflater, this));
        // The context is cast to DwApp for this field only, so building the map with any other
        // context type throws here.
        map.put("tosAcceptanceField", new TOSAcceptanceField((DwApp) context,"tosAcceptanceField", linear, inflater, this));
    }

    /**
     * Returns true only when the valid list is non-empty and the trimmed text of the first
     * activated field whose type is "zip" is in that list. An empty list, or a page with no zip
     * field, returns false.
     */
    public boolean isZipCodeInList() {
        boolean doesContain = false;
        if (!loadValidZipCodes().isEmpty()) {
            for (RegistrationField f : arr) {
                if (Objects.equals(f.type, zipCodeField)) {
                    String fieldText = f.getEditText().getText().toString().trim();
                    doesContain = loadValidZipCodes().contains(fieldText);
                    break;
                }
            }
        }
        return doesContain;
    }

    /**
     * Forwards the changed field and its new text to each neighbour wired by displayViews; before
     * displayViews finishes, no neighbour is told.
     */
    public void notifyFieldsOnFocusChanged(RegistrationField field, String newText) {
        if (arrFilled){
            for (RegistrationField f : field.getNeighbors()) {
                f.processFocusAutofill(field, newText);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
    /**
     * Runs the same completeness count as checkFields on every text change, so the continue button
     * follows the field contents as the user types.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int counter = 0;
        mErrorLayout.setVisibility(View.GONE);
        if (arrFilled) {
            for (RegistrationField field : arr) {
                boolean x = true;
                if (field.isValidCustom() != null)
                    x = field.isValidCustom();
                else
                    x = field.isValid();

                if ((field.isOptional() && field.isEmpty()) || x) {
                    counter++;
                } else {
                    enableContinueButton(false);
                }
            }
            if (counter == arr.size()) {
                enableContinueButton(true);
            }
        }
    }

    /**
     * Resolves the current page name as an array resource and processes each entry in order.
     * Entries whose style is not found are skipped, because every branch needs a non-zero style.
     * The page name must match an existing array, since a lookup of 0 makes getStringArray throw.
     */
    @SuppressLint("ResourceType")
    public void parseAndProcessInputs(){
        LayoutInflater inflater = LayoutInflater.from(context);
        String page = registrationFragment.getCurrentPageName();
        AppUtils2.logVerbose("Page Value: ", page,"RegistrationFragment");
        String[] inputs = context.getResources().getStringArray(getResource(page, "array"));
        ArrayList<String> modifiableList = new ArrayList<>();

        /* When the consent config is enabled, the TOS acceptance field is left out of the page. */

        if (ConfigUtils.getConsentConfigEnabled(context).getEnable()) {
            for (String input : inputs) {
                if (!input.equals("tosAcceptanceField")) {
                    modifiableList.add(input);
                }
            }
        } else {
            Collections.addAll(modifiableList, inputs);
        }

        for (String clazz : modifiableList) {
            // A continue entry has the form style_action_page with at least three
            // underscore-separated parts; for example, "continueMain_preregister_profile" styles
            // the button from "continueMain", sets PREREGISTER, and makes "profile" the next page
            // and fragment tag. The entry is then processed below like any other name.
            if (clazz.length() > 8 && clazz.substring(0, 8).equals("continue")) {
                String[] fields = clazz.split("_");
                setContinueButtonStyleAttributes(fields[0]);
                setContinueAction(fields[1]);
                nextPageName = fields[2];
                setNextFragmentTag();
            }
            // The single attribute read here decides the entry's kind: section header or footer,
            // clickable text, or, for any other value including none, an input field.
            int[] attrs = {2130969843};
            String ipType = null;
            if (getResource(clazz, "style") != 0) {
                TypedArray typedArray = context.obtainStyledAttributes(getResource(clazz, "style"), attrs);
                ipType = typedArray.getString(0);
                typedArray.recycle();
            }
            if (ipType != null && (ipType.equals("sectionHeader") || ipType.equals("sectionFooter"))) {
                int[] titleAttrs = {android.R.attr.text};
                int style = getResource(clazz, "style");
                if (style != 0) {
                    TypedArray headerAttr = context.obtainStyledAttributes(style, titleAttrs);
                    String text = headerAttr.getString(0);
                    processSectionHeader(text, ipType);
                    headerAttr.recycle();
                }
            } else if (ipType != null && ipType.equals("clickableTv")) {
                // The values at indices 4, 3, 5 and 2 of this array are passed to ClickableTv
                // together with the email field activated so far.
                int[] tvAttr = {2130969354, 2130969356, 2130969542, 2130969716, 2130969842, 2130969855};
                int style = getResource(clazz, "style");
                if (style != 0) {
                    TypedArray tvAttributes = context.obtainStyledAttributes(style, tvAttr);
                    new ClickableTv(tvAttributes.getString(4), tvAttributes.getResourceId(3, 0), tvAttributes.getString(3),
                            tvAttributes.getString(5), tvAttributes.getBoolean(2, true), context, registrationFragment,
                            emailField, inflater, mFragmentView);
                    tvAttributes.recycle();
                }
            } else {
                int[] attrs1 = {android.R.attr.drawableLeft, 2130968944, 2130968947,
                        2130968949, 2130969042, 2130969043, 2130969075,
                        2130969176, 2130969212, 2130969618, 2130969843,
                        android.R.attr.drawableRight, 2130969619, 2130969213
                };
                int style = getResource(clazz, "style");
                if (style != 0) {
                    TypedArray backgroundAttr = context.obtainStyledAttributes(style, attrs1);

                    int[] attr = {2130969615};
                    // The optional, validation and top-margin values are read from the same style
                    // with separate lookups. A missing optional flag defaults to true, validation
                    // to false, and the margin to 0 pixels.
                    int option = getResource(clazz, "style");
                    TypedArray typedArray = context.obtainStyledAttributes(option, attr);
                    boolean isOptional = typedArray.getBoolean(0, true);
                    typedArray.recycle();
                    int [] needValidation = {2130969211};
                    TypedArray validationAttr = context.obtainStyledAttributes(getResource(clazz, "style"), needValidation);
                    boolean validateInput = validationAttr.getBoolean(0, false);
                    validationAttr.recycle();
                    int [] marginTop = {2130969356};
                    TypedArray marginAttr = context.obtainStyledAttributes(getResource(clazz, "style"), marginTop);
                    int top = marginAttr.getDimensionPixelSize(0, 0);
                    marginAttr.recycle();


                    // activateClass reads from backgroundAttr, so it must be recycled only after
                    // this call returns.
                    activateClass(clazz, backgroundAttr, isOptional, validateInput, top);
                    backgroundAttr.recycle();
                }
            }
        }
    }

    /**
     * Sends the shared profile to UserManager for registration, with the fragment's registration
     * observer receiving a RegisterResponse of CoreProfile.
     */
    public void performRegistration() {
        Type coreProfileType = new TypeToken<Profile>(){}.getType();
        Type coreProfileResponseType = new TypeToken<RegisterResponse<CoreProfile>>(){}.getType();

        UserManager.get(context).register(coreProfileType, p,
                coreProfileResponseType,
                registrationFragment.getRegistrationObserver());
    }

    /**
     * The comparison ignores case: "none" and "preregister" map to their actions, and any other
     * word maps to REGISTER. For example, "Register" and "submit" both become REGISTER.
     */
    public void setContinueAction(String buttonAction) {
        if (buttonAction.toLowerCase().equals("none")) {
            continueAction = ContinueActions.NONE;
        } else if  (buttonAction.toLowerCase().equals("preregister")) {
            continueAction = ContinueActions.PREREGISTER;
        } else
            continueAction = ContinueActions.REGISTER;
    }

    public void setHeaderLayoutId(int layoutId){
        headerLayoutId = layoutId;
    }

    /**
     * A page name the activity can build a fragment for becomes the tag itself. Otherwise "none"
     * (in any case) leads to "RegisterTermsFragment", and any other name falls back to
     * "RegistrationFragment".
     */
    public void setNextFragmentTag() {
        if (registrationFragment.mActivity.getNewFragment(nextPageName) != null)
            nextFragmentTag = nextPageName;
        else if (nextPageName.toLowerCase().equals("none"))
            nextFragmentTag = "RegisterTermsFragment";
        else
            nextFragmentTag = "RegistrationFragment";
    }

    /**
     * Skipping runs exactly the same path as pressing continue, including registration when the
     * action requires it.
     */
    public void skipAction(Model model) {
        continueButtonAction(model);
    }
}
