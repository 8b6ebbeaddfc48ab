/*
 * Holds the device and installation details that CustomerApi.postInstallation posts, assembled
 * through the nested Builder and turned into JSON by toString. The Builder collects values in its
 * own fields, and build copies them into a fresh body through the body's setters, so one Builder
 * can produce several independent bodies. Gson names each JSON key after its field, so the
 * snake_case field names are the keys the server receives.
 */
package com.norrorex.main.net.customerapi;

import com.google.gson.Gson;

/**
 * The private constructor means instances come only from Builder.build; after that, the public
 * setters still allow changes before toString is called.
 */
public class InstallationBody {

    //region Private Attributes
    private String installation_guid;
    /**
     * Each field is sent under its own name, and a field left null is omitted from the JSON
     * because Gson skips nulls by default.
     */
    private String language_code;
    private String os_name;
    private String os_version;
    private String app_version;
    private String device_model;
    private String device_id;
    private String referrer;
    private String brand;
    //endregion

    //region Constructors
    private InstallationBody() {
    }
    //endregion

    //region Getters & Setters
    public String getInstallation_guid() {
        return installation_guid;
    }

    public void setInstallation_guid(String installation_guid) {
        this.installation_guid = installation_guid;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }

    public String getOs_name() {
        return os_name;
    }

    public void setOs_name(String os_name) {
        this.os_name = os_name;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
    //endregion

    //region Builder
    public static class Builder {

        //region Private Attributes
        private String installation_guid;
        /**
         * The Builder fields mirror the body fields one to one; any left unset stay null and are
         * copied as null by build.
         */
        private String language_code;
        private String os_name;
        private String os_version;
        private String app_version;
        private String device_model;
        private String device_id;
        private String referrer;
        private String brand;
        //endregion

        //region Setters
        public Builder setInstallation_guid(String installation_guid) {
            this.installation_guid = installation_guid;
            // Returning this lets the calls chain, as postInstallation does; calling the same
            // setter twice keeps the last value.
            return this;
        }

        public Builder setLanguage_code(String language_code) {
            this.language_code = language_code;
            return this;
        }

        public Builder setOs_name(String os_name) {
            this.os_name = os_name;
            return this;
        }

        public Builder setOs_version(String os_version) {
            this.os_version = os_version;
            return this;
        }

        public Builder setApp_version(String app_version) {
            this.app_version = app_version;
            return this;
        }

        public Builder setDevice_model(String device_model) {
            this.device_model = device_model;
            return this;
        }

        public Builder setDevice_id(String device_id) {
            this.device_id = device_id;
            return this;
        }

        public Builder setReferrer(String referrer) {
            this.referrer = referrer;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }
        //endregion

        //region Build
        public InstallationBody build() {
            // Each call makes a new body, so later Builder changes do not affect bodies already
            // built.
            InstallationBody requestClass = new InstallationBody();
            requestClass.setInstallation_guid(installation_guid);
            requestClass.setLanguage_code(language_code);
            requestClass.setOs_name(os_name);
            requestClass.setOs_version(os_version);
            requestClass.setApp_version(app_version);
            requestClass.setDevice_model(device_model);
            requestClass.setDevice_id(device_id);
            requestClass.setReferrer(referrer);
            requestClass.setBrand(brand);
            return requestClass;
        }
        //endregion

    }
    //endregion

    //region Overrides
    @Override
    public String toString() {
        // Gson writes fields in declaration order: with only os_name "android" and brand "X" set,
        // the result is {"os_name":"android","brand":"X"}.
        return new Gson().toJson( this );
    }
    //endregion

}
