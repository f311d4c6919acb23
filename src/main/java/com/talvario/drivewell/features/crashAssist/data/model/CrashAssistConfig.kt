/*
 * Holds the crash assist feature settings that kotlinx.serialization decodes from snake_case keys
 * mapped by SerialName. Every property is nullable and has a default, so a key missing from the
 * input takes the default, while an explicit null stays null. Nested classes group the
 * sub-settings. FlowType uses a custom serializer that reads a plain integer instead of an enum
 * name.
 */
package com.talvario.drivewell.features.crashAssist.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The tab_menu_order key holds nested lists of TabMenu. requestTow and requestClaim default to
 * null rather than to a fresh instance, unlike the other nested settings.
 */
@Serializable
data class CrashAssistConfig(
    val enabled: Boolean? = false,
    @SerialName("enable_local_notification")
    val enableLocalNotification: Boolean? = false,
    @SerialName("demo_mode")
    val demoMode: Boolean? = false,
    @SerialName("show_impact_id")
    val showImpactId: Boolean? = false,
    @SerialName("flow_type")
    val flowType: FlowType? = FlowType.NO_ESCALATION_OR_FNOL,
    @SerialName("emergency_contact_flow")
    val emergencyContactFlow: EmergencyContactFlow? = EmergencyContactFlow(),
    @SerialName("crash_assist_contact")
    val crashAssistContact: CrashAssistContact? = CrashAssistContact(),
    @SerialName("show_dashboard_card")
    val showDashboardCard: Boolean? = false,
    @SerialName("timer_countdown_secs")
    val timerCountdownSecs: Int? = 60,
    @SerialName("opt_out_config")
    val optOutConfig: OptOutConfig? = OptOutConfig(),
    @SerialName("tab_menu_order")
    val screenItemsOrder: List<List<TabMenu>>? = listOf(),
    @SerialName("request_tow")
    val requestTow: RequestTow? = null,
    @SerialName("request_claim")
    val requestClaim: RequestClaim? = null,
    @SerialName("helpline_number")
    val helplineNumber: String? = "911",
    @SerialName("phone_number_collection")
    val phoneNumberCollection: PhoneNumberCollection? = PhoneNumberCollection(),
    @SerialName("tutorial_config_key")
    val tutorialConfigKey: String? = null,
) {

    @Serializable
    data class CrashAssistContact(
        @SerialName("contact_name")
        val contactName: String? = "CrashAssist",
        @SerialName("contact_number")
        val contactNumber: String? = "18000000000",
        @SerialName("contact_profile_photo")
        var contactProfilePhoto: String? = null,
    )

    @Serializable
    data class EmergencyContactFlow(
        val enabled: Boolean? = false,
        @SerialName("max_contacts")
        val maxContacts: Int? = 4,
        @SerialName("add_crash_assist_contact")
        var addCrashAssistContact: Boolean? = false,
    )

    /**
     * The class-level serializer replaces the default name-based enum encoding, so the input
     * supplies a number.
     */
    @Serializable(with = FlowTypeDeserializer::class)
    enum class FlowType(val type: Int) {
        /**
         * Each type value equals the entry's position in entries. The deserializer looks entries
         * up by index while the serializer writes type, so reordering or renumbering entries
         * breaks round-tripping.
         */
        NO_ESCALATION_OR_FNOL(0),
        EMS_ONLY(1),
        TOW_ONLY(2),
        EMS_AND_TOW(3),
    }

    object FlowTypeDeserializer : KSerializer<FlowType> {
        /**
         * The INT primitive kind makes formats emit a bare number. A literal name is used if
         * simpleName is unavailable.
         */
        override val descriptor = PrimitiveSerialDescriptor(FlowTypeDeserializer::class.simpleName ?: "FlowTypeDeserializer", PrimitiveKind.INT)
        /**
         * The decoded integer is treated as an index. For example, 3 gives EMS_AND_TOW, while 7 or
         * -1 falls outside 0..3 and yields NO_ESCALATION_OR_FNOL instead of failing.
         */
        override fun deserialize(decoder: Decoder): FlowType = FlowType.entries.getOrElse(decoder.decodeInt()) { FlowType.NO_ESCALATION_OR_FNOL }
        override fun serialize(encoder: Encoder, value: FlowType) = encoder.encodeInt(value.type)
    }


    @Serializable
    data class OptOutConfig(
        val enabled: Boolean? = false,
        @SerialName("survey_config")
        val surveyConfig: SurveyConfig? = SurveyConfig(),
    ) {
        @Serializable
        data class SurveyConfig(
            val enabled: Boolean? = false,
            @SerialName("max_times_to_show")
            val maxTimesToShow: Int? = 0,
            @SerialName("content_key")
            val contentKey: String? = "crash_assist_feedback",
        )
    }
    @Serializable
    data class PhoneNumberCollection(
        val enabled: Boolean? = false,
        @SerialName("max_phone_number_length")
        val maxPhoneNumberLength: Int? = 10,
        @SerialName("max_code_length")
        val maxCodeLength: Int? = 4,
    )


    /**
     * Has the same shape and defaults as RequestTow, and the two are decoded independently.
     */
    @Serializable
    data class RequestClaim(
        @SerialName("by_online")
        val byOnline: String? = "",
        @SerialName("by_phone")
        val byPhone: String? = "18000000000"
    )

    @Serializable
    data class RequestTow(
        @SerialName("by_online")
        val byOnline: String? = "",
        @SerialName("by_phone")
        val byPhone: String? = "18000000000"
    )

    /**
     * There are no SerialName annotations here, so input strings must match these entry names
     * exactly, such as "requestTow".
     */
    enum class TabMenu {
        addToContacts,
        crashAssist,
        crashAssistRequirements,
        crashSceneTips,
        requestTow,
        emergencyContacts,
        phoneNumberCollection,
        tutorial
    }
}
