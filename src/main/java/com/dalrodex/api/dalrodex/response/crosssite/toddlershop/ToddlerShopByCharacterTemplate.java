package com.dalrodex.api.dalrodex.response.crosssite.toddlershop;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrodex.api.dalrodex.response.crosssite.LandingPageResponse;

import java.util.ArrayList;

/**
 * The toddler shop's "Shop by Character" page: the featured characters, each with its categories,
 * and the list of all characters. Parcel layout is the parent's TemplateName first, then
 * ShopByCharacter.
 */
public class ToddlerShopByCharacterTemplate extends LandingPageResponse implements Parcelable {
    public CharacterPage ShopByCharacter;

    public ToddlerShopByCharacterTemplate() {
    }

    public ToddlerShopByCharacterTemplate(Parcel in) {
        super(in);
        ShopByCharacter = in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(ShopByCharacter, flags);
    }

    public static final Parcelable.Creator<ToddlerShopByCharacterTemplate> CREATOR = new Parcelable.Creator<ToddlerShopByCharacterTemplate>() {
        @Override
        public ToddlerShopByCharacterTemplate createFromParcel(Parcel in) {
            return new ToddlerShopByCharacterTemplate(in);
        }

        @Override
        public ToddlerShopByCharacterTemplate[] newArray(int size) {
            return new ToddlerShopByCharacterTemplate[size];
        }
    };

    /**
     * The page's banner and titles, then the featured characters and all characters.
     */
    public static class CharacterPage extends ToddlerShopTemplate {
        public ArrayList<Character> Characters = new ArrayList<Character>();
        public ArrayList<Character> AllCharacters = new ArrayList<Character>();

        public CharacterPage() {
        }

        public CharacterPage(Parcel in) {
            super(in);
            in.readTypedList(Characters, Character.CREATOR);
            in.readTypedList(AllCharacters, Character.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeTypedList(Characters);
            dest.writeTypedList(AllCharacters);
        }

        public static final Parcelable.Creator<CharacterPage> CREATOR = new Parcelable.Creator<CharacterPage>() {
            @Override
            public CharacterPage createFromParcel(Parcel in) {
                return new CharacterPage(in);
            }

            @Override
            public CharacterPage[] newArray(int size) {
                return new CharacterPage[size];
            }
        };
    }

    /**
     * A character: its page link, the image of its "Shop All" row and its categories.
     */
    public static class Character implements Parcelable {
        public String Name;
        public String Url;
        public String ShopAllLink;
        public ArrayList<Category> Categories = new ArrayList<Category>();

        public Character() {
        }

        public Character(Parcel in) {
            Name = in.readString();
            Url = in.readString();
            ShopAllLink = in.readString();
            in.readTypedList(Categories, Category.CREATOR);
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
            dest.writeTypedList(Categories);
        }

        public static final Parcelable.Creator<Character> CREATOR = new Parcelable.Creator<Character>() {
            @Override
            public Character createFromParcel(Parcel in) {
                return new Character(in);
            }

            @Override
            public Character[] newArray(int size) {
                return new Character[size];
            }
        };
    }

    /**
     * A category of a character's products: its name, link and image.
     */
    public static class Category implements Parcelable {
        public String Name;
        public String Url;
        public String Image;

        public Category() {
        }

        public Category(Parcel in) {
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

        public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
            @Override
            public Category createFromParcel(Parcel in) {
                return new Category(in);
            }

            @Override
            public Category[] newArray(int size) {
                return new Category[size];
            }
        };
    }
}
