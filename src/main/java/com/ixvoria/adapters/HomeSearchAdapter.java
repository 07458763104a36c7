package com.ixvoria.adapters;

/**
 * Type of Home_activity's unused searchAdapter field.
 */
public class HomeSearchAdapter {
}
