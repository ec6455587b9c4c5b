/*
 * Three-step picker over an in-memory tree loaded from a raw resource. loadCity builds a province
 * → city → districts map in file order, and show swaps the list contents. Each tap goes to select,
 * which fills the next null field of mCity and then either shows the next level or returns the
 * result. The list view is assigned before the first show call, which needs it.
 */
package com.evsarel.selectcity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.activity.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市区选择: 先选省, 再选市, 再选区; 传入 district 为true时只选省市
 * 选中后以结果码8返回, City 放在 "city" 中
 * 数据来自 res/raw/city, 每行一个市: 省 市 区1 区2 ...
 */
public class CitySelectActivity extends BaseActivity {

	/**
	 * Nested LinkedHashMaps keep provinces and cities in the order they appear in the file, so the
	 * list shows them in file order.
	 */
	private Map<String, Map<String, List<String>>> mData = new LinkedHashMap<String, Map<String, List<String>>>();
	private City mCity = new City();
	private boolean isNoDistrict = false;
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city2);
		// True means the pick ends at the city step.
		isNoDistrict = getIntent().getBooleanExtra("district", false);
		((TextView) findViewById(R.id.action_bar_title)).setText(getString(R.string.txt_merchant_city));
		View backLayout = findViewById(R.id.action_bar_back_layout);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.findViewById(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		loadCity();
		mListView = (ListView) findViewById(R.id.lv_city);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				select((String) parent.getItemAtPosition(position));
			}
		});
		show(mData.keySet());
	}

	private void loadCity() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					getResources().openRawResource(R.raw.city), "utf-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Splits on runs of whitespace after trimming. For a line "P C D1 D2", P is the
				// province, C is the city and [D1, D2] are its districts.
				String[] parts = line.trim().split("\\s+");
				// Blank lines and lines that hold only a province are skipped.
				if (parts.length < 2) {
					continue;
				}
				if (!mData.containsKey(parts[0])) {
					mData.put(parts[0], new LinkedHashMap<String, List<String>>());
				}
				// A later line with the same province and city replaces the earlier district list;
				// a two-token line gives an empty list.
				mData.get(parts[0]).put(parts[1], Arrays.asList(parts).subList(2, parts.length));
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void show(Iterable<String> names) {
		ArrayList<String> list = new ArrayList<String>();
		for (String name : names) {
			list.add(name);
		}
		mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.city_item, R.id.tv_city, list));
	}

	private void select(String name) {
		// The stage is read from mCity: with no province yet, the tap is a province; with no city
		// yet, it is a city; otherwise it is a district.
		if (mCity.getProvince() == null) {
			mCity.setProvince(name);
			show(mData.get(name).keySet());
		} else if (mCity.getCity() == null) {
			mCity.setCity(name);
			if (isNoDistrict) {
				finishWithCity();
			} else {
				show(mData.get(mCity.getProvince()).get(name));
			}
		} else {
			mCity.setDistrict(name);
			finishWithCity();
		}
	}

	private void finishWithCity() {
		Intent data = new Intent();
		data.putExtra("city", mCity);
		// Callers test for result code 8. Pressing back calls finish without setting a result.
		setResult(8, data);
		finish();
	}
}
