/*
 * Holds the toddler shop's potty training page and moves it between Android components as a
 * Parcel. The outer template writes its parent's fields and then the PottyPage. The page writes
 * its parent's fields and then its potties as a typed list, and each Potty writes three strings
 * and then its LearnMoreText as a named Parcelable. Reads mirror writes step for step, so a field
 * added to one side must be added to the other at the same place.
 */
package com.dalrodex.api.dalrodex.response.crosssite.toddlershop;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrodex.api.dalrodex.response.crosssite.LandingPageResponse;

import java.util.ArrayList;

/**
 * The toddler shop's "Potty Training" page: the potties, each with a link and a "learn more"
 * text. Parcel layout is the parent's TemplateName first, then PottyCentral.
 */
public class ToddlerShopPottyCentralTemplate extends LandingPageResponse implements Parcelable {
    /**
     * writeParcelable writes a null page as null, and readParcelable gives null back.
     */
    public PottyPage PottyCentral;

    public ToddlerShopPottyCentralTemplate() {
    }

    public ToddlerShopPottyCentralTemplate(Parcel in) {
        // Reads the parent's part first, matching the order in which writeToParcel writes it.
        super(in);
        PottyCentral = in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(PottyCentral, flags);
    }

    public static final Parcelable.Creator<ToddlerShopPottyCentralTemplate> CREATOR = new Parcelable.Creator<ToddlerShopPottyCentralTemplate>() {
        @Override
        public ToddlerShopPottyCentralTemplate createFromParcel(Parcel in) {
            return new ToddlerShopPottyCentralTemplate(in);
        }

        @Override
        public ToddlerShopPottyCentralTemplate[] newArray(int size) {
            return new ToddlerShopPottyCentralTemplate[size];
        }
    };

    /**
     * The page's banner and titles, then the potties.
     */
    public static class PottyPage extends ToddlerShopTemplate {
        /**
         * Filled in place by the Parcel constructor; readTypedList reads a count and then that
         * many potties through Potty.CREATOR.
         */
        public ArrayList<Potty> Pottys = new ArrayList<Potty>();

        public PottyPage() {
        }

        public PottyPage(Parcel in) {
            super(in);
            in.readTypedList(Pottys, Potty.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Written as a count and then each Potty with no class name, so every element is read
            // back as a plain Potty.
            dest.writeTypedList(Pottys);
        }

        public static final Parcelable.Creator<PottyPage> CREATOR = new Parcelable.Creator<PottyPage>() {
            @Override
            public PottyPage createFromParcel(Parcel in) {
                return new PottyPage(in);
            }

            @Override
            public PottyPage[] newArray(int size) {
                return new PottyPage[size];
            }
        };
    }

    /**
     * A potty: its name, link, image and "learn more" text.
     */
    public static class Potty implements Parcelable {
        public String Name;
        public String Link;
        public String Image;
        /**
         * Unlike the strings, this is written with its class name, so it may be null and still
         * read back.
         */
        public LearnMoreText LearnMore;

        public Potty() {
        }

        public Potty(Parcel in) {
            Name = in.readString();
            Link = in.readString();
            Image = in.readString();
            // Uses Potty's class loader to resolve the LearnMoreText class named in the parcel;
            // this must come after the three strings because it was written last.
            LearnMore = in.readParcelable(getClass().getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Name);
            dest.writeString(Link);
            dest.writeString(Image);
            dest.writeParcelable(LearnMore, flags);
        }

        public static final Parcelable.Creator<Potty> CREATOR = new Parcelable.Creator<Potty>() {
            @Override
            public Potty createFromParcel(Parcel in) {
                return new Potty(in);
            }

            @Override
            public Potty[] newArray(int size) {
                return new Potty[size];
            }
        };
    }

    /**
     * The "learn more" text of a potty.
     */
    public static class LearnMoreText implements Parcelable {
        public String BodyText;

        public LearnMoreText() {
        }

        public LearnMoreText(Parcel in) {
            BodyText = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The only value in the parcel for this type; a null BodyText is written and read back
            // as null.
            dest.writeString(BodyText);
        }

        public static final Parcelable.Creator<LearnMoreText> CREATOR = new Parcelable.Creator<LearnMoreText>() {
            @Override
            public LearnMoreText createFromParcel(Parcel in) {
                return new LearnMoreText(in);
            }

            @Override
            public LearnMoreText[] newArray(int size) {
                return new LearnMoreText[size];
            }
        };
    }
}
