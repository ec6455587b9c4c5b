/*
 * Follows stored merchants from their detail screen. Merchant 1, waiting for documents, is
 * resubmitted through all five screens with its stored data prefilled and only the shop name
 * changed. Its detail is then reloaded to check the new state. Merchant 2, already approved, shows
 * its status, no resubmit button and its location on the map.
 */
package com.evsarel;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.evsarel.activity.BankCardActivity;
import com.evsarel.activity.MerchantInfoActivity;
import com.evsarel.activity.MerchantQueryInfoActivity;
import com.evsarel.activity.MerchantRegisterActivity;
import com.evsarel.activity.PhotoUploadingActivity;
import com.evsarel.activity.RegisterSubmitActivity;
import com.evsarel.activity.SubmitSuccessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class UpdateTest extends AppTestBase {

	/**
	 * Opens the detail for the given id, passed as a long extra, and returns once the detail
	 * layout is visible so its fields can be read.
	 */
	private static MerchantQueryInfoActivity detail(long merchantId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantQueryInfoActivity.class);
		intent.putExtra("merchantId", merchantId);
		MerchantQueryInfoActivity detail = start(MerchantQueryInfoActivity.class, intent);
		waitFor(() -> detail.findViewById(R.id.merchant_query_info_layout).getVisibility() == View.VISIBLE);
		return detail;
	}

	/** A merchant waiting for documents is re-submitted with its stored data and photos. */
	@Test
	public void recheckResubmitsStoredMerchant() throws Exception {
		login();
		MerchantQueryInfoActivity detail = detail(1);
		View status = detail.findViewById(R.id.submit_status);
		assertEquals("等待补件", text(status, R.id.submit_info));
		assertEquals("营业执照照片不清晰，请重新拍摄", text(detail, R.id.message_err));
		assertEquals("B级商户费率", text(detail.findViewById(R.id.submit_level), R.id.submit_info));
		// The resubmit button sits inside the status row, and a dialog must be confirmed before
		// step one opens.
		status.findViewById(R.id.submit_ref).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_btn_ok).performClick();

		MerchantRegisterActivity reg = follow(detail, MerchantRegisterActivity.class);
		assertEquals("13800138000", text(reg, R.id.edit_number));
		// Resubmission keeps the stored phone and hides the SMS code row, so Next goes on without
		// a code.
		assertEquals(View.GONE, reg.findViewById(R.id.set_seccode_layout).getVisibility());
		assertEquals("B级商户费率", text(reg, R.id.rateLevel));
		click(reg, R.id.btn_next);
		MerchantInfoActivity info = follow(reg, MerchantInfoActivity.class);
		assertEquals("李小红", text(info.findViewById(R.id.merchant_master_name), R.id.input_info_edit));
		assertEquals("广东省广州市天河区", text(info.findViewById(R.id.merchant_city), R.id.input_info_edit));
		type(info.findViewById(R.id.merchant_name), "老王面馆(天河店)");
		click(info, R.id.btn_next);
		BankCardActivity bank = follow(info, BankCardActivity.class);
		assertEquals("中国工商银行", text(bank.findViewById(R.id.bank_name), R.id.input_info_edit));
		click(bank, R.id.btn_next);
		PhotoUploadingActivity photo = follow(bank, PhotoUploadingActivity.class);
		// Next turns on once the stored photos are in place, which happens after the screen
		// starts.
		waitFor(() -> photo.findViewById(R.id.btn_next).isEnabled());
		click(photo, R.id.btn_next);
		RegisterSubmitActivity submit = follow(photo, RegisterSubmitActivity.class);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.findViewById(R.id.dialog_btn_ok).performClick();
		click(submit, R.id.btn_next);
		await(submit, SubmitSuccessActivity.class);

		// Reloading merchant 1 shows the server kept the resubmission: new status, the edited name
		// and no error message.
		MerchantQueryInfoActivity after = detail(1);
		assertEquals("等待复审", text(after.findViewById(R.id.submit_status), R.id.submit_info));
		assertEquals("老王面馆(天河店)", text(after.findViewById(R.id.submit_merchant_name), R.id.submit_info));
		assertEquals(View.GONE, after.findViewById(R.id.message).getVisibility());
	}

	@Test
	public void approvedMerchantShowsItsAccountState() throws Exception {
		login();
		locate(23.1, 113.3);
		MerchantQueryInfoActivity detail = detail(2);
		assertEquals("正常", text(detail.findViewById(R.id.submit_status), R.id.submit_info));
		assertEquals(View.GONE, detail.findViewById(R.id.submit_status).findViewById(R.id.submit_ref).getVisibility());
		// The map view prints its position as text with six decimals. The merchant's stored
		// coordinates are expected here, not the device fix set by locate.
		waitFor(() -> text(detail, R.id.bmapView).contains("22.540000, 113.950000"));
	}
}
