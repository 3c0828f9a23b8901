/*
 * Plain holder of one address as strings plus a boolean, with a getter and a setter per field.
 * Nothing is checked or converted, so the ids and the default flag keep whatever text they were
 * given.
 */
package com.zenvinor.model;

import java.io.Serializable;

/**
 * One delivery address of the member (act=member_address): Id is address_id, Name the receiver
 * (true_name), Phone mob_phone, Provinces the area text (area_info), Street the detailed address,
 * Isdefult is_default ("1" marks the default address). Serializable because the address screens
 * pass it inside a Bundle under "address".
 */
public class AddressInfo implements Serializable {
	/**
	 * A fixed id stops Java serialization from deriving one from the class shape, so compatible
	 * field changes do not break reading a serialized instance.
	 */
	private static final long serialVersionUID = 1L;

	private String Id;
	private String Name;
	private String Phone;
	private String Provinces;
	private String Street;
	/**
	 * Compared as text: null, or any value other than "1", means the address is not the default.
	 */
	private String Isdefult;
	/** The area's city and district ids, which the checkout sends when the address changes. */
	private String CityId;
	private String AreaId;
	/**
	 * Only carried along: BuyAddress copies it from the address being edited into its own copy.
	 */
	private boolean status;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getProvinces() {
		return Provinces;
	}

	public void setProvinces(String provinces) {
		Provinces = provinces;
	}

	public String getStreet() {
		return Street;
	}

	public void setStreet(String street) {
		Street = street;
	}

	public String getIsdefult() {
		return Isdefult;
	}

	public void setIsdefult(String isdefult) {
		Isdefult = isdefult;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getCityId() {
		return CityId;
	}

	public void setCityId(String cityId) {
		CityId = cityId;
	}

	public String getAreaId() {
		return AreaId;
	}

	public void setAreaId(String areaId) {
		AreaId = areaId;
	}
}
