/*
 * Covers step four, photo capture and upload, and step five, review and submit. Camera and album
 * results are answered by hand through Robolectric shadows. MediaProvider, registered under the
 * media authority, turns scanned paths into file URIs and album picks into a file path. The step
 * five tests skip the earlier screens by writing their results straight into the app's
 * preferences, then accept the confirmation dialog before pressing submit.
 */
package com.evsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;

import com.evsarel.activity.MatrixPhotoActivity;
import com.evsarel.activity.MerchantRegisterActivity;
import com.evsarel.activity.MerchantlistQueryActivity;
import com.evsarel.activity.PhotoUploadingActivity;
import com.evsarel.activity.RegisterSubmitActivity;
import com.evsarel.activity.SubmitSuccessActivity;
import com.evsarel.pojo.MerchantInfoStatic;
import com.evsarel.util.Screen;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SubmitTest extends AppTestBase {

	/**
	 * The six slots that must all hold a photo before Next is enabled; other_img is not among
	 * them.
	 */
	private static final int[] REQUIRED = { R.id.img_identity_front, R.id.img_identity_back, R.id.img_salesman_acoustic,
			R.id.img_account_acoustic, R.id.img_bank_front, R.id.img_signphoto };

	/** The device's media provider, as far as the camera and album need it: a scanned file keeps its path. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Path returned by every query; it is static, so it must be set before an album pick
		 * triggers a query.
		 */
		static String albumPhoto;

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// One row whose DATA column holds albumPhoto, whatever uri, projection or selection is
			// asked for, so any picked content URI resolves to that file.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { albumPhoto });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// The remaining operations report nothing and change nothing.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Takes a photo for the slot through the camera, as the camera app would answer. */
	private static void takePhoto(PhotoUploadingActivity photo, int slot) throws Exception {
		click(photo, slot);
		pick("拍照");
		Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Writes a JPEG to the path the app put in EXTRA_OUTPUT, as a camera would. It then
		// answers RESULT_OK with no data intent, since the photo is already at that path.
		jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
		// Screen.mImageUriMap is keyed by the slot's view id; a non-empty entry means this slot's
		// photo has been handled.
		waitFor(() -> Screen.mImageUriMap.get(slot) != null && !"".equals(Screen.mImageUriMap.get(slot)));
	}

	/** Each required photo by camera, uploaded, with the location recorded; then Next. */
	@Test
	public void step4UploadsPhotosAndRecordsLocation() throws Exception {
		// Registered before login and the screen start, so the app's media calls reach this
		// provider.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		login();
		locate(23.125, 113.321);
		PhotoUploadingActivity photo = start(PhotoUploadingActivity.class);
		waitFor(() -> "113.321".equals(MerchantInfoStatic.getLeg()));
		assertEquals("23.125", MerchantInfoStatic.getLat());
		for (int slot : REQUIRED) {
			// Next stays disabled before every slot, so it turns on only with the sixth photo.
			assertFalse(photo.findViewById(R.id.btn_next).isEnabled());
			takePhoto(photo, slot);
		}
		// The stored sign photo is a /ws/files/ path rather than the local file.
		assertTrue(MerchantInfoStatic.getSignPhoto().startsWith("/ws/files/"));
		assertTrue(photo.findViewById(R.id.btn_next).isEnabled());

		// The bank front slot offers two views: an example picture, opened with example index 5,
		// and a full view that gets the value stored in Screen.mImageUriMap.
		click(photo, R.id.img_bank_front);
		pick("查看示例图片");
		assertEquals(5, follow(photo, MatrixPhotoActivity.class).getIntent().getIntExtra("example", 0));
		back(photo);
		click(photo, R.id.img_bank_front);
		pick("查看大图");
		assertEquals(Screen.mImageUriMap.get(R.id.img_bank_front),
				follow(photo, MatrixPhotoActivity.class).getIntent().getStringExtra("imageUrl"));
		back(photo);
		click(photo, R.id.btn_next);
		follow(photo, RegisterSubmitActivity.class);
	}

	@Test
	public void step4TakesPhotoFromAlbum() throws Exception {
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		MediaProvider.albumPhoto = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg")).getPath();
		login();
		PhotoUploadingActivity photo = start(PhotoUploadingActivity.class);
		click(photo, R.id.other_img);
		pick("从相册选择");
		Intent album = shadowOf(photo).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, album.getAction());
		shadowOf(photo).receiveResult(album, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		waitFor(() -> MerchantInfoStatic.getOtherPhoto().startsWith("/ws/files/"));
		assertEquals(android.view.View.VISIBLE, photo.findViewById(R.id.other_img_layout1).getVisibility());
		// Only the optional slot is filled, so Next stays disabled.
		assertFalse(photo.findViewById(R.id.btn_next).isEnabled());
	}

	/** What steps 1 to 4 leave in the preferences for the review screen. */
	private static void filledIn(String telephone, String code) throws Exception {
		SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("com.evsarel", Context.MODE_PRIVATE).edit();
		prefs.putString("UserName", telephone).putString("PhoneCode", code).putString("RateLevel", "C级商户费率")
				.putString("TrueName", "李四").putString("IdCard", "44010619900101123X").putString("FirstClass", "餐饮")
				.putString("SecondClass", "中餐").putString("MerchantName", "李记餐厅").putString("Province", "广东省")
				.putString("MerchantInfoCity", "广州市").putString("Area", "天河区").putString("Address", "珠江新城1号")
				.putString("BankName", "招商银行").putString("AccountProvince", "广东省").putString("City", "深圳市")
				.putString("SubBankName", "南山支行").putString("BankAccount", "6225880100002222");
		for (String key : new String[] { "img_identity_front", "img_identity_back", "img_salesman_acoustic",
				"img_account_acoustic", "img_bank_front", "img_signphoto" }) {
			prefs.putString(key, jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), key + ".jpg")).getPath());
		}
		prefs.putString("IdPositivePhoto", "/ws/files/front.jpg").commit();
	}

	private static RegisterSubmitActivity review() {
		RegisterSubmitActivity submit = start(RegisterSubmitActivity.class);
		// The review screen opens with a confirmation dialog, and its OK must be pressed before
		// the screen is used.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请业务员将手机给商户进行确定", text(confirm.findViewById(R.id.dialog_message), R.id.dialog_message));
		confirm.findViewById(R.id.dialog_btn_ok).performClick();
		return submit;
	}

	/** The review shows what was entered; submitting lands on the success screen and in the list. */
	@Test
	public void step5SubmitsNewMerchant() throws Exception {
		login();
		// The code returned by sms for this number is stored as PhoneCode, so submission passes
		// the code check.
		filledIn("13712345678", sms("13712345678"));
		RegisterSubmitActivity submit = review();
		assertEquals("13712345678", text(submit.findViewById(R.id.submit_phone_number), R.id.submit_info));
		assertEquals("餐饮 中餐", text(submit.findViewById(R.id.submit_class_name), R.id.submit_info));
		assertEquals("广东省广州市天河区珠江新城1号", text(submit.findViewById(R.id.submit_address), R.id.submit_info));
		click(submit, R.id.btn_next);
		SubmitSuccessActivity success = await(submit, SubmitSuccessActivity.class);
		assertEquals(server.getBaseUrl() + "/ws/files/merchant_3.png", success.getIntent().getStringExtra("imageUrl"));
		click(success, R.id.btn_next);
		MerchantlistQueryActivity list = start(MerchantlistQueryActivity.class);
		ListView view = (ListView) list.findViewById(R.id.listView);
		// The new merchant shows at row 1 as 待审核, with the short form of its level.
		waitFor(() -> view.getAdapter().getCount() == 5);
		assertEquals("李四", text(view.getAdapter().getView(1, null, view), R.id.input_bs_name));
		assertEquals("C级商户", text(view.getAdapter().getView(1, null, view), R.id.input_rate_level));
		assertEquals("待审核", text(view.getAdapter().getView(1, null, view), R.id.input_audit_state));
	}

	@Test
	public void step5ShowsWrongAndMissingCode() throws Exception {
		login();
		String code = sms("13712345678");
		// A code sure to differ from the issued one, chosen as in the step one test.
		filledIn("13712345678", code.equals("111111") ? "222222" : "111111");
		RegisterSubmitActivity submit = review();
		click(submit, R.id.btn_next);
		AlertDialog wrong = dialog(R.id.dialog_message);
		assertEquals("短信验证码错误，请重新获取", text(wrong.findViewById(R.id.dialog_message), R.id.dialog_message));

		// Refills the preferences for a number with no requested code, which gives the
		// does-not-exist dialog; its OK returns to step one.
		filledIn("13700000001", "123456");
		RegisterSubmitActivity again = review();
		click(again, R.id.btn_next);
		AlertDialog missing = dialog(R.id.dialog_message);
		assertEquals("短信验证码不存在，请重新获取", text(missing.findViewById(R.id.dialog_message), R.id.dialog_message));
		missing.findViewById(R.id.dialog_btn_ok).performClick();
		follow(again, MerchantRegisterActivity.class);
	}
}
