package com.ixvoria.model;

/**
 * Element type of the unused list fields of Home_activity and Search_location.
 */
public class SearchList {
}
