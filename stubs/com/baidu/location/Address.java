// Stand-in for the Baidu location SDK: the position is set by the run (LocationClient.setLocation) and handed to listeners on the main looper.
package com.baidu.location;

/** The address part of a location: d is the street address, f the city. */
public class Address {
	public String d;
	public String f;

	Address(String address, String city) {
		this.d = address;
		this.f = city;
	}
}
