/*
 * Turns numeric status codes, passed as strings, into Chinese labels and text colours on a
 * TextView, with one overload for signing-audit states and one for merchant-account states.
 */
package com.evsarel.util;

import android.content.Context;
import android.widget.TextView;

import com.evsarel.R;

/**
 * 获得商户信息工具类
 */
public class MerchantInfoUtil {

	/**
	 * 处理提交签约状态
	 * 
	 * @param mContext
	 * @param state
	 * @param stateCode
	 */
	public static void handleAuditState(Context mContext, TextView state, String stateCode) {
		// parseInt throws NumberFormatException for a null or non-numeric code; a code with no
		// case, such as 4 here, leaves the TextView's text and colour unchanged.
		switch (Integer.parseInt(stateCode)) {
		case 0:
			state.setText("待审核");
			state.setTextColor(mContext.getResources().getColor(R.color.red));
			break;
		case 1:
			state.setText("审核中");
			state.setTextColor(mContext.getResources().getColor(R.color.red));
			break;
		case 2:
			state.setText("等待补件");
			state.setTextColor(mContext.getResources().getColor(R.color.red));
			break;
		case 3:
			state.setText("等待复审");
			// Codes 3 and 5 are the only states here with their own colour resources; every other
			// matched state is shown in red.
			state.setTextColor(mContext.getResources().getColor(R.color.quert_merchant_list_status_recheck));
			break;
		case 5:
			state.setText("审核通过");
			state.setTextColor(mContext.getResources().getColor(R.color.quert_merchant_list_status_ok));
			break;
		case 6:
			state.setText("审核拒绝");
			state.setTextColor(mContext.getResources().getColor(R.color.red));
			break;
		}
	}

	/**
	 * 处理商户统计信息状态
	 * 
	 * @param mContext
	 * @param state
	 * @param stateCode
	 * @param is
	 */
	public static void handleAuditState(Context mContext, TextView state, String stateCode, boolean is) {
		// Same parsing rules as the other overload; here only code 1 gets the ok colour, codes 0,
		// 2, 3, 4 and 5 are red, and unmatched codes leave the view as it was.
		switch (Integer.parseInt(stateCode)) {
		case 0:
			state.setText("删除");
			state.setTextColor(mContext.getResources().getColor(R.color.red));
			break;
		case 1:
			state.setText("正常");
			state.setTextColor(mContext.getResources().getColor(R.color.quert_merchant_list_status_ok));
			break;
		case 2:
			state.setText("冻结");
			state.setTextColor(mContext.getResources().getColor(R.color.red));
			break;
		case 3:
			state.setText("审核失败");
			state.setTextColor(mContext.getResources().getColor(R.color.red));
			break;
		case 4:
			state.setText("待审核");
			state.setTextColor(mContext.getResources().getColor(R.color.red));
			break;
		case 5:
			state.setText("审核拒绝");
			state.setTextColor(mContext.getResources().getColor(R.color.red));
			break;
		}
	}

}
