package com.ixvoria.adapters;

/**
 * Type of Home_activity's unused hotelAutoAdapter field.
 */
public class HotelAutoAdapter {
}
