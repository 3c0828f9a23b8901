/*
 * Replacement for com.an.cityselect.City (library not available to this build): the place
 * CitySelectActivity returns, as province, city and district names.
 */
package com.an.cityselect;

import android.os.Parcel;
import android.os.Parcelable;

public class City implements Parcelable {

	private final String province;
	private final String city;
	private final String district;

	public City(String province, String city, String district) {
		this.province = province;
		this.city = city;
		this.district = district;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(province);
		dest.writeString(city);
		dest.writeString(district);
	}

	public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {

		@Override
		public City createFromParcel(Parcel source) {
			return new City(source.readString(), source.readString(), source.readString());
		}

		@Override
		public City[] newArray(int size) {
			return new City[size];
		}
	};
}
