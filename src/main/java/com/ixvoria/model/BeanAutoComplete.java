package com.ixvoria.model;

/**
 * Element type of Home_activity's unused city_list field.
 */
public class BeanAutoComplete {
}
