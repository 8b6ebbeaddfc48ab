/*
 * Holds an organization's name, display name, colour, background colour, icon and logo strings,
 * parsed from JSON with Gson and passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor move the six strings in the same fixed order, and CREATOR lets the
 * framework rebuild instances from a Parcel.
 */
package com.norrorex.main.net.mediquoapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class OrganizationResponse implements Parcelable {

    //region Attributes
    public String name;
    public String display_name;
    public String color;
    public String background_color;
    public String icon;
    public String logo;
    //endregion

    //region Public Methods
    public static OrganizationResponse fromJson(String param) {
        return new Gson().fromJson(param, OrganizationResponse.class);
    }
    //endregion

    //region Overrides
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor; swapping two lines would
        // put, for example, color into name on the receiving side.
        dest.writeString(this.name);
        dest.writeString(this.display_name);
        dest.writeString(this.color);
        dest.writeString(this.background_color);
        dest.writeString(this.icon);
        dest.writeString(this.logo);
    }

    public OrganizationResponse(Parcel in) {
        // Reads in the same order that writeToParcel wrote; null strings survive, since
        // writeString and readString both handle null.
        this.name = in.readString();
        this.display_name = in.readString();
        this.color = in.readString();
        this.background_color = in.readString();
        this.icon = in.readString();
        this.logo = in.readString();
    }

    public static final Parcelable.Creator<OrganizationResponse> CREATOR = new Parcelable.Creator<OrganizationResponse>() {
        @Override
        public OrganizationResponse createFromParcel(Parcel source) {
            return new OrganizationResponse(source);
        }

        @Override
        public OrganizationResponse[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework then fills.
            return new OrganizationResponse[size];
        }
    };
    //endregion
}
