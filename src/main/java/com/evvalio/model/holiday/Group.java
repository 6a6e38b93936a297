/*
 * Holds a group's name and image reference as two strings.
 */
package com.evvalio.model.holiday;

public class Group {
    public String Group;
    public String GroupImage;
}
