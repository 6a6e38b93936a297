/*
 * Describes a navigation entry with its id, name, logos, URL, date range, action code, banners and
 * sub-navigations, and carries it between Android components as a Parcelable. Gson maps the JSON
 * key "Banner" onto Banner_2. Every constructor runs the no-argument one, so both lists are
 * non-null from creation.
 */
package com.evvalio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Navigation implements Parcelable {
    public static final Creator<Navigation> CREATOR = new Creator<Navigation>() {
        public final Navigation createFromParcel(Parcel parcel) {
            return new Navigation(parcel);
        }

        public final Navigation[] newArray(int size) {
            return new Navigation[size];
        }
    };
    public String Id;
    public String Name;
    public String NavLogo;
    public String NavigationLogo;
    public String NavigationUrl;
    public String StartDate;
    public String ExpirationDate;
    public int Action;

    public ArrayList<Banner> Banners;
    @SerializedName("Banner") public Banner Banner_2;
    public ArrayList<SubNavigation> SubNavigations;

    public int describeContents() {
        return 0;
    }

    /**
     * Lists start empty rather than null, which the Parcel constructor needs because readTypedList
     * fills an existing list.
     */
    public Navigation() {
        this.SubNavigations = new ArrayList();
        this.Banners = new ArrayList();
    }

    public Navigation(String id, String logo) {
        this(id, logo, null);
    }

    public Navigation(String id, String logo, String name) {
        this();
        this.Id = id;
        this.NavigationLogo = logo;
        this.Name = name;
    }

    /**
     * Prefers NavigationLogo and falls back to NavLogo only when NavigationLogo is null, so an
     * empty NavigationLogo still wins.
     */
    public String getLogo() {
        if (this.NavigationLogo != null) {
            return this.NavigationLogo;
        }
        return this.NavLogo;
    }

    /**
     * Reads in writeToParcel's order, with the sub-navigations, the single banner and the banner
     * list read between NavigationLogo and NavLogo. The banner is loaded with this class's class
     * loader.
     */
    public Navigation(Parcel parcel) {
        this();
        this.Id = parcel.readString();
        this.Name = parcel.readString();
        this.NavigationLogo = parcel.readString();
        parcel.readTypedList(this.SubNavigations, SubNavigation.CREATOR);
        this.Banner_2 = (Banner) parcel.readParcelable(getClass().getClassLoader());
        parcel.readTypedList(this.Banners, Banner.CREATOR);
        this.NavLogo = parcel.readString();
        this.NavigationUrl = parcel.readString();
        this.StartDate = parcel.readString();
        this.ExpirationDate = parcel.readString();
        this.Action = parcel.readInt();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.Id);
        parcel.writeString(this.Name);
        parcel.writeString(this.NavigationLogo);
        parcel.writeTypedList(this.SubNavigations);
        parcel.writeParcelable(this.Banner_2, flags);
        parcel.writeTypedList(this.Banners);
        parcel.writeString(this.NavLogo);
        parcel.writeString(this.NavigationUrl);
        parcel.writeString(this.StartDate);
        parcel.writeString(this.ExpirationDate);
        parcel.writeInt(this.Action);
    }
}
