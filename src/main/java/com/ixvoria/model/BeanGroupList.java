package com.ixvoria.model;

/**
 * One row of a group list: picture, name, id and the "yes"/"no" joined flag.
 */
public class BeanGroupList {

    String group_image;
    String group_name;
    String group_id;
    /**
     * group_txt carries the joined flag, so callers compare it with "yes" rather than test it for
     * null or empty.
     */
    String group_txt;

    /**
     * Arguments go in field order: image, name, id, then the flag. All four are String, so a
     * swapped pair still compiles.
     */
    public BeanGroupList(String group_image, String group_name, String group_id, String group_txt) {
        this.group_image = group_image;
        this.group_name = group_name;
        this.group_id = group_id;
        this.group_txt = group_txt;
    }

    public String getGroup_image() {
        return group_image;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_txt() {
        return group_txt;
    }
}
