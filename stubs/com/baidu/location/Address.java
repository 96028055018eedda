// Stand-in for the Baidu location SDK: the position is set by the run (LocationClient.setLocation) and handed to listeners on the main looper.
package com.baidu.location;

/** The address part of a location: the street address and the city. */
public class Address {
	public String address;
	public String city;

	Address(String address, String city) {
		this.address = address;
		this.city = city;
	}
}
