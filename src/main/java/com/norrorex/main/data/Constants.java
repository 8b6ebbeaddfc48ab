/*
 * Holds global configuration: service base addresses, the cache size limit, and string identifiers
 * for actions and specialities.
 */
package com.norrorex.main.data;

public class Constants {
    /**
     * These base addresses are static but not final, so they can be reassigned at runtime.
     */
    public static String NORROREX_API_BASE = "https://api.telehealth.example/api/";
    public static String CHAT_API_BASE = "https://api.telehealth.example/api/";
    /**
     * 10,000,000 bytes, roughly 10 MB.
     */
    public static long MAX_CACHE_SIZE_IN_BYTES = 10000000;
    public static final String MEDIQU_APP_CHAT_BASE_URL = "https://www.telehealth.example/app/chat";
    public static final String NORROREX_BLOG_BASE_URL = "http://telehealth.example/blog";
    public static String AWSBI_API_BASE = "https://bi-api.telehealth.example/default/";


    // Actions
    public static final String CHAT_ACTION_LAUNCH = "launchChat";
    public static final String CHAT_ACTION_LAUNCH_RECEIVE_MESSAGE = "launchChatAndReceiveMessage";
    public static final String CHAT_ACTION_LAUNCH_SEND_MESSAGE = "launchChatAndSendMessage";
    public static final String CHAT_ACTION_RECIEVE_MESSAGE = "receiveMessage";
    public static final String CHAT_ACTION_WITH_PRO_HASH = "launchChatWithProfessional";
    public static final String ACTION_APPOINTMENT_DETAIL = "launchAppointment";
    public static final String ACTION_PROFESSIONALS = "actionProfessionals";
    public static final String ACTION_PROFESSIONAL_HASH = "professionalHash";

    /**
     * Key name under which one of the action values below is passed.
     */
    public static final String ACTION = "action";
    public static final String ACTION_APPOINTMENT = "actionAppointment";
    public static final String ACTION_MESSAGE = "actionMessage";
    public static final String ACTION_SPECIALITY = "actionSpeciality";

    // Specialities
    public static final String SPECIALITY_COMMERCIAL = "commercial";
    public static final String SPECIALITY_MEDICAL_SUPPORT = "medicalSupport";
    public static final String SPECIALITY_CUSTOMER_CARE = "customerCare";
    public static final String SPECIALITY_MEDICAL_APPOINTMENT = "medicalAppointment";
    public static final String SPECIALITY_GENERAL_MEDICINE = "generalMedicine";
    public static final String SPECIALITY_CARDIOLOGY = "cardiology";
    public static final String SPECIALITY_GYNECOLOGY = "gynecology";
    public static final String SPECIALITY_SPORTS_MEDICINE = "sportsMedicine";
    public static final String SPECIALITY_CATEGORY_PSYCHOLOGY = "psychology";
    public static final String SPECIALITY_CATEGORY_PEDIATRICS = "pediatrics";
    public static final String SPECIALITY_CATEGORY_PHARMACY = "pharmacy";
    public static final String SPECIALITY_CATEGORY_SEXOLOGY = "sexology";
    public static final String SPECIALITY_CATEGORY_PERSONAL_TRAINING = "personalTraining";

}
