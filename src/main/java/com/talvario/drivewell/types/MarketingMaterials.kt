/*
 * Holds a response object that pairs an integer sequence with a map from string keys to
 * MarketingMaterial values, plus a large set of compile-time string constants grouped by feature.
 * The class itself only stores the two values and renders them in toString. It does no lookup or
 * validation, so nothing here checks whether a key is present in the map. Most constants are
 * complete keys written out literally. A few begin with an underscore and are suffixes meant to be
 * joined to another identifier. The CrashAssist objects build dotted keys from private prefix
 * constants through string templates, so one prefix feeds many keys.
 */
package com.talvario.drivewell.types

import com.talvario.drivewell.util.prettyPrintMap
import com.talvario.sdk.types.AppServerResponse

/**
 * Open, so subclasses may add fields. The constructor parameters are plain parameters, not
 * properties; they only seed the two mutable properties declared in the body. It extends
 * AppServerResponse, so an instance can be passed wherever that type is expected.
 */
open class MarketingMaterials(
    sequence: Int,
    materials: Map<String, MarketingMaterial>
) : AppServerResponse() {
    /**
     * Reassignable after construction; this class reads it only in toString.
     */
    var sequence: Int = sequence
    /**
     * The declared type is the read-only Map interface, so entries cannot be changed through this
     * property, but the whole map can be swapped by reassignment. Map.get returns null for an
     * absent key, and nothing here supplies a default.
     */
    var materials: Map<String, MarketingMaterial> = materials

    /**
     * Builds a one-line summary and hands the map part to prettyPrintMap, inserting its text
     * unchanged. With sequence 3 the result starts "MarketingMaterials [sequence=3, materials=",
     * followed by that text and a closing bracket.
     */
    override fun toString(): String {
        // Reads the property at call time, so a map assigned after construction shows up in later
        // calls.
        val materialsString = prettyPrintMap(materials)
        return "MarketingMaterials [sequence=$sequence, materials=$materialsString]"
    }

    /**
     * Every constant here is a compile-time const, so Kotlin copies its value into each use site.
     * Code compiled against an old value keeps the old text until it is rebuilt. Renaming a
     * constant leaves the key text alone, but editing its value changes the key itself.
     */
    companion object {
        /**
         * Keys in this block are upper snake case. The Kotlin name usually matches the value, but
         * not always (see DISCOUNT_INFO below), so trace a key by searching for its value.
         */
        const val DISCOUNT_SCREEN_TITLE = "DISCOUNT_SCREEN_TITLE"
        const val DISCOUNT_INITIAL_STATE = "DISCOUNT_INITIAL_STATE"
        const val DISCOUNT_NO_DATA = "DISCOUNT_NO_DATA"
        /**
         * The value carries a DISCOUNT_INFORMATION_ lead that the constant name drops; the next
         * constant follows the same pattern.
         */
        const val DISCOUNT_INFO = "DISCOUNT_INFORMATION_DISCOUNT_INFO"
        const val SECONDARY_DISCOUNT_INFO = "DISCOUNT_INFORMATION_SECONDARY_DISCOUNT_INFO"
        const val EMISSIONS_SUMMARY_MSGS = "EMISSIONS_SUMMARY_MSGS"
        const val ALL_DRIVERS_ACTIVATED_NOTIFICATION_TEXT = "ALL_DRIVERS_ACTIVATED_NOTIFICATION_TEXT"
        const val SHARE_URL = "SHARE_URL"
        const val SHARE_TITLE_BADGE = "SHARE_TITLE_BADGE"
        const val SHARE_TEXT_BADGE = "SHARE_TEXT_BADGE"
        const val SHARE_TITLE_MAP = "SHARE_TITLE_MAP"
        const val SHARE_TEXT_MAP = "SHARE_TEXT_MAP"
        const val SHARE_TITLE_SCORE = "SHARE_TITLE_SCORE"
        const val SHARE_TEXT_SCORE = "SHARE_TEXT_SCORE"
        const val SHARE_TITLE_LEADERBOARD = "SHARE_TITLE_LEADERBOARD"
        const val SHARE_TEXT_LEADERBOARD = "SHARE_TEXT_LEADERBOARD"

        // Key suffixes for achievement materials
        const val ACHIEVEMENT_TITLE = "_TITLE"
        /**
         * Like ACHIEVEMENT_TITLE, these start with an underscore and are suffixes, not full keys.
         * Joined to an identifier X, ACHIEVEMENT_DESCRIPTION gives X_DESCRIPTION.
         */
        const val ACHIEVEMENT_DESCRIPTION = "_DESCRIPTION"
        const val ACHIEVEMENT_PROGRESS = "_PROGRESS"
        const val ACHIEVEMENT_COMPLETED_MESSAGE = "_COMPLETED_MESSAGE"
        /**
         * ACHIEVEMENT_COMPLETED_MESSAGE is a leading part of this value, so a contains test on the
         * shorter suffix also matches keys built with this one. For X this gives
         * X_COMPLETED_MESSAGE_2.
         */
        const val ACHIEVEMENT_COMPLETED_MESSAGE_2 = "_COMPLETED_MESSAGE_2"
        /**
         * Holds the same text as CHALLENGE_DETAIL_DESCRIPTION further down. The two are separate
         * constants, so editing one leaves the other untouched.
         */
        const val ACHIEVEMENT_DETAIL_DESCRIPTION = "_DETAIL_DESCRIPTION"
        /**
         * These two suffixes extend another suffix. Placed after ACHIEVEMENT_DETAIL_DESCRIPTION
         * for identifier X, they give X_DETAIL_DESCRIPTION_NO_EVENTS and
         * X_DETAIL_DESCRIPTION_ONE_EVENT.
         */
        const val ACHIEVEMENT_DETAIL_DESCRIPTION_NO_EVENTS_SUFFIX = "_NO_EVENTS"
        const val ACHIEVEMENT_DETAIL_DESCRIPTION_ONE_EVENT_SUFFIX = "_ONE_EVENT"
        const val ACHIEVEMENT_DETAIL_PROGRESS = "_DETAIL_PROGRESS"
        const val ACHIEVEMENT_DETAIL_COMPLETED_DESCRIPTION = "_DETAIL_COMPLETED_DESCRIPTION"
        const val ACHIEVEMENT_DETAIL_COMPLETED_PROGRESS = "_DETAIL_COMPLETED_PROGRESS"

        //Contests
        const val CONTESTS_LINK = "CONTESTS_LINK"

        //User Consent
        const val CONSENT_INSTRUCTION = "Consent.instructionText"
        const val CONSENT_SUBTITLE = "Consent.subTitle"
        /**
         * Consent keys switch to a dotted camel-case form. This one ends in ".android" and its
         * neighbours do not; that ending is part of the key text, so dropping it names a different
         * key.
         */
        const val CONSENT_DESCRIPTION = "Consent.description.android"
        /**
         * The constant name says CREATED_DATE but the value ends in versionDate. CONSENT_VERSION's
         * value, Consent.version, is a leading part of it, so prefix scans match both.
         */
        const val CONSENT_VERSION_CREATED_DATE = "Consent.versionDate"
        const val CONSENT_VERSION = "Consent.version"

        /**
         * The URL, title and server-content groups that follow pair up by topic: sms, terms,
         * privacy and marketing. The marketing URL sits among the server-content keys rather than
         * here.
         */
        const val CONSENT_SMS_URL = "Consent.smsURL"
        const val CONSENT_TERMS_URL = "Consent.termsURL"
        const val CONSENT_PRIVACY_URL = "Consent.privacyURL"

        const val CONSENT_SMS_TITLE = "Consent.sms"
        const val CONSENT_TERMS_TITLE = "Consent.terms"
        const val CONSENT_PRIVACY_TITLE = "Consent.privacy"
        const val CONSENT_OPTIONAL_TITLE = "Consent.optional.title"
        const val CONSENT_MARKETING_TITLE = "Consent.marketing"
        const val CONSENT_MANDATORY_TITLE = "Consent.mandatory.title"

        /**
         * Each sheet key differs from its title key only by a trailing "Sheet", for example
         * Consent.sms versus Consent.smsSheet.
         */
        const val CONSENT_SMS_SERVER_CONTENT = "Consent.smsSheet"
        const val CONSENT_TERMS_SERVER_CONTENT = "Consent.termsSheet"
        const val CONSENT_PRIVACY_SERVER_CONTENT = "Consent.privacySheet"
        const val CONSENT_MARKETING_URL = "Consent.marketingURL"
        const val CONSENT_MARKETING_SERVER_CONTENT = "Consent.marketingSheet"

        /**
         * Popup and button keys nest one level deeper. The popup description again ends in
         * ".android" while its title does not.
         */
        const val CONSENT_MANDATORY_POPUP_TITLE = "Consent.popup.title"
        const val CONSENT_MANDATORY_POPUP_DESC = "Consent.popup.description.android"
        const val CONSENT_MANDATORY_POPUP_DISMISS_BTN = "Consent.popup.button.title"
        const val CONSENT_FRAGMENT_CONTINUE_BTN = "Consent.button.title"
        const val CONSENT_FRAGMENT_SETTINGS_CONTINUE_BTN = "Consent.settings.button.title"

        const val CONSENT_SETTINGS_DESCRIPTION = "Consent.settings.description"
        /**
         * The settings banner key also carries the ".android" ending; the settings description
         * above does not.
         */
        const val CONSENT_SETTINGS_LOCKOUT_MSG = "Consent.settings.bannerText.android"

        //smsCollection
        const val SMS_CONTACT_US = "auth.contactUs"
        /**
         * This block mixes dotted auth.* keys with upper snake keys. SMS_EMAIL and SMS_PHONE hold
         * SUPPORT_EMAIL and SUPPORT_PHONE, so their names do not match their values.
         * SUPPORT_EMAIL_ADDRESS further down is a separate key.
         */
        const val SMS_DESC = "auth.phoneDescription"
        const val SMS_EMAIL = "SUPPORT_EMAIL"
        const val SMS_PHONE = "SUPPORT_PHONE"
        const val SMS_INVITE_BODY = "SMS_INVITE_BODY"

        //Discount Card
        const val DISCOUNT_CARD_TITLE = "DISCOUNT_CARD_TITLE"
        const val DISCOUNT_CARD_SUBTITLE = "DISCOUNT_CARD_SUBTITLE"
        const val DISCOUNT_CARD_NOVALUE_TEXT = "DISCOUNT_CARD_NOVALUE_TEXT"
        const val DISCOUNT_CARD_DISCLAIMER_TEXT = "DISCOUNT_CARD_DISCLAIMER_TEXT"
        const val DISCOUNT_CARD_BUTTON_TITLE = "DISCOUNT_CARD_BUTTON_TITLE"
        const val DISCOUNT_SCREEN_FACTORS_INFO_TEXT = "DISCOUNT_SCREEN_FACTORS_INFO_TEXT"
        const val DISCOUNT_UPDATE_NOTIFICATION_TEXT = "DISCOUNT_UPDATE_NOTIFICATION_TEXT"

        const val DISCOUNT_INFO_POPUP_TITLE = "DISCOUNT_INFO_POPUP_TITLE"
        const val DISCOUNT_INFO_POPUP_DESCRIPTION = "DISCOUNT_INFO_POPUP_DESCRIPTION"

        // Contact us
        const val CONTACT_US_PHONE_NUMBER = "CONTACT_US_PHONE_NUMBER"
        /**
         * Both constants hold key text only; no phone number appears in this code.
         */
        const val CONTACT_US_DISPLAY_PHONE_NUMBER = "CONTACT_US_DISPLAY_PHONE_NUMBER"

        //EcoScore CARD DETAILS
        const val ECO_SCORE_CARD_TITLE = "ECOSCORE_CARD_TITLE"
        const val ECO_SCORE_CARD_DESCRIPTION = "ECOSCORE_CARD_DESCRIPTION"
        const val ECO_SCORE_CARD_BUTTON_TEXT = "ECOSCORE_CARD_BUTTON_TEXT"
        /**
         * Unlike the card keys around it, this one is dotted and ends in ".android".
         */
        const val ECO_SCORE_EMISSIONS_CARD_SAVINGS = "Ecoscore.EmissionSummary.descriptionText.android"

        //EcoScore Card Title
        const val ECO_SCORE_DASHBOARD_CARD_TITLE = "Ecoscore.EmissionsCard.title"

        //Ecoscore Emissions Tutorial
        const val ECO_SCORE_TUTORIAL_FUEL_MATTER_ICON = "ECOSCORE_TUTORIAL_FUEL_MATTER_ICON"
        /**
         * Six icon keys in all: one fuel and one emission variant for each of matter, improve and
         * measure.
         */
        const val ECO_SCORE_TUTORIAL_EMISSION_MATTER_ICON = "ECOSCORE_TUTORIAL_EMISSION_MATTER_ICON"
        const val ECO_SCORE_TUTORIAL_FUEL_IMPROVE_ICON = "ECOSCORE_TUTORIAL_FUEL_IMPROVE_ICON"
        const val ECO_SCORE_TUTORIAL_EMISSION_IMPROVE_ICON = "ECOSCORE_TUTORIAL_EMISSION_IMPROVE_ICON"
        const val ECO_SCORE_TUTORIAL_FUEL_MEASURE_ICON = "ECOSCORE_TUTORIAL_FUEL_MEASURE_ICON"
        const val ECO_SCORE_TUTORIAL_EMISSION_MEASURE_ICON = "ECOSCORE_TUTORIAL_EMISSION_MEASURE_ICON"

        /**
         * The tutorial sets come in threes numbered 1 to 3, and the title and description sets
         * line up by that index.
         */
        const val ECO_SCORE_TUTORIAL_CELL_TITLE_1 = "ECOSCORE_TUTORIAL_CELL_TITLE_1"
        const val ECO_SCORE_TUTORIAL_CELL_TITLE_2 = "ECOSCORE_TUTORIAL_CELL_TITLE_2"
        const val ECO_SCORE_TUTORIAL_CELL_TITLE_3 = "ECOSCORE_TUTORIAL_CELL_TITLE_3"

        const val ECO_SCORE_EMISSIONS_TUTORIAL_TITLE_1 = "ECOSCORE_EMISSIONS_TUTORIAL_TITLE_1"
        const val ECO_SCORE_EMISSIONS_TUTORIAL_TITLE_2 = "ECOSCORE_EMISSIONS_TUTORIAL_TITLE_2"
        const val ECO_SCORE_EMISSIONS_TUTORIAL_TITLE_3 = "ECOSCORE_EMISSIONS_TUTORIAL_TITLE_3"

        const val ECO_SCORE_EMISSIONS_TUTORIAL_DESC_1 = "ECOSCORE_EMISSIONS_TUTORIAL_DESC_1"
        const val ECO_SCORE_EMISSIONS_TUTORIAL_DESC_2 = "ECOSCORE_EMISSIONS_TUTORIAL_DESC_2"
        const val ECO_SCORE_EMISSIONS_TUTORIAL_DESC_3 = "ECOSCORE_EMISSIONS_TUTORIAL_DESC_3"

        /**
         * These names use FUEL_SUMMARY while the description constants below use FUELSUMMARY. Both
         * sets hold FUELSUMMARY in their values.
         */
        const val ECO_SCORE_FUEL_SUMMARY_TUTORIAL_TITLE_1 = "ECOSCORE_FUELSUMMARY_TUTORIAL_TITLE_1"
        const val ECO_SCORE_FUEL_SUMMARY_TUTORIAL_TITLE_2 = "ECOSCORE_FUELSUMMARY_TUTORIAL_TITLE_2"
        const val ECO_SCORE_FUEL_SUMMARY_TUTORIAL_TITLE_3 = "ECOSCORE_FUELSUMMARY_TUTORIAL_TITLE_3"

        const val ECO_SCORE_FUELSUMMARY_TUTORIAL_DESC_1 = "ECOSCORE_FUELSUMMARY_TUTORIAL_DESC_1"
        const val ECO_SCORE_FUELSUMMARY_TUTORIAL_DESC_2 = "ECOSCORE_FUELSUMMARY_TUTORIAL_DESC_2"
        const val ECO_SCORE_FUELSUMMARY_TUTORIAL_DESC_3 = "ECOSCORE_FUELSUMMARY_TUTORIAL_DESC_3"

        /**
         * Seven risk keys. The two high-impact fuel keys differ only by a trailing _MPG, and they
         * sit alongside the LKM and MPG unit keys that follow.
         */
        const val ECO_SCORE_RISK_ACCELERATION = "ECOSCORE_RISK_ACCELERATION"
        const val ECO_SCORE_RISK_BRAKING = "ECOSCORE_RISK_BRAKING"
        const val ECO_SCORE_RISK_HIGHIMPACT_EMISSION = "ECOSCORE_RISK_HIGHIMPACT_EMISSION"
        const val ECO_SCORE_RISK_LOWIMPACT_EMISSION = "ECOSCORE_RISK_LOWIMPACT_EMISSION"
        const val ECO_SCORE_RISK_HIGHIMPACT_FUEL = "ECOSCORE_RISK_HIGHIMPACT_FUEL"
        const val ECO_SCORE_RISK_HIGHIMPACT_FUEL_MPG = "ECOSCORE_RISK_HIGHIMPACT_FUEL_MPG"
        const val ECO_SCORE_RISK_SPEEDING = "ECOSCORE_RISK_SPEEDING"

        const val ECO_SCORE_UNIT_LKM = "ECOSCORE_UNIT_LKM"
        const val ECO_SCORE_UNIT_MPG = "ECOSCORE_UNIT_MPG"

        //EcoScore Fuel Summary
        const val ECO_SCORE_FUEL_SUMMARY_CARD_SAVINGS = "Ecoscore.FuelSummaryCard.savingsText.android"
        /**
         * Fuel summary keys are dotted under Ecoscore.FuelSummaryCard and Ecoscore.FuelSummary. Of
         * the text keys, all but vehicleEfficiencyText and infoText end in ".android"; the title
         * keys do not.
         */
        const val ECO_SCORE_FUEL_SUMMARY_CARD_EFFICIENCY = "Ecoscore.FuelSummaryCard.efficiencyText.android"
        const val ECO_SCORE_FUEL_SUMMARY_VEHICLE_EFFICIENCY_TEXT = "Ecoscore.FuelSummary.vehicleEfficiencyText"
        const val ECO_SCORE_FUEL_SUMMARY_YOUR_EFFICIENCY_TITLE = "Ecoscore.FuelSummary.yourEfficiency"
        const val ECO_SCORE_FUEL_SUMMARY_VEHICLE_EFFICIENCY_TITLE = "Ecoscore.FuelSummary.vehicleEfficiency"
        /**
         * The name says ESTIMATED_FUEL_USED_TEXT but the value reads estimatedCostText. The next
         * constant likewise pairs a FUEL_PRICE name with averageCostText.
         */
        const val ECO_SCORE_FUEL_SUMMARY_ESTIMATED_FUEL_USED_TEXT = "Ecoscore.FuelSummary.estimatedCostText.android"
        const val ECO_SCORE_FUEL_SUMMARY_FUEL_PRICE_TEXT = "Ecoscore.FuelSummary.averageCostText.android"
        const val ECO_SCORE_FUEL_SUMMARY_FUEL_PRICE_TITLE = "Ecoscore.FuelSummary.fuelPrice"
        const val ECO_SCORE_FUEL_SUMMARY_AVERAGE_FUEL_EFFICIENCY_TEXT = "Ecoscore.FuelSummary.averageEfficiencyText.android"
        const val ECO_SCORE_FUEL_SUMMARY_FUEL_USED_TITLE = "Ecoscore.FuelSummary.fuelUsed"
        const val ECO_SCORE_FUEL_SUMMARY_INFO_TEXT = "Ecoscore.FuelSummary.infoText"

        // EcoScore Popover
        const val ECO_SCORE_POP_OVER_TEXT = "Ecoscore.Popover.Text"

        //Trip Recording Descriptions
        const val TRIP_RECORDING_DESCRIPTION = "TRIP_RECORDING_DESCRIPTION"
        const val TRIP_LABELING_TUTORIAL_DESCRIPTION = "TRIP_LABELING_TUTORIAL_DESCRIPTION"

        //Vehicle class
        const val FUEL_TYPE_NAVIGATION_TITLE = "FuelType.navigationTitle"
        /**
         * Values mix a FuelType prefix with the VehicleClass ones. The update title ends in
         * ".android" while its empty variant does not.
         */
        const val VEHICLE_CLASS_NAVIGATION_TITLE = "VehicleClass.navigationTitle"
        const val VEHICLE_CLASS_TITLE = "VehicleClass.title"
        const val VEHICLE_CLASS_DESCRIPTION = "VehicleClass.description"
        const val VEHICLE_CLASS_UPDATE_TITLE = "VehicleClass.updateTitle.android"
        const val EMPTY_VEHICLE_CLASS_UPDATE_TITLE = "VehicleClass.updateEmptyTitle"
        /**
         * The success text key contains SuccessAlertDialog, while the button key contains only
         * AlertDialog.
         */
        const val SUCCESS_ALERT_DIALOG = "VehicleClass.SuccessAlertDialog.text"
        const val SUCCESS_ALERT_DIALOG_BUTTON = "VehicleClass.AlertDialog.DismissButton.text"
        const val SELECT = "VehicleClass.select"
        /**
         * Fuel type keys in upper snake case, sitting inside the dotted VehicleClass block.
         */
        const val FUEL_DIESEL = "FUEL_DIESEL"
        const val FUEL_PETROL = "FUEL_PETROL"
        const val FUEL_HYBRID = "FUEL_HYBRID"
        /**
         * One of the few lower snake case values here; its casing is part of the key text.
         */
        const val VALID_ZIP_CODES = "valid_zip_codes"
        const val SKIP_BUTTON = "VehicleClass.skipButton"

         const val VEHICLE_MAKE_LIST = "VEHICLE_MAKE_LIST"
         const val VEHICLE_CLASS_JSON_STRING = "VEHICLE_CLASS_JSON_STRING"

        //Emergency
        const val EMERGENCY_CONTACT_NAV_TITLE = "EmergencyContact.navTitle"
        /**
         * Emergency contact keys write the EmergencyContact. prefix out in each value rather than
         * through a prefix constant, as CrashAssist does below.
         */
        const val EMERGENCY_CONTACT_TITLE = "EmergencyContact.title"
        const val EMERGENCY_CONTACT_DESCRIPTION = "EmergencyContact.description"
        const val EMERGENCY_CONTACT_ADD_MANUALLY_BUTTON = "EmergencyContact.addContactManuallyButton"
        const val EMERGENCY_CONTACT_SELECT_BUTTON = "EmergencyContact.selectContactButton"
        const val EMERGENCY_CONTACT_SKIP_BUTTON = "EmergencyContact.skipButton"

        //ADD POP UP
        const val ADD_CONTACT_POPUP_TITLE = "EmergencyContactList.popup.title"
        /**
         * The popup's two button keys end in option1 and option2, and the constants number them
         * BUTTON1 and BUTTON2 in the same order.
         */
        const val ADD_CONTACT_POPUP_DESCRIPTION = "EmergencyContactList.popup.message"
        const val ADD_CONTACT_POPUP_BUTTON1 = "EmergencyContactList.popup.option1"
        const val ADD_CONTACT_POPUP_BUTTON2 = "EmergencyContactList.popup.option2"

        //DEAUTHORIZE POPUPS
        const val DEAUTHORIZE_DEVICE_POPUP_TITLE = "DEAUTHORIZE_DEVICE_POPUP_TITLE"
        const val DEAUTHORIZE_DEVICE_POPUP_DESCRIPTION = "DEAUTHORIZE_DEVICE_POPUP_DESCRIPTION"
        const val TRIAL_ENDED_DEAUTHORIZE_DEVICE_POPUP_DESCRIPTION = "TRIAL_ENDED_DEAUTHORIZE_DEVICE_POPUP_DESCRIPTION"

        //EmergencyContactList
        const val EMERGENCY_CONTACT_LIST_NAV_TITLE = "EmergencyContactList.navTitle"
        /**
         * Keys for the contact list screen. The list popup and remove keys sit in separate blocks
         * under the same EmergencyContactList prefix.
         */
        const val EMERGENCY_CONTACT_LIST_ADD_BUTTON = "EmergencyContactList.addContactButton"
        const val EMERGENCY_CONTACT_LIST_SENT_TEXT_BUTTON = "EmergencyContactList.sentTextButton"
        const val EMERGENCY_CONTACT_LIST_SKIP_BUTTON = "EmergencyContactList.skipButton"
        const val EMERGENCY_CONTACT_LIST_TITLE = "EmergencyContactList.title"
        const val EMERGENCY_CONTACT_LIST_HEADS_UP_MESSAGE = "EmergencyContactList.headsUpMessage"
        const val EMERGENCY_CONTACT_LIST_HEADS_UP_TEXT = "EmergencyContactList.headsUpText"
        const val EMERGENCY_CONTACT_LIST_MAX_REACHED_TEXT = "EmergencyContactList.maxReachedText"

        //EmergencyContactList handle remove
        const val EMERGENCY_CONTACT_REMOVE_POPUP_TITLE = "EmergencyContactList.removeContact.title"
        const val EMERGENCY_CONTACT_REMOVE_POPUP_MESSAGE = "EmergencyContactList.removeContact.message"
        /**
         * BUTTON1 maps to the cancel key and BUTTON2 to the remove key.
         */
        const val EMERGENCY_CONTACT_REMOVE_POPUP_BUTTON1 = "EmergencyContactList.removeContact.cancel"
        const val EMERGENCY_CONTACT_REMOVE_POPUP_BUTTON2 = "EmergencyContactList.removeContact.remove"

        //Crash Assist Contact
        const val CRASH_ASSIST_CONTACT_NEXT_BUTTON = "CrashAssistAsContact.nextButton"
        /**
         * These values start with CrashAssistAsContact, so a prefix search on "CrashAssist." (with
         * the dot) does not match them.
         */
        const val CRASH_ASSIST_CONTACT_SKIP_BUTTON = "CrashAssistAsContact.skipButton"
        const val CRASH_ASSIST_CONTACT_NAV_TITLE = "CrashAssistAsContact.navTitle"
        const val CRASH_ASSIST_CONTACT_TITLE = "CrashAssistAsContact.title"
        const val CRASH_ASSIST_CONTACT_DESCRIPTION = "CrashAssistAsContact.description"

        //Add Contact Manually
        const val ADD_CONTACTS_MANUALLY_TITLE = "AddContactsManually.title"
        const val ADD_CONTACTS_MANUALLY_ADD_BUTTON = "AddContactsManually.addContactButton"
        const val ADD_CONTACTS_MANUALLY_CANCEL_BUTTON = "AddContactsManually.cancelButton"
        /**
         * The values spell the segment "placholder"; that spelling is part of each of the three
         * placeholder keys.
         */
        const val ADD_CONTACTS_MANUALLY_PLACEHOLDER_FIRST_NAME = "AddContactsManually.placholder.firstname"
        const val ADD_CONTACTS_MANUALLY_PLACEHOLDER_LAST_NAME = "AddContactsManually.placholder.lastname"
        const val ADD_CONTACTS_MANUALLY_PLACEHOLDER_PHONE_NUMBER = "AddContactsManually.placholder.phonenumber"

        /**
         * The toast keys share the AddContactsManually.toast prefix. ECF_MISSING_REQUIRED uses
         * that prefix too, even though its constant name does not reflect it.
         */
        const val CONTACT_ADDED = "AddContactsManually.toast.contactAdded"
        const val DUPLICATE_CONTACT = "AddContactsManually.toast.duplicateContact"
        const val CONTACT_REMOVED = "AddContactsManually.toast.contactRemoved"
        const val ECF_MISSING_REQUIRED = "AddContactsManually.toast.missingRequiredField"

        //Contact lockout
        const val CONTACT_LOCKOUT_NAV_TITLE = "ContactLockout.navTitle"
        const val CONTACT_LOCKOUT_TITLE = "ContactLockout.title"
        const val CONTACT_LOCKOUT_DESCRIPTION = "ContactLockout.description"
        const val CONTACT_LOCKOUT_SETTINGS_BUTTON = "ContactLockout.settingsButton"

        //Tips
        const val NO_TIPS_WITH_SCORE = "NO_TIPS_WITH_SCORE"
        /**
         * A pair split by whether a score exists, going by their names. This class does not choose
         * between them.
         */
        const val NO_TIPS_WITHOUT_SCORE = "NO_TIPS_WITHOUT_SCORE"
        const val LOW_SCORE_BANNER = "LOW_SCORE_BANNER"
        const val PHONE_DISTRACTION_BANNER = "PHONE_DISTRACTION_BANNER"
        const val TIPS_FOOTER = "TIPS_FOOTER"
        const val HARD_BRAKE_ALERT_TUTORIAL_POPUP_TITLE = "HARD_BRAKE_ALERT_TUTORIAL_POPUP_TITLE"
        const val HARD_BRAKE_ALERT_TUTORIAL_POPUP_DESCRIPTION = "HARD_BRAKE_ALERT_TUTORIAL_POPUP_DESCRIPTION"
        const val HARD_BRAKE_ALERT_TUTORIAL_POPUP_BUTTON_TEXT = "HARD_BRAKE_ALERT_TUTORIAL_POPUP_BUTTON_TEXT"

        // Audio alerts
        const val AUDIO_ALERT_TITLE = "AUDIO_ALERTS_TITLE"
        /**
         * Constant names use AUDIO_ALERT_ while every value in this block uses AUDIO_ALERTS_, with
         * an S.
         */
        const val AUDIO_ALERT_HEADER_DESCRIPTION = "AUDIO_ALERTS_HEADER_DESCRIPTION"
        const val AUDIO_ALERT_HARD_BRAKING_TITLE = "AUDIO_ALERTS_HARD_BRAKING_TITLE"
        const val AUDIO_ALERT_HARD_BRAKING_SUBTITLE = "AUDIO_ALERTS_HARD_BRAKING_SUBTITLE"
        const val AUDIO_ALERT_PLAY_BUTTON_TEXT = "AUDIO_ALERTS_PLAY_BUTTON_TEXT"

        // Feedback
        const val FEEDBACK_ACCEL = "FEEDBACK_ACCEL"
        /**
         * Several feedback keys come in variants: calling all, handheld and handsfree; kilometers
         * or miles; speeding with or without limit info. This class picks none of them.
         */
        const val FEEDBACK_BRAKE = "FEEDBACK_BRAKE"
        const val FEEDBACK_BRAKE_AND_ACCEL = "FEEDBACK_BRAKE_AND_ACCEL"
        const val FEEDBACK_CALLING_ALL = "FEEDBACK_CALLING_ALL"
        const val FEEDBACK_CALLING_HANDHELD = "FEEDBACK_CALLING_HANDHELD"
        const val FEEDBACK_CALLING_HANDSFREE = "FEEDBACK_CALLING_HANDSFREE"
        const val FEEDBACK_CONSOLIDATED_DISTRACTION = "FEEDBACK_CONSOLIDATED_DISTRACTION"
        const val FEEDBACK_DISTRACTION = "FEEDBACK_DISTRACTION"
        const val FEEDBACK_DRIVING_TIME = "FEEDBACK_DRIVING_TIME"
        const val FEEDBACK_IDLE_TIME = "FEEDBACK_IDLE_TIME"
        const val FEEDBACK_KILOMETERS_DRIVEN = "FEEDBACK_KILOMETERS_DRIVEN"
        const val FEEDBACK_MILES_DRIVEN = "FEEDBACK_MILES_DRIVEN"
        const val FEEDBACK_NIGHT_DRIVING = "FEEDBACK_NIGHT_DRIVING"
        const val FEEDBACK_PHONE_DISTRACTION = "FEEDBACK_PHONE_DISTRACTION"
        const val FEEDBACK_SCREEN_TAPPING = "FEEDBACK_SCREEN_TAPPING"
        const val FEEDBACK_SPEEDING = "FEEDBACK_SPEEDING"
        const val FEEDBACK_SPEEDING_WITHOUT_LIMIT_INFO = "FEEDBACK_SPEEDING_WITHOUT_LIMIT_INFO"
        const val FEEDBACK_TURN = "FEEDBACK_TURN"

        // Improve score
        const val IMPROVE_SCORE_NAV_TITLE = "IMPROVE_SCORE_NAV_TITLE"
        const val IMPROVE_SCORE_TITLE = "IMPROVE_SCORE_TITLE"
        const val IMPROVE_SCORE_DESCRIPTION = "IMPROVE_SCORE_DESCRIPTION"
        const val IMPROVE_SCORE_TOP_BUTTON_TEXT = "IMPROVE_SCORE_TOP_BUTTON_TEXT"

        // Score calculation
        const val SCORE_CALCULATION_INFO_POPUP_INTRO = "SCORE_CALCULATION_INFO_POPUP_INTRO"
        /**
         * The _TW values repeat the intro and the HTML outro with that ending; the plain outro has
         * no _TW partner.
         */
        const val SCORE_CALCULATION_INFO_POPUP_INTRO_TW = "SCORE_CALCULATION_INFO_POPUP_INTRO_TW"
        const val SCORE_CALCULATION_INFO_POPUP_OUTRO = "SCORE_CALCULATION_INFO_POPUP_OUTRO"
        const val SCORE_CALCULATION_INFO_POPUP_OUTRO_HTML = "SCORE_CALCULATION_INFO_POPUP_OUTRO_HTML"
        const val SCORE_CALCULATION_INFO_POPUP_OUTRO_HTML_TW = "SCORE_CALCULATION_INFO_POPUP_OUTRO_HTML_TW"
        const val SCORING_MORE_INFO_LINK = "SCORING_MORE_INFO_LINK"

        // Tips Trip History
        const val TAG_NOT_CONNECTED_BANNER = "TAG_NOT_CONNECTED_BANNER"
        /**
         * The name includes ERROR but the value is TAG_STATUS_BANNER.
         */
        const val TAG_ERROR_STATUS_BANNER = "TAG_STATUS_BANNER"

        // HBA opt out notification
        const val HBA_OPT_OUT_NOTIFICATION_DESC = "HBA.OptOutBody"
        /**
         * These values are dotted and camel case under HBA., unlike the upper snake keys around
         * them.
         */
        const val HBA_OPT_OUT_NOTIFICATION_TITLE= "HBA.OptOutTitle"

        //Mobile License Agreement
        const val MOBILE_APP_LICENSE_AGREEMENT_LINK = "MOBILE_APP_LICENSE_AGREEMENT_LINK"
        const val PRIVACY_POLICY_LINK = "PRIVACY_POLICY_LINK"
        const val TERMS_LINK = "TERMS_LINK"
        const val TERMS_TRIAL = "TERMS_TRIAL"
        const val TERMS_DECLINE_BUTTON_POPUP_TITLE = "TERMS_DECLINE_BUTTON_POPUP_TITLE"
        const val TERMS_DECLINE_BUTTON_POPUP_DESCRIPTION = "TERMS_DECLINE_BUTTON_POPUP_DESCRIPTION"

        //Support
        const val SUPPORT_CONTACT_US_LINK = "SUPPORT_CONTACT_US_LINK"
        const val SUPPORT_EMAIL_ADDRESS = "SUPPORT_EMAIL_ADDRESS"

        // Sponsor
        const val SPONSOR_DETAILS = "SPONSOR_DETAILS"
        const val SPONSOR_DETAILS_LEARN_MORE_LINK = "SPONSOR_DETAILS_LEARN_MORE_LINK"

        //Mileage history
        const val MILEAGE_HISTORY_INFO_DESCRIPTION = "MILEAGE_HISTORY_INFO_DESCRIPTION"

        //Marketing Onboarding
        const val DASH_INTRO_POPUP = "DASH_INTRO_POPUP"
        /**
         * The name says EMISSIONS_SCALE but the value is EMISSIONS_SCALE_JSON_STRING, and it lacks
         * the ECOSCORE_ lead its neighbours have.
         */
        const val ECO_SCORE_EMISSIONS_SCALE = "EMISSIONS_SCALE_JSON_STRING"
        const val ECO_SCORE_EMISSIONS_SEGMENT_TITLE = "ECOSCORE_EMISSIONS_SEGMENT_TITLE"
        const val ECO_SCORE_FUEL_SEGMENT_TITLE = "ECOSCORE_FUEL_SEGMENT_TITLE"

        const val ECO_SCORE_FACTORINFO_FUEL = "ECOSCORE_FACTORINFO_FUEL"
        const val ECO_SCORE_FACTORINFO_EMISSION = "ECOSCORE_FACTORINFO_EMISSION"

        //Contest
        const val CONTEST_SCHEDULE = "CONTEST_SCHEDULE"
        const val CONTEST_RULES = "CONTEST_RULES"
        const val CONTEST_TERMS = "CONTEST_TERMS"
        const val CONTEST_SUPPORTING_PARTNERS_LINK = "CONTEST_SUPPORTING_PARTNERS_LINK"

        //Texting
        const val TEXTING_TERMS_AND_CONDITIONS_LINK = "TEXTING_TERMS_AND_CONDITIONS_LINK"

        //FAQ
        const val FAQ_CATEGORIES_LIST = "FAQ_CATEGORIES_LIST"
        /**
         * Seven topic keys plus FAQ_LINK follow the categories key.
         */
        const val FAQ_SIGNUP = "FAQ_SIGNUP"
        const val FAQ_ELIGIBILITY = "FAQ_ELIGIBILITY"
        const val FAQ_INSTALLATION = "FAQ_INSTALLATION"
        const val FAQ_SAVINGS = "FAQ_SAVINGS"
        const val FAQ_PRIVACY = "FAQ_PRIVACY"
        const val FAQ_PROGRAM = "FAQ_PROGRAM"
        const val FAQ_LINK = "FAQ_LINK"
        const val FAQ_DATA = "FAQ_DATA"

        //API Server Error Unknown
        const val API_UNKNOWN_ERROR = "DW.PNC.UnknownError"

        //DRIVE WELL AND WINS
        const val DRIVE_WELL_AND_WIN = "DRIVE_WELL_AND_WIN"
        /**
         * One phone key and two texts split by in and out of business hours; nothing here checks
         * the time.
         */
        const val GET_QUOTE_PHONE_NUMBER = "GET_QUOTE_PHONE_NUMBER"
        const val GET_QUOTE_IN_BUSINESS_HOURS = "GET_QUOTE_IN_BUSINESS_HOURS"
        const val GET_QUOTE_OUT_BUSINESS_HOURS = "GET_QUOTE_OUT_BUSINESS_HOURS"
        const val DRIVEXPERIENCE_CLAUSE_LINK = "DRIVEXPERIENCE_CLAUSE_LINK"

        //Link tag
        const val LINK_TAG_NAV_TITLE = "LINK_TAG_NAV_TITLE"
        const val LINK_TAG_TITLE = "LINK_TAG_TITLE"
        const val LINK_TAG_DESCRIPTION = "LINK_TAG_DESCRIPTION"
        const val LINK_TAG_DONE_BUTTON = "LINK_TAG_DONE_BUTTON"
        const val LINK_TAG_BOTTOM_TEXT = "LINK_TAG_BOTTOM_TEXT"
        const val LINK_TAG_HELP_BUTTON = "LINK_TAG_HELP_BUTTON"
        const val LINK_TAG_DONE_POPUP_TEXT = "LINK_TAG_DONE_POPUP_TEXT"

        //Tag help
        const val TAG_NOT_FIXED_NAV_TITLE = "TAG_NOT_FIXED_NAV_TITLE"
        const val TAG_NOT_FIXED_TITLE = "TAG_NOT_FIXED_TITLE"
        const val TAG_NOT_FIXED_DESCRIPTION = "TAG_NOT_FIXED_DESCRIPTION"
        const val TAG_NOT_FIXED_TOP_BUTTON_TEXT = "TAG_NOT_FIXED_TOP_BUTTON_TEXT"
        const val TAG_NOT_FIXED_BOTTOM_BUTTON_TEXT = "TAG_NOT_FIXED_BOTTOM_BUTTON_TEXT"
        const val TAG_FCC_STATEMENT = "TAG_FCC_STATEMENT"

        //Discount card information popup
        const val DISCLAIMER = "DISCLAIMER"

        /**
         * These two keys concern an upload popup, though they sit under the disclaimer heading.
         */
        const val UPLOAD_WIFI_ONLY_POPUP_TITLE = "UPLOAD_WIFI_ONLY_POPUP_TITLE"
        const val UPLOAD_WIFI_ONLY_POPUP_DESCRIPTION = "UPLOAD_WIFI_ONLY_POPUP_DESCRIPTION"

        // Challenges
        const val CHALLENGE_BASE_URL = "CHALLENGE_BASE_URL"
        /**
         * Both base-URL constants hold key text, not URLs.
         */
        const val ACHIEVEMENT_BASE_URL = "ACHIEVEMENT_BASE_URL"
        const val CHALLENGE_COMPLETED_POPUP_TITLE = "CHALLENGE_COMPLETED_POPUP_TITLE"
        const val CHALLENGE_COMPLETED_POPUP_IMAGE = "CHALLENGE_COMPLETED_POPUP_IMAGE"
        /**
         * Unlike its neighbours, this value starts with an underscore and is a suffix: identifier
         * X gives X_COMPLETED_POPUP_BODY.
         */
        const val CHALLENGE_COMPLETED_POPUP_BODY = "_COMPLETED_POPUP_BODY"
        const val CHALLENGE_JOIN_SUCCESS_POPUP_TITLE = "CHALLENGE_JOIN_SUCCESS_POPUP_TITLE"
        /**
         * The value leaves out POPUP: it is CHALLENGE_JOIN_SUCCESS_IMAGE.
         */
        const val CHALLENGE_JOIN_SUCCESS_POPUP_IMAGE = "CHALLENGE_JOIN_SUCCESS_IMAGE"

        /**
         * The value uses a DWConstants. prefix and camel case, unlike the other challenge keys.
         */
        const val CHALLENGES_TAB_TITLE = "DWConstants.tabChallengesTitle"
        const val CHALLENGES_LIST_TITLE = "CHALLENGES_LIST_TITLE"
        const val CHALLENGES_LIST_ACTIVE_SEGMENT_TITLE = "CHALLENGES_LIST_ACTIVE_SEGMENT_TITLE"
        const val CHALLENGES_LIST_UPCOMING_SEGMENT_TITLE = "CHALLENGES_LIST_UPCOMING_SEGMENT_TITLE"
        const val CHALLENGES_LIST_PAST_SEGMENT_TITLE = "CHALLENGES_LIST_PAST_SEGMENT_TITLE"

        /**
         * The empty-list messages have a title and a subtitle for each of the three segments
         * (active, upcoming, past), six keys in all, matching the segment titles above.
         */
        const val CHALLENGES_LIST_EMPTY_MESSAGE_TITLE_ACTIVE =
            "CHALLENGES_LIST_EMPTY_MESSAGE_TITLE_ACTIVE"
        const val CHALLENGES_LIST_EMPTY_MESSAGE_SUBTITLE_ACTIVE =
            "CHALLENGES_LIST_EMPTY_MESSAGE_SUBTITLE_ACTIVE"
        const val CHALLENGES_LIST_EMPTY_MESSAGE_TITLE_UPCOMING =
            "CHALLENGES_LIST_EMPTY_MESSAGE_TITLE_UPCOMING"
        const val CHALLENGES_LIST_EMPTY_MESSAGE_SUBTITLE_UPCOMING =
            "CHALLENGES_LIST_EMPTY_MESSAGE_SUBTITLE_UPCOMING"
        const val CHALLENGES_LIST_EMPTY_MESSAGE_TITLE_PAST =
            "CHALLENGES_LIST_EMPTY_MESSAGE_TITLE_PAST"
        const val CHALLENGES_LIST_EMPTY_MESSAGE_SUBTITLE_PAST =
            "CHALLENGES_LIST_EMPTY_MESSAGE_SUBTITLE_PAST"
        const val CHALLENGE_API_FAILURE_ALERT_TITLE = "CHALLENGE_API_FAILURE_ALERT_TITLE"
        const val CHALLENGE_API_FAILURE_ALERT_MESSAGE = "CHALLENGE_API_FAILURE_ALERT_MESSAGE"
        const val CHALLENGE_LIST_NOT_JOINED = "CHALLENGE_LIST_NOT_JOINED"
        const val CHALLENGE_LIST_COMPLETED_MESSAGE = "CHALLENGE_LIST_COMPLETED_MESSAGE"
        const val CHALLENGE_LIST_ENDED_MESSAGE = "CHALLENGE_LIST_ENDED_MESSAGE"
        const val CHALLENGE_AVAILABLE_MESSAGE = "CHALLENGE_AVAILABLE_MESSAGE"
        const val CHALLENGE_STARTS_ON_MESSAGE = "CHALLENGE_STARTS_ON_MESSAGE"
        const val CHALLENGE_VIEW_DETAILS = "CHALLENGE_VIEW_DETAILS"
        const val EMPTY_CHALLENGES_IMAGE = "EMPTY_CHALLENGES_IMAGE"

        // Challenge detail
        const val CHALLENGE_DASHBOARD_TITLE = "_DASHBOARD_TITLE"
        const val CHALLENGE_DETAIL_DESCRIPTION = "_DETAIL_DESCRIPTION"
        /**
         * Only this constant has SUFFIX in its name, but all five underscore-led values in this
         * block are suffixes; X gives X_DETAIL_IMAGE.
         */
        const val CHALLENGE_DETAIL_IMAGE_URL_SUFFIX = "_DETAIL_IMAGE"
        const val CHALLENGE_DETAIL_JOINED = "_DETAIL_JOINED"
        const val CHALLENGE_DETAIL_COMPLETED = "_DETAIL_COMPLETED"
        /**
         * From here on the detail values are full keys again, not suffixes.
         */
        const val CHALLENGE_DETAIL_DAYS_LEFT = "CHALLENGE_DETAIL_DAYS_LEFT"
        const val CHALLENGE_DETAIL_DAYS_LEFT_TO_JOIN = "CHALLENGE_DETAIL_DAYS_LEFT_TO_JOIN"
        const val CHALLENGE_DETAIL_JOIN_BUTTON_TEXT = "CHALLENGE_DETAIL_JOIN_BUTTON_TEXT"
        const val CHALLENGE_DETAIL_JOINED_BUTTON_TEXT = "CHALLENGE_DETAIL_JOINED_BUTTON_TEXT"
        const val CHALLENGE_DETAIL_JOINED_STATUS_TEXT = "CHALLENGE_DETAIL_JOINED_STATUS_TEXT"
        const val CHALLENGE_DETAIL_LEAVE_BUTTON_TEXT = "CHALLENGE_DETAIL_LEAVE_BUTTON_TEXT"
        /**
         * The leave popup has four keys: title, message, confirm and cancel.
         */
        const val CHALLENGE_DETAIL_LEAVE_POPUP_TITLE = "CHALLENGE_DETAIL_LEAVE_POPUP_TITLE"
        const val CHALLENGE_DETAIL_LEAVE_POPUP_MESSAGE = "CHALLENGE_DETAIL_LEAVE_POPUP_MESSAGE"
        const val CHALLENGE_DETAIL_LEAVE_POPUP_CONFIRM = "CHALLENGE_DETAIL_LEAVE_POPUP_CONFIRM"
        const val CHALLENGE_DETAIL_LEAVE_POPUP_CANCEL = "CHALLENGE_DETAIL_LEAVE_POPUP_CANCEL"

        // ZA ID and registration info
        const val LOGIN_ZA_ID_EXPLAIN = "LOGIN_ZA_ID_EXPLAIN"
        const val REGISTER_ZA_ID_INFO_POPUP = "REGISTER_ZA_ID_INFO_POPUP"
        const val UPDATE_PROFILE_ZA_ID_INFO_POPUP = "UPDATE_PROFILE_ZA_ID_INFO_POPUP"
        const val REGISTER_EMAIL_INFO_POPUP = "REGISTER_EMAIL_INFO_POPUP"

        // CrashAssist
        object CrashAssist {
            /**
             * This private prefix is spliced into the constants below at compile time, so
             * CA_DISABLED becomes CrashAssist.disabled. Kotlin lets nested objects see private
             * members of the enclosing object, and Card relies on that.
             */
            private const val CA_PREFIX = "CrashAssist"
            const val SETTINGS_NAV_TEXT = "$CA_PREFIX.settings"
            const val CA_DISABLED = "$CA_PREFIX.disabled"
            const val ENABLED_DESC_TEXT = "$CA_PREFIX.descriptionContentText"
            /**
             * This resolves to CrashAssist.disabled.descriptionText, so CA_DISABLED's value is a
             * leading part of it.
             */
            const val DISABLED_DESC_TEXT = "$CA_PREFIX.disabled.descriptionText"
            const val TITLE = "$CA_PREFIX.title"
            /**
             * This resolves to CrashAssist.descriptionText, while ENABLED_DESC_TEXT is
             * CrashAssist.descriptionContentText.
             */
            const val PROTECTED_TEXT = "$CA_PREFIX.descriptionText"
            const val LEARN_MORE_TEXT = "$CA_PREFIX.learnMoreText"

            /**
             * Each nested object declares its own private PREFIX. Inside an object, $PREFIX
             * resolves to the nearest one, so Ambulance.TITLE is
             * CrashConfirmationNeedAmbulancePopup.title.
             */
            object Ambulance {
                private const val PREFIX = "CrashConfirmationNeedAmbulancePopup"
                const val TITLE = "$PREFIX.title"
            }

            /**
             * These values use DWCrashAssistPage, not CA_PREFIX; PNC_TITLE becomes
             * DWCrashAssistPage.phoneNumberCollection.title.
             */
            object CrashAssistanceScreen {
                private const val PREFIX = "DWCrashAssistPage"
                const val TITLE = "$PREFIX.title"
                const val REQUEST_TOW_TITLE = "$PREFIX.requestTow.title"
                const val EMERGENCY_CONTACTS_TITLE = "$PREFIX.emergencyContacts.title"
                const val PNC_TITLE = "$PREFIX.phoneNumberCollection.title"
                const val CRASH_REQUIREMENTS_TITLE = "$PREFIX.crashAssistRequirements.title"
                const val CRASH_SCENE_TIPS_TITLE = "$PREFIX.crashSceneTips.title"
                const val TUTORIAL_TITLE = "$PREFIX.tutorial.title"
            }

            /**
             * Two private prefixes here. TITLE uses DETECTED_PREFIX and gives CrashDetected.title.
             * DATE_TIME, PILL_TEXT and SECONDS_TEXT use PREFIX, for example
             * CrashAssistConfirmationView.pillText.
             */
            object CrashDetected {
                private const val PREFIX = "CrashAssistConfirmationView"
                private const val DETECTED_PREFIX = "CrashDetected"
                const val TITLE  = "$DETECTED_PREFIX.title"
                const val DATE_TIME = "$PREFIX.location.ATString.android"
                const val PILL_TEXT = "$PREFIX.pillText"
                const val SECONDS_TEXT = "$PREFIX.seconds"

                /**
                 * CRASH_PROMPT is written out with the same text as PROMPT_PREFIX, so the two are
                 * equal. SUB_TEXT becomes CrashDetected.crashPrompt.parameterisedSubText.android.
                 */
                object Prompt {
                    private const val PROMPT_PREFIX = "CrashDetected.crashPrompt"
                    const val CRASH_PROMPT = "CrashDetected.crashPrompt"
                    const val SUB_TEXT = "$PROMPT_PREFIX.parameterisedSubText.android"
                }

                /**
                 * There is no prefix constant here; both values are literals under CrashDetected,
                 * and this TITLE differs from CrashDetected.TITLE.
                 */
                object FalseCrash {
                    const val TITLE = "CrashDetected.falseImpactText"
                    const val SUB_TITLE = "CrashDetected.falseImpact.subText"
                }

                /**
                 * Mixes two prefixes: HELP_TITLE is CrashDetected.help.title, while TITLE comes
                 * from the verified prefix and is CrashDetected.verified.title.
                 * DISMISS_BUTTON_TEXT is a literal equal to HELP_PREFIX plus
                 * ".dismiss.buttonText". This object shares its simple name with CrashAssist.Help
                 * below, so a bare Help reference depends on which one is imported.
                 */
                object Help {
                    private const val HELP_PREFIX = "CrashDetected.help"
                    const val HELP_TITLE = "$HELP_PREFIX.title"
                    const val SUBTITLE = "$HELP_PREFIX.subtitle"
                    const val DISMISS_BUTTON_TEXT = "CrashDetected.help.dismiss.buttonText"
                    private const val VERIFIED_PREFIX = "CrashDetected.verified"
                    const val TITLE = "$VERIFIED_PREFIX.title"
                    const val SAFETY_TITLE = "$VERIFIED_PREFIX.safety.title"
                    const val PICTURES_TITLE = "$VERIFIED_PREFIX.pictures.title"
                    /**
                     * PICTURES and PICTURES_TITLE differ only by a trailing ".title";
                     * EXCHANGE_INFO and EXCHANGE_TITLE differ the same way.
                     */
                    const val PICTURES = "$VERIFIED_PREFIX.pictures"
                    const val EXCHANGE_TITLE = "$VERIFIED_PREFIX.exchangeInfo.title"
                    const val EXCHANGE_INFO = "$VERIFIED_PREFIX.exchangeInfo"
                    const val WARNING = "$VERIFIED_PREFIX.warning"
                    const val REQUEST_TOW_BUTTON_TEXT = "$VERIFIED_PREFIX.requestTow.buttonText"
                    const val EMERGENCY_BUTTON_TEXT = "$VERIFIED_PREFIX.dialEmergencyNumber.buttonText"
                    const val START_CLAIM_BUTTON_TEXT = "$VERIFIED_PREFIX.startAClaim.buttonText"
                }

                /**
                 * This PREFIX shadows the one in CrashDetected, so TITLE is
                 * CrashDetected.crashClosed.title rather than a CrashAssistConfirmationView key.
                 */
                object CrashClosed {
                    private const val PREFIX = "CrashDetected.crashClosed"
                    const val TITLE = "$PREFIX.title"
                }
            }

            /**
             * TITLE gives CrashConfirmationNeedHelpPopup.title. It is separate from
             * CrashDetected.Help despite the shared object name.
             */
            object Help {
                private const val PREFIX = "CrashConfirmationNeedHelpPopup"
                const val TITLE = "$PREFIX.title"
                const val MESSAGE = "$PREFIX.message"
            }

            /**
             * Tow only groups two objects, each with its own TITLE, reached as Tow.Screen.TITLE or
             * Tow.Popup.TITLE.
             */
            object Tow {
                object Screen {
                    /**
                     * Written as a literal rather than built from CA_PREFIX, though it starts with
                     * the same text; changing CA_PREFIX would leave these keys unchanged.
                     */
                    private const val PREFIX = "CrashAssist.requestTow"
                    const val TITLE = "$PREFIX.title"
                    const val PHONE_BUTTON_TEXT = "$PREFIX.phone.buttonText"
                    const val ONLINE_BUTTON_TEXT = "$PREFIX.online.buttonText"
                    const val WHAT_TO_DO_NEXT_BUTTON = "$PREFIX.whatToDoNext.buttonText"
                }

                object Popup {
                    private const val PREFIX = "CrashConfirmationNeedTowPopup"
                    const val TITLE = "$PREFIX.title"
                }
            }

            object Card {
                /**
                 * Here PREFIX is just the CA_PREFIX text, so TITLE_ON is CrashAssist.cardTitle.on
                 * and STATUS_LABEL_OFF is CrashAssist.statusLabel.off. Unlike Tow.Screen, these
                 * keys follow CA_PREFIX if it changes.
                 */
                private const val PREFIX = "$CA_PREFIX"
                const val TITLE_ON = "$PREFIX.cardTitle.on"
                const val TITLE_OFF = "$PREFIX.cardTitle.off"
                const val STATUS_LABEL_ON = "$PREFIX.statusLabel.on"
                const val STATUS_LABEL_OFF = "$PREFIX.statusLabel.off"
            }

            object Info {
                /**
                 * Builds on CA_PREFIX, so TITLE is CrashAssist.learnMore.howDoesItWork.title. Each
                 * page below has a title key ending in Title and a description key without it, for
                 * example crashDetectedTitle and crashDetected.
                 */
                private const val PREFIX = "$CA_PREFIX.learnMore.howDoesItWork"
                const val TITLE = "$PREFIX.title"
                const val CRASH_REQUIREMENTS_BUTTON_TEXT = "$PREFIX.crashAssistRequirementsButtonText"

                // Detected page
                const val CRASH_DETECTED_TITLE = "$PREFIX.crashDetectedTitle"
                const val CRASH_DETECTED_DESC = "$PREFIX.crashDetected"

                // Confirmed page
                const val CRASH_CONFIRMED_TITLE = "$PREFIX.crashConfirmedTitle"
                const val CRASH_CONFIRMED_DESC = "$PREFIX.crashConfirmed"

                // Help on the way page
                const val HELP_ON_THE_WAY_TITLE = "$PREFIX.helpOnTheWayTitle"
                const val HELP_ON_THE_WAY_DESC = "$PREFIX.helpOnTheWay"

                // Claims page
                const val CRASH_CLAIMS_TITLE = "$PREFIX.quickEasyClaimsTitle"
                const val CRASH_CLAIMS_DESC = "$PREFIX.quickEasyClaims"
            }

            object NotificationPermission {
                /**
                 * Three levels of prefix: NP_PREFIX feeds Popup's PREFIX, which feeds Button's
                 * BUTTON_PREFIX.
                 */
                private const val NP_PREFIX = "CrashAssist.notificationPermission"

                object Popup {
                    private const val PREFIX = "$NP_PREFIX.popup"
                    const val TITLE = "$PREFIX.title"
                    const val MESSAGE = "$PREFIX.message.android"

                    object Button {
                        /**
                         * SKIP resolves to CrashAssist.notificationPermission.popup.button.cancel
                         * and CONTINUE to
                         * CrashAssist.notificationPermission.popup.button.open.android. The names
                         * say skip and continue, while the values say cancel and open.
                         */
                        private const val BUTTON_PREFIX = "$PREFIX.button"
                        const val SKIP = "$BUTTON_PREFIX.cancel"
                        const val CONTINUE = "$BUTTON_PREFIX.open.android"
                    }

                }
            }

            object PhoneNumberCollection {
                /**
                 * These keys start with PhoneNumberCollection, not CA_PREFIX, even though the
                 * object sits inside CrashAssist. The nesting groups the Kotlin names only, not
                 * the key text.
                 */
                private const val PNC_PREFIX = "PhoneNumberCollection"

                object Add {
                    /**
                     * In Add, HEADER points at the .body key and BODY at the .footnote key, so the
                     * names are shifted against the value endings; HEADER is
                     * PhoneNumberCollection.add.body.
                     */
                    private const val PREFIX = "$PNC_PREFIX.add"
                    const val NAV_TITLE = "$PREFIX.navTitle"
                    const val HEADER = "$PREFIX.body"
                    const val BODY = "$PREFIX.footnote"
                    const val INPUT_PLACEHOLDER = "$PREFIX.placeholderText"
                    const val BUTTON_TEXT = "$PREFIX.buttonText"
                }

                object Verification {
                    /**
                     * Values sit under PhoneNumberCollection.enterCode; BODY and FOOT_NOTE end in
                     * ".android".
                     */
                    private const val PREFIX = "$PNC_PREFIX.enterCode"
                    const val NAV_TITLE = "$PREFIX.navTitle"
                    const val BODY = "$PREFIX.body.android"
                    const val FOOT_NOTE = "$PREFIX.footnote.android"
                    const val INPUT_PLACEHOLDER = "$PREFIX.placeholderText"
                    const val BUTTON_TEXT = "$PREFIX.buttonText"
                    /**
                     * This one does not use PREFIX; it is a lower snake case key, so it stays the
                     * same if the enterCode prefix changes.
                     */
                    const val SMS_PIN_REGEX = "mobile_number_verification_sms_pin_regex"
                }

                object Edit {
                    private const val PREFIX = "$PNC_PREFIX.edit"
                    const val NAV_TITLE = "$PREFIX.navTitle"
                    const val BUTTON_TEXT = "$PREFIX.buttonText"
                }

                object Popup {
                    /**
                     * SKIP and CONTINUE here are PhoneNumberCollection.popup.skip and
                     * PhoneNumberCollection.popup.continue, a different pattern from
                     * NotificationPermission's button keys.
                     */
                    private const val PREFIX = "$PNC_PREFIX.popup"
                    const val TITLE = "$PREFIX.title"
                    const val BODY = "$PREFIX.body"
                    const val SKIP = "$PREFIX.skip"
                    const val CONTINUE = "$PREFIX.continue"
                }

                object VerificationSuccess {
                    /**
                     * TITLE and BODY come from the verificationSuccess.popup prefix, while
                     * BUTTON_TEXT is a literal under PhoneNumberCollection.verification.popup, so
                     * changing PREFIX leaves the button key as it is.
                     */
                    private const val PREFIX = "$PNC_PREFIX.verificationSuccess.popup"
                    const val TITLE = "$PREFIX.title"
                    const val BODY  = "$PREFIX.body"
                    const val BUTTON_TEXT = "PhoneNumberCollection.verification.popup.buttonText"
                }
            }
        }
    }

}
