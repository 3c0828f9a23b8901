/*
 * Replacement for com.an.cityselect.CitySelectActivity (library not available to this build). Lists
 * the provinces of res/raw/city, then the chosen province's cities, then the chosen city's districts;
 * the district tapped ends it with result RESULT_CITY and the City in extra CITY_CODE (the codes
 * BuyAddress checks). Back goes up one list; from the provinces it cancels.
 * res/raw/city: [{"name":province,"cities":[{"name":city,"districts":[district,…]},…]},…]
 */
package com.an.cityselect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnoza.co.R;

public class CitySelectActivity extends Activity implements AdapterView.OnItemClickListener {

	public static final String CITY_CODE = "city";
	public static final int RESULT_CITY = 10010;

	private TextView mTitle;
	private ListView mList;
	private JSONArray mProvinces;
	/** The province chosen, or null while provinces are listed. */
	private JSONObject mProvince;
	/** The city chosen, or null while provinces or cities are listed. */
	private JSONObject mCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_select);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mList = (ListView) findViewById(R.id.lv_city);
		mList.setOnItemClickListener(this);
		mProvinces = readPlaces();
		showList();
	}

	private JSONArray readPlaces() {
		InputStream in = getResources().openRawResource(R.raw.city);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return new JSONArray(out.toString("UTF-8"));
		} catch (IOException e) {
			return new JSONArray();
		} catch (JSONException e) {
			return new JSONArray();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	private void showList() {
		List<String> names = new ArrayList<String>();
		if (mProvince == null) {
			mTitle.setText("选择省份");
			for (int i = 0; i < mProvinces.length(); i++) {
				names.add(mProvinces.optJSONObject(i).optString("name"));
			}
		} else if (mCity == null) {
			mTitle.setText(mProvince.optString("name"));
			JSONArray cities = mProvince.optJSONArray("cities");
			for (int i = 0; cities != null && i < cities.length(); i++) {
				names.add(cities.optJSONObject(i).optString("name"));
			}
		} else {
			mTitle.setText(mProvince.optString("name") + mCity.optString("name"));
			JSONArray districts = mCity.optJSONArray("districts");
			for (int i = 0; districts != null && i < districts.length(); i++) {
				names.add(districts.optString(i));
			}
		}
		mList.setAdapter(new ArrayAdapter<String>(this, R.layout.item_city_select, R.id.tv_city,
				names));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mProvince == null) {
			mProvince = mProvinces.optJSONObject(position);
			showList();
		} else if (mCity == null) {
			mCity = mProvince.optJSONArray("cities").optJSONObject(position);
			JSONArray districts = mCity.optJSONArray("districts");
			if (districts == null || districts.length() == 0) {
				finishWith("");
			} else {
				showList();
			}
		} else {
			finishWith(mCity.optJSONArray("districts").optString(position));
		}
	}

	private void finishWith(String district) {
		City city = new City(mProvince.optString("name"), mCity.optString("name"), district);
		Intent data = new Intent();
		data.putExtra(CITY_CODE, city);
		setResult(RESULT_CITY, data);
		finish();
	}

	@Override
	public void onBackPressed() {
		if (mCity != null) {
			mCity = null;
			showList();
		} else if (mProvince != null) {
			mProvince = null;
			showList();
		} else {
			super.onBackPressed();
		}
	}
}
