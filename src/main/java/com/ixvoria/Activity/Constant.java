/*
 * Static string keys for a preferences file, map coordinates, an h_id value and a checked flag.
 */
package com.ixvoria.Activity;

public class Constant {
    public static String IMAGEDECOD="imagedecod";
    public static String PREF = "ixvoria";

    public static String LAT = "lat";
    public static String LONG = "long";

    public static String H_ID ="h_id";


    public static String CHECKED = "checked";
}
