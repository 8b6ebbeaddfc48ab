/*
 * Plain holder for a text address and its optional coordinates.
 */
package com.norrorex.main.data;

public class Address {
    public String address;
    public Double latitude;
    public Double longitude;
}
