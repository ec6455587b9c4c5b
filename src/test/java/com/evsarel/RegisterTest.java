/*
 * Drives the first three merchant registration screens: phone and SMS code with rate level, then
 * shop data, then bank card. Each test logs in, starts the screen and fills it through the
 * AppTestBase helpers. Refused input is checked by its toast, in the order the screen validates.
 * Accepted input is checked by the value left in UsersStatic, MerchantStatic, MerchantInfoStatic
 * or AccountStatic once the next screen opens.
 */
package com.evsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.evsarel.activity.BankCardActivity;
import com.evsarel.activity.MerchantInfoActivity;
import com.evsarel.activity.MerchantRegisterActivity;
import com.evsarel.activity.PhotoUploadingActivity;
import com.evsarel.activity.ProtocolActivity;
import com.evsarel.pojo.AccountStatic;
import com.evsarel.pojo.MerchantInfoStatic;
import com.evsarel.pojo.MerchantStatic;
import com.evsarel.pojo.UsersStatic;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RegisterTest extends AppTestBase {

	/**
	 * Starts step one from an explicit intent carrying the boolean extra start, instead of the
	 * bare start(Class) call the other screens use.
	 */
	private static MerchantRegisterActivity register() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantRegisterActivity.class);
		intent.putExtra("start", true);
		return start(MerchantRegisterActivity.class, intent);
	}

	/** Phone, SMS code with its countdown, rate level, both protocols, code checked. */
	@Test
	public void step1ChecksPhoneCodeAndTakesRateLevel() throws Exception {
		login();
		MerchantRegisterActivity reg = register();
		assertEquals("A级商户费率", text(reg, R.id.rateLevel));
		type(reg, R.id.edit_number, "13712345678");
		// The click that requests the code runs inside sms, and the string sms gives back is typed
		// as the code before Next, so it must be the code issued for this number.
		String code = sms("13712345678", () -> click(reg, R.id.get_seccode));
		assertFalse(reg.findViewById(R.id.get_seccode).isEnabled());
		// While counting down, the button is disabled and its label shows the remaining seconds;
		// the wait ends once the label reads 59s.
		waitFor(() -> "59s".equals(text(reg, R.id.get_seccode)));
		click(reg, R.id.level_layout);
		pick("C级商户费率");
		assertEquals("C级商户费率", text(reg, R.id.rateLevel));
		assertTrue(reg.findViewById(R.id.level_layout).isEnabled());

		// Each protocol link opens ProtocolActivity with its own string resource. Back returns to
		// the register screen before the next link is clicked.
		click(reg, R.id.user_protocol);
		ProtocolActivity protocol = follow(reg, ProtocolActivity.class);
		assertEquals(reg.getString(R.string.app_register_protocol_content), text(protocol, R.id.text));
		back(reg);
		click(reg, R.id.ban_protocol);
		protocol = follow(reg, ProtocolActivity.class);
		assertEquals(reg.getString(R.string.app_forbit_sale_protocol_content), text(protocol, R.id.text));
		back(reg);
		((CheckBox) reg.findViewById(R.id.check_protocol)).setChecked(false);
		// Unchecking the agreement box disables Next at once; the box is ticked again so the final
		// Next can pass.
		assertFalse(reg.findViewById(R.id.btn_next).isEnabled());
		((CheckBox) reg.findViewById(R.id.check_protocol)).setChecked(true);

		type(reg, R.id.set_seccode, code);
		click(reg, R.id.btn_next);
		// Next moves on only after the entered code is checked, which finishes after the click
		// (the refusal test has to wait for those toasts), hence await rather than follow.
		await(reg, MerchantInfoActivity.class);
		// The phone number becomes the user name, and the chosen level, not the default A level,
		// is kept.
		assertEquals("13712345678", UsersStatic.getUserName());
		assertEquals("C级商户费率", MerchantStatic.getRateLevel());
	}

	@Test
	public void step1RefusesShortPhoneAndWrongOrMissingCode() throws Exception {
		login();
		MerchantRegisterActivity reg = register();
		// Ten digits: both the code button and Next refuse them with the same 11-digit toast.
		type(reg, R.id.edit_number, "1371234567");
		click(reg, R.id.get_seccode);
		assertEquals("请输入11位手机号码", toast());
		assertTrue(reg.findViewById(R.id.get_seccode).isEnabled());
		click(reg, R.id.btn_next);
		assertEquals("请输入11位手机号码", toast());
		type(reg, R.id.edit_number, "13712345678");
		click(reg, R.id.btn_next);
		assertEquals("请输入验证码", toast());
		// No code was requested for this number in this test, so the toast is the does-not-exist
		// one, not the wrong-code one.
		type(reg, R.id.set_seccode, "000000");
		click(reg, R.id.btn_next);
		waitFor(() -> "验证码不存在，请重新获取".equals(toast()));
		String code = sms("13712345678");
		// Picks a six-digit string sure to differ from the issued code: if the code is 111111 it
		// types 222222, otherwise 111111.
		type(reg, R.id.set_seccode, code.equals("111111") ? "222222" : "111111");
		click(reg, R.id.btn_next);
		waitFor(() -> "验证码错误".equals(toast()));
	}

	/** Owner, ID card, business classes, shop name, province/city/district, address. */
	@Test
	public void step2TakesShopData() throws Exception {
		login();
		MerchantInfoActivity info = start(MerchantInfoActivity.class);
		type(info.findViewById(R.id.merchant_master_name), "李四");
		type(info.findViewById(R.id.merchant_identity_id), "44010619900101123X");
		View first = info.findViewById(R.id.merchant_first_class).findViewById(R.id.input_info_edit);
		View second = info.findViewById(R.id.merchant_second_class).findViewById(R.id.input_info_edit);
		// First class 零售, then second 服装. Changing the first to 餐饮 afterwards must clear the
		// second field before 中餐 is picked.
		tap(first);
		pick("零售");
		assertTrue(first.isEnabled());
		tap(second);
		pick("服装");
		tap(first);
		pick("餐饮");
		assertEquals("", text(info.findViewById(R.id.merchant_second_class), R.id.input_info_edit));
		tap(second);
		pick("中餐");
		type(info.findViewById(R.id.merchant_name), "李记餐厅");
		tap(info.findViewById(R.id.merchant_city).findViewById(R.id.input_info_edit));
		// Three levels for the shop address; the field shows them joined with no separator.
		chooseCity(info, "广东省", "广州市", "天河区");
		assertEquals("广东省广州市天河区", text(info.findViewById(R.id.merchant_city), R.id.input_info_edit));
		type(info.findViewById(R.id.merchant_detail_address), "珠江新城1号");
		click(info, R.id.btn_next);
		follow(info, BankCardActivity.class);
		// Only the district is stored as the area, and the owner's name goes to UsersStatic rather
		// than MerchantInfoStatic.
		assertEquals("李四", UsersStatic.getTrueName());
		assertEquals("44010619900101123X", MerchantInfoStatic.getIdCard());
		assertEquals("餐饮", MerchantInfoStatic.getFirstClass());
		assertEquals("中餐", MerchantInfoStatic.getSecondClass());
		assertEquals("天河区", MerchantInfoStatic.getArea());
		assertEquals("李记餐厅", MerchantStatic.getMerchantName());
	}

	@Test
	public void step2RefusesMissingFieldsAndShortIdCard() throws Exception {
		login();
		MerchantInfoActivity info = start(MerchantInfoActivity.class);
		// Each Next press reports only the first problem, in this order: name, ID number, ID
		// length, first business class.
		click(info, R.id.btn_next);
		assertEquals("请输入法人姓名", toast());
		type(info.findViewById(R.id.merchant_master_name), "李四");
		click(info, R.id.btn_next);
		assertEquals("请输入法人身份证号", toast());
		type(info.findViewById(R.id.merchant_identity_id), "44010619900101123");
		click(info, R.id.btn_next);
		assertEquals("请输入正确的18位身份证号", toast());
		type(info.findViewById(R.id.merchant_identity_id), "44010619900101123X");
		click(info, R.id.btn_next);
		assertEquals("请选择一级经营类目", toast());
		View second = info.findViewById(R.id.merchant_second_class).findViewById(R.id.input_info_edit);
		tap(second);
		assertEquals("请先选择一级经营类目", toast());
		assertTrue(second.isEnabled());
	}

	/** Bank, bank province and city (no district), branch and account number. */
	@Test
	public void step3TakesBankCard() throws Exception {
		login();
		// Writes the owner's name into the app's preferences, committed synchronously before the
		// screen starts, because step three fills the account holder field from it.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.evsarel", Context.MODE_PRIVATE).edit()
				.putString("TrueName", "李四").commit();
		BankCardActivity bank = start(BankCardActivity.class);
		assertEquals("李四", text(bank.findViewById(R.id.bank_merchant_name), R.id.input_info_edit));
		click(bank, R.id.btn_next);
		assertEquals("请选择开户银行", toast());
		tap(bank.findViewById(R.id.bank_name).findViewById(R.id.input_info_edit));
		pick("招商银行");
		tap(bank.findViewById(R.id.bank_city).findViewById(R.id.input_info_edit));
		// The bank city chooser takes two levels, province and city, and only the city is kept in
		// AccountStatic.
		chooseCity(bank, "广东省", "深圳市");
		assertEquals("广东省深圳市", text(bank.findViewById(R.id.bank_city), R.id.input_info_edit));
		type(bank.findViewById(R.id.bank_city_info), "南山支行");
		click(bank, R.id.btn_next);
		assertEquals("请输入银行卡号", toast());
		type(bank.findViewById(R.id.bank_number), "6225880100002222");
		click(bank, R.id.btn_next);
		follow(bank, PhotoUploadingActivity.class);
		assertEquals("招商银行", AccountStatic.getBankName());
		assertEquals("深圳市", AccountStatic.getCity());
		assertEquals("6225880100002222", AccountStatic.getBankAccount());
	}
}
