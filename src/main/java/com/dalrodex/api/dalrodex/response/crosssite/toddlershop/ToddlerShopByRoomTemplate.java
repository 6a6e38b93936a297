/*
 * Holds the toddler shop's room page and carries it between Android components as a Parcel. The
 * outer template writes its parent's fields and then the RoomPage. The RoomPage writes its
 * parent's fields and then its rooms, and each Room writes four strings and then its RoomTypes.
 * Every Parcel constructor reads the same values in the same order as its writeToParcel writes
 * them, so a field added or moved must change in both methods together.
 */
package com.dalrodex.api.dalrodex.response.crosssite.toddlershop;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrodex.api.dalrodex.response.crosssite.LandingPageResponse;

import java.util.ArrayList;

/**
 * The toddler shop's "Shop by Room" page: the rooms, each with its types of furniture. Parcel
 * layout is the parent's TemplateName first, then ShopByRoom.
 */
public class ToddlerShopByRoomTemplate extends LandingPageResponse implements Parcelable {
    /**
     * Written with writeParcelable, which stores the class name before the contents, so a null
     * page comes back as null and a subclass comes back as itself.
     */
    public RoomPage ShopByRoom;

    public ToddlerShopByRoomTemplate() {
    }

    public ToddlerShopByRoomTemplate(Parcel in) {
        // The parent reads its part first because it wrote its part first; reading ShopByRoom
        // before this call would take the parent's bytes as the page.
        super(in);
        // This class's loader looks up the class named in the parcel and its CREATOR.
        ShopByRoom = in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(ShopByRoom, flags);
    }

    /**
     * Android finds this field by the name CREATOR when a parcel names this class, so it must stay
     * public, static and final.
     */
    public static final Parcelable.Creator<ToddlerShopByRoomTemplate> CREATOR = new Parcelable.Creator<ToddlerShopByRoomTemplate>() {
        @Override
        public ToddlerShopByRoomTemplate createFromParcel(Parcel in) {
            return new ToddlerShopByRoomTemplate(in);
        }

        @Override
        public ToddlerShopByRoomTemplate[] newArray(int size) {
            return new ToddlerShopByRoomTemplate[size];
        }
    };

    /**
     * The page's banner and titles, then the rooms.
     */
    public static class RoomPage extends ToddlerShopTemplate {
        public ArrayList<Room> Rooms = new ArrayList<Room>();

        public RoomPage() {
        }

        public RoomPage(Parcel in) {
            super(in);
            // readTypedList fills Rooms in place, reading a count and then each Room through
            // Room.CREATOR; no class names are stored, so every element comes back as a plain
            // Room.
            in.readTypedList(Rooms, Room.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Writes the size and then each room; two rooms with one type each give a count of 2,
            // then, per room, a presence marker, four strings and a types list of count 1 with
            // three strings.
            dest.writeTypedList(Rooms);
        }

        public static final Parcelable.Creator<RoomPage> CREATOR = new Parcelable.Creator<RoomPage>() {
            @Override
            public RoomPage createFromParcel(Parcel in) {
                return new RoomPage(in);
            }

            @Override
            public RoomPage[] newArray(int size) {
                return new RoomPage[size];
            }
        };
    }

    /**
     * A room: its page link, its banner image, the image of its "Shop All" row and its types.
     */
    public static class Room implements Parcelable {
        public String Name;
        public String Url;
        public String ShopAllLink;
        public String MobileRoomBanner;
        public ArrayList<RoomType> Types = new ArrayList<RoomType>();

        public Room() {
        }

        public Room(Parcel in) {
            Name = in.readString();
            Url = in.readString();
            ShopAllLink = in.readString();
            MobileRoomBanner = in.readString();
            // Types comes last in the parcel, after the four strings, as writeToParcel writes it.
            in.readTypedList(Types, RoomType.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Name);
            dest.writeString(Url);
            dest.writeString(ShopAllLink);
            dest.writeString(MobileRoomBanner);
            dest.writeTypedList(Types);
        }

        public static final Parcelable.Creator<Room> CREATOR = new Parcelable.Creator<Room>() {
            @Override
            public Room createFromParcel(Parcel in) {
                return new Room(in);
            }

            @Override
            public Room[] newArray(int size) {
                return new Room[size];
            }
        };
    }

    /**
     * A type of a room's products: its name, link and image.
     */
    public static class RoomType implements Parcelable {
        public String Name;
        public String Url;
        public String Image;

        public RoomType() {
        }

        /**
         * Reads Name, Url and Image in that order; strings carry no field names, so swapping two
         * lines on one side would silently swap the values.
         */
        public RoomType(Parcel in) {
            Name = in.readString();
            Url = in.readString();
            Image = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Name);
            dest.writeString(Url);
            dest.writeString(Image);
        }

        public static final Parcelable.Creator<RoomType> CREATOR = new Parcelable.Creator<RoomType>() {
            @Override
            public RoomType createFromParcel(Parcel in) {
                return new RoomType(in);
            }

            @Override
            public RoomType[] newArray(int size) {
                return new RoomType[size];
            }
        };
    }
}
