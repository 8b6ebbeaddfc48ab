/*
 * Holds one analytics event as a flat set of public fields and moves it to and from JSON with
 * Gson, whose keys are the field names exactly as written. from() starts an empty event and copies
 * only the type, call type, call id and origin. The other fields stay null, or 0 for the one
 * primitive int, until callers set them directly. fromJson() and toString() are inverse paths, and
 * each builds a new Gson every time.
 */
package com.norrorex.main.data;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.norrorex.main.tracking.TrackEventInfo;

public class UserEvent {

	public String event_type;
	public String event_call_id;
	public String event_call_type;
	public String event_origin;
	public String event_purchase_item;
	public String event_purchase_currency;
	public Double event_purchase_price;
	public String event_message_id;
	public String event_message_type;
	public String event_message_speciality;
	public String event_message_professional_hash;
	public String event_login_method;
	public String event_query;
	public String event_open_chat_speciality;
	public Boolean event_open_chat_has_access;
	public String event_remote_message_id;
	public String event_message_content;

	public String env;
	public String app_version;
	public String app_referrer;
	public String installation_id;
	public String device_carrier;
	public String device_connection_type;
	public String device_os;
	public String device_os_version;
	public String device_id;
	public String device_brand;
	public String device_model;
	public Integer user_free_days_premium;
	public Integer user_free_days_trial;
	public Boolean app_notifications_enabled;

	public String user_hash;
	public String user_token;
	public String user_plan;
	public String user_language;
	public String user_country;
	public String user_city;
	public Boolean user_gender;
	public String user_birthdate;
	public Double user_latitude;
	public Double user_longitude;
	public Boolean user_banned;
	public Boolean user_uninstalled;
	public Integer event_group_id;
	public String event_group_message_type;
	public String event_group_message_content;
	public Integer event_room_id;

	public String action_type;
	public Integer event_position;
	public Integer event_rating_stars;
	public String event_rating_type;
	public String event_rating_comment;
	/**
	 * Unlike the boxed fields, this primitive can't be null, so default Gson always writes it, as
	 * 0 when unset, while null boxed fields are left out of the JSON.
	 */
	public int event_purchase_error_id;
	public String event_purchase_error_message;
	public String event_appointment_id;
	public Integer event_message_room_id;
	public Integer event_blog_post_id;

	public UserEvent() {
		// Require empty public constructor
	}

	/**
	 * Unknown JSON keys are ignored and missing ones stay at their defaults; malformed text makes
	 * Gson throw.
	 */
	public static UserEvent fromJson(String json) {
		return new Gson().fromJson(json, UserEvent.class);
	}

	/**
	 * event_info is dereferenced without a check, so a null argument throws NullPointerException.
	 */
	public static UserEvent from(String event_type, TrackEventInfo event_info){
		UserEvent event = new UserEvent();

		event.event_type = event_type;
		event.event_call_type = event_info.getCallType();
		event.event_call_id = event_info.getCallId();
		event.event_origin = event_info.getEventOrigin();

		return event;
	}

	@NonNull
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
