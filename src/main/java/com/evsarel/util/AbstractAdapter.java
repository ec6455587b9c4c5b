/*
 * Base adapter stubbing item lookup: getItem always yields null and getItemId always 0.
 */
package com.evsarel.util;

import android.widget.BaseAdapter;

public abstract class AbstractAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
