/*
 * Carries the phone number, its prefix, the verification code and the locale details that
 * NorrorexApi.loginWithSms posts. Values go into the nested Builder, build copies them into a new
 * body through its setters, and toString serializes that body with Gson, using the field names as
 * JSON keys.
 */
package com.norrorex.main.net.mediquoapi;

import com.google.gson.Gson;

/**
 * Only Builder.build can create an instance, because the constructor is private.
 */
public class CheckVerificationBody {

    //region Private Attributes
    private String phone;
    /**
     * Null fields are left out of the JSON output, since Gson skips nulls unless it is configured
     * otherwise.
     */
    private String phone_prefix;
    private String verification_code;
    private String country_code;
    private String language_code;
    private String installation_guid;
    //endregion

    //region Constructors
    private CheckVerificationBody() {
    }
    //endregion

    //region Getters & Setters
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone_prefix() {
        return phone_prefix;
    }

    public void setPhone_prefix(String phone_prefix) {
        this.phone_prefix = phone_prefix;
    }

    public String getVerification_code() {
        return verification_code;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }

    public String getInstallation_guid() {
        return installation_guid;
    }

    public void setInstallation_guid(String installation_guid) {
        this.installation_guid = installation_guid;
    }
    //endregion

    //region Builder
    public static class Builder {

        //region Private Attributes
        private String phone;
        /**
         * Builder fields that are never set stay null and pass straight into the built body.
         */
        private String phone_prefix;
        private String verification_code;
        private String country_code;
        private String language_code;
        private String installation_guid;
        //endregion

        //region Setters
        public Builder setPhone(String phone) {
            this.phone = phone;
            // Returns this so the calls chain; a repeated setter overwrites the earlier value.
            return this;
        }

        public Builder setPhone_prefix(String phone_prefix) {
            this.phone_prefix = phone_prefix;
            return this;
        }

        public Builder setVerification_code(String verification_code) {
            this.verification_code = verification_code;
            return this;
        }

        public Builder setCountry_code(String country_code) {
            this.country_code = country_code;
            return this;
        }

        public Builder setLanguage_code(String language_code) {
            this.language_code = language_code;
            return this;
        }

        public Builder setInstallation_guid(String installation_guid) {
            this.installation_guid = installation_guid;
            return this;
        }
        //endregion

        //region Build
        public CheckVerificationBody build() {
            // A new body is made on each call, so one Builder can produce several bodies that
            // share no state.
            CheckVerificationBody requestClass = new CheckVerificationBody();
            requestClass.setPhone(phone);
            requestClass.setPhone_prefix(phone_prefix);
            requestClass.setVerification_code(verification_code);
            requestClass.setCountry_code(country_code);
            requestClass.setLanguage_code(language_code);
            requestClass.setInstallation_guid(installation_guid);
            return requestClass;
        }
        //endregion
    }
    //endregion

    //region Overrides
    @Override
    public String toString() {
        // Keys appear in field order: with only phone "555", phone_prefix "34" and
        // verification_code "1234" set, the result is
        // {"phone":"555","phone_prefix":"34","verification_code":"1234"}.
        return new Gson().toJson(this);
    }
    //endregion
}
