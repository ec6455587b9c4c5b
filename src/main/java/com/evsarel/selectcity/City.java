/*
 * Parcelable holder for a chosen province, city and district, returned as the "city" extra by
 * CitySelectActivity. Any field may be null, and nulls survive the parcel round trip because
 * Parcel strings accept null.
 */
package com.evsarel.selectcity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的省, 市, 区
 */
public class City implements Parcelable {

	private String province;
	private String city;
	private String district;

	public City() {
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in createFromParcel, because a parcel stores
		// values by position only.
		dest.writeString(province);
		dest.writeString(city);
		dest.writeString(district);
	}

	public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
		@Override
		public City createFromParcel(Parcel source) {
			City city = new City();
			city.province = source.readString();
			city.city = source.readString();
			city.district = source.readString();
			return city;
		}

		@Override
		public City[] newArray(int size) {
			return new City[size];
		}
	};
}
