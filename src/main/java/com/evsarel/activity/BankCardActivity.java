/*
 * Collects the merchant's bank card details as one registration step: cardholder name, bank, bank
 * city, branch and account number. Each row is a shared input layout whose label, hint and
 * prefilled value are set by its own setup method, with prefills read from the static
 * AccountStatic and UsersStatic holders. Tapping the bank row loads the bank list in the
 * background once and afterwards picks from the cached list. Tapping the city row opens
 * CitySelectActivity and takes the choice back in onActivityResult. The next button checks the
 * fields in order, stores them into AccountStatic and moves forward, while back returns to
 * MerchantInfoActivity; both carry the update flag.
 */
package com.evsarel.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.https.HttpRequestInfo;
import com.evsarel.json.JsonSupportBank;
import com.evsarel.pojo.AccountStatic;
import com.evsarel.pojo.UsersStatic;
import com.evsarel.selectcity.City;
import com.evsarel.selectcity.CitySelectActivity;
import com.evsarel.util.PoolThread;
import com.evsarel.util.Screen;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.MerchantInfoDialog;

import java.util.ArrayList;

public class BankCardActivity extends RegisterBaseActivity {

	/**
	 * Read from the launching intent's "update" extra in onCreate and passed unchanged to
	 * whichever activity is opened next, forward or back.
	 */
	private boolean isUpdate = false;

	private Button mNextBtn;

	private View mBankMerchantName;
	private EditText mEditBankMerchantName;

	private View mBankName;
	private TextView mEditBankName;
	private JsonSupportBank mJsonSupportBank;
	/**
	 * Cache of bank names that JsonSupportBank is given to fill; whether it is empty decides if a
	 * tap on the bank row loads the list or shows it.
	 */
	private ArrayList<String> mBankNameList = new ArrayList<String>();

	private View mBankCity;
	private TextView mEditBankCity;

	private View mBankCityInfo;
	private EditText mEditBankCityInfo;

	private View mBankNumber;
	private EditText mEditBanNumber;
	/**
	 * Holds the chosen province and city; replaced wholesale by the CitySelectActivity result and
	 * read back when the form is saved.
	 */
	private City mCityClass;


	private void bankCity() {
		mBankCity = findViewById(R.id.bank_city);
		mBankCity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BankCardActivity.this,
						CitySelectActivity.class);
				// Passes the current selection along and sets the "district" extra to true;
				// request code 1 is the one onActivityResult matches.
				intent.putExtra("city", mCityClass);
				intent.putExtra("district", true);
				startActivityForResult(intent, 1);
			}

		});

		((TextView) mBankCity.findViewById(R.id.input_label))
				.setText(getString(R.string.txt_bank_city));

		mEditBankCity = (TextView) mBankCity.findViewById(R.id.input_info_edit);
		mEditBankCity.setHint(getString(R.string.hint_bank_city));

		// Only the province is null-checked; the label shows province and city joined with no
		// separator. The same pair seeds mCityClass, so saving without reselecting keeps the
		// stored city, which relies on onCreate having created mCityClass first.
		if (AccountStatic.getProvince() != null) {
			mEditBankCity.setText(AccountStatic.getProvince()
					+ AccountStatic.getCity());
			mCityClass.setProvince(AccountStatic.getProvince());
			mCityClass.setCity(AccountStatic.getCity());
		}
	}

	private void bankCityInfo() {
		mBankCityInfo = findViewById(R.id.bank_city_info);
		((TextView) mBankCityInfo.findViewById(R.id.input_label))
				.setText(getString(R.string.txt_bank_city_info));
		mEditBankCityInfo = (EditText) mBankCityInfo
				.findViewById(R.id.input_info_edit);
		mEditBankCityInfo.setHint(getString(R.string.hint_bank_city));

		mEditBankCityInfo = (EditText) mBankCityInfo
				.findViewById(R.id.input_info_edit);
		mEditBankCityInfo.setHint(getString(R.string.hint_bank_city_info));

		if (AccountStatic.getSubBankName() != null) {
			mEditBankCityInfo.setText(AccountStatic.getSubBankName());
		}
	}

	private void bankMerchantName() {
		mBankMerchantName = findViewById(R.id.bank_merchant_name);
		((TextView) mBankMerchantName.findViewById(R.id.input_label))
				.setText(getString(R.string.txt_bank_merchant_name));

		TextView txtSameAsContacts = (TextView) mBankMerchantName
				.findViewById(R.id.input_right_arrow);
		txtSameAsContacts
				.setText(getString(R.string.txt_bank_merchant_name_same));
		txtSameAsContacts.setTextColor(getResources().getColor(
				R.color.action_bar_bgcolor));
		txtSameAsContacts.setVisibility(View.VISIBLE);
		txtSameAsContacts.setPadding(0, 0, 0, 0);
		mEditBankMerchantName = (EditText) mBankMerchantName
				.findViewById(R.id.input_info_edit);
		mEditBankMerchantName.setHint(getString(R.string.hint_bank_merchant_name));

		// Wider screens get more left padding; for example a width of 480 takes the 30 branch and
		// 720 takes the 55 branch.
		if (Screen.getScreenWidth(this) > 500) {
			mEditBankMerchantName.setPadding(55, 0, 0, 0);
		} else {
			mEditBankMerchantName.setPadding(30, 0, 0, 0);
		}
		
		if (UsersStatic.getTrueName() != null) {
			mEditBankMerchantName.setText(UsersStatic.getTrueName());
		}
		// The name is display-only, prefilled from UsersStatic, and the next button never writes
		// it back to AccountStatic.
		mEditBankMerchantName.setEnabled(false);
	}

	private void bankName() {
		mBankName = findViewById(R.id.bank_name);
		((TextView) mBankName.findViewById(R.id.input_label))
				.setText(getString(R.string.txt_bank_name));
		mEditBankName = (TextView) mBankName.findViewById(R.id.input_info_edit);
		mEditBankName.setHint(getString(R.string.hint_bank_name));

		if (AccountStatic.getBankName() != null) {
			mEditBankName.setText(AccountStatic.getBankName());
		}

		mBankName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Load the bank list once, afterwards show it from the cache
				if (mBankNameList.size() <= 0) {
					// The row is disabled before the request starts, so repeated taps while the
					// list is still empty cannot launch a second task; the row and its label are
					// handed to the task.
					mBankName.setEnabled(false);
					mJsonSupportBank = new JsonSupportBank(BankCardActivity.this,
							mBankName, mEditBankName, mBankNameList);
					String url = HttpRequestInfo.BANKURL;
					// Before Honeycomb plain execute() is used; otherwise the task runs on
					// PoolThread's executor.
					if (Screen.getIsBelowHoneycomb()) {
						mJsonSupportBank.execute(url);
					} else {
						mJsonSupportBank.executeOnExecutor(
								PoolThread.THREAD_POOL_EXECUTOR, url);
					}
				} else {
					// Once the list is filled, later taps show it straight from the cache with no
					// request.
					MerchantInfoDialog.showMerchantInfoDialog(
							BankCardActivity.this, mEditBankName, mBankNameList,
							true);
				}
			}
		});

	}

	private void bankNumber() {
		mBankNumber = findViewById(R.id.bank_number);
		((TextView) mBankNumber.findViewById(R.id.input_label))
				.setText(getString(R.string.txt_bank_number));
		mEditBanNumber = (EditText) mBankNumber
				.findViewById(R.id.input_info_edit);
		mEditBanNumber.setHint(getString(R.string.hint_bank_number));
		mEditBanNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
		mEditBanNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
		mBankNumber.findViewById(R.id.input_bottom_line)
				.setVisibility(View.GONE);

		if (AccountStatic.getBankAccount() != null) {

			mEditBanNumber.setText(AccountStatic.getBankAccount());
		}
	}

	private void initActionBar() {
		View actionbar = findViewById(R.id.action_bar);
		((TextView) actionbar.findViewById(R.id.action_bar_title))
				.setText(getString(R.string.action_bar_title_regist));

		View back_layout = actionbar.findViewById(R.id.action_bar_back_layout);
		back_layout.setVisibility(View.VISIBLE);
		back_layout.findViewById(R.id.action_bar_back).setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(BankCardActivity.this,MerchantInfoActivity.class);
								intent.putExtra("update", isUpdate);
								startActivity(intent);
								mAppManager.finishActivity();
							}
						});
	}

	private void initUI() {
		bankMerchantName();
		bankName();
		bankCity();
		bankCityInfo();
		bankNumber();
		nextBtn();
		initActionBar();
	}

	private void nextBtn() {
		mNextBtn = (Button) findViewById(R.id.btn_next);
		mNextBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Fields are checked top to bottom and only the first empty one is reported,
				// reusing that field's hint as the toast text. The check is an exact empty-string
				// match, so an entry of only spaces passes.
				if ("".equals(mEditBankMerchantName.getText().toString())) {
					ToastUtils
							.showToast(BankCardActivity.this,
									getString(R.string.hint_bank_merchant_name));
				} else if ("".equals(mEditBankName.getText().toString())) {
					ToastUtils.showToast(BankCardActivity.this,
							getString(R.string.hint_bank_name));

				} else if ("".equals(mEditBankCity.getText().toString())) {
					ToastUtils.showToast(BankCardActivity.this,
							getString(R.string.hint_bank_city));
				} else if ("".equals(mEditBankCityInfo.getText().toString())) {
					ToastUtils.showToast(BankCardActivity.this,
							getString(R.string.hint_bank_city_info));
				} else if ("".equals(mEditBanNumber.getText().toString())) {
					ToastUtils.showToast(BankCardActivity.this,
							getString(R.string.hint_bank_number));
				} else {

					// Values are saved only after every check passes; province and city come from
					// mCityClass, not from the label text.
					AccountStatic.setBankName(mEditBankName.getText().toString());
					AccountStatic.setProvince(mCityClass.getProvince());
					AccountStatic.setCity(mCityClass.getCity());
					AccountStatic.setSubBankName(mEditBankCityInfo.getText().toString());
					AccountStatic.setBankAccount(mEditBanNumber.getText().toString());
					
					Intent intent = new Intent();
					intent.setClass(BankCardActivity.this,
							PhotoUploadingActivity.class);
					intent.putExtra("update", isUpdate);
					// Unlike the back paths, this activity is not finished here.
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 from the city row with result code 8 is handled; any other result leaves
		// the current city and label untouched.
		if (resultCode == 8 && requestCode == 1) {
			mCityClass = data.getParcelableExtra("city");
			mEditBankCity.setText(mCityClass.getProvince()
					+ mCityClass.getCity());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before initUI because bankCity writes into it when a saved province exists.
		mCityClass = new City();
		isUpdate = getIntent().getBooleanExtra("update", false);
		setContentView(R.layout.activity_bank_card);

		initUI();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the bank list load if it is still running when the activity is destroyed.
		if (mJsonSupportBank != null
				&& mJsonSupportBank.getStatus() == AsyncTask.Status.RUNNING) {
			mJsonSupportBank.cancel(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens MerchantInfoActivity with the update flag, the same as the action bar
		// back button, and then still passes the event on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			Intent intent = new Intent(this,MerchantInfoActivity.class);
			intent.putExtra("update", isUpdate);
			startActivity(intent);
			mAppManager.finishActivity();
		}
		return super.onKeyDown(keyCode, event);
	}
}
