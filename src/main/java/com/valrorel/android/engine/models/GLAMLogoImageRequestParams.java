/*
 * Holds the directory, image name and integer size of one image request. The constructor sets all
 * three, and the setters can replace any of them later. No value is checked, so nulls and any int
 * are stored as given.
 */
package com.valrorel.android.engine.models;

public class GLAMLogoImageRequestParams {
    private String directoryName;
    private int dimen;
    private String imageName;

    /**
     * Arguments come as directory, image, then size, which differs from the field order.
     */
    public GLAMLogoImageRequestParams(String directoryName, String imageName, int dimen) {
        this.directoryName = directoryName;
        this.imageName = imageName;
        this.dimen = dimen;
    }

    public String getDirectoryName() {
        return directoryName;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }


    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }


    public int getDimen() {
        return dimen;
    }

    public void setDimen(int dimen) {
        this.dimen = dimen;
    }
}
