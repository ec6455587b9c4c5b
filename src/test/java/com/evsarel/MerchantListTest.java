/*
 * Merchant list and search tests. Merchants are registered through the same submit request the app
 * sends. The list screens are then driven through paging footers, a pull gesture, failed loads and
 * searches, with rows, pull and search as shared helpers. Eleven registrations yield thirteen list
 * rows, so the AgentServer starts with two merchants of its own.
 */
package com.evsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.evsarel.activity.MerchantQueryInfoActivity;
import com.evsarel.activity.MerchantlistQueryActivity;
import com.evsarel.activity.SearchMerchantActivity;
import com.evsarel.https.HttpRequestInfo;
import com.evsarel.util.MessageHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MerchantListTest extends AppTestBase {

	/** Registers merchants 店1..店n through the submit call the review screen makes. */
	private static void register(int count) throws Exception {
		for (int i = 1; i <= count; i++) {
			// Telephones take a zero-padded four-digit suffix, e.g. i = 7 ends in 0007. Each one
			// asks the server for its own SMS code through sms().
			String phone = String.format("1360000%04d", i);
			String json = "{\"phoneCode\":\"" + sms(phone) + "\",\"user\":{\"userName\":\"" + phone + "\",\"trueName\":\"店主"
					+ i + "\"},\"merchant\":{\"merchantName\":\"店" + i + "\",\"rateLevel\":\"A\"},\"merchantInfo\":{},\"account\":{}}";
			// A response containing "00" is taken as a successful registration.
			assertTrue(MessageHelper.sendPOST(json, HttpRequestInfo.REGIEST_SUMBIT).contains("\"00\""));
		}
	}

	private static int rows(ListView list) {
		// The adapter holds one extra entry before the merchants and the footer after them. Ten
		// merchants therefore give a count of 12, with the footer at position 11.
		return list.getAdapter().getCount() - 2;
	}

	private static void pull(ListView list) {
		long now = SystemClock.uptimeMillis();
		// A down at y 10 and an up at y 400 within 100 ms is a 390-pixel downward drag, sent
		// straight to the list's onTouchEvent.
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 400, 0));
	}

	/** Ten a page, more on the footer until the last page, pull to refresh, open one. */
	@Test
	public void pagesRefreshesAndOpensMerchants() throws Exception {
		login();
		register(11);
		MerchantlistQueryActivity list = start(MerchantlistQueryActivity.class);
		ListView view = (ListView) list.findViewById(R.id.listView);
		waitFor(() -> rows(view) == 10);
		// Position 1 is the newest merchant, the last one registered.
		assertEquals("店主11", text(view.getAdapter().getView(1, null, view), R.id.input_bs_name));
		View footer = view.getAdapter().getView(11, null, view);
		footer.performClick();
		// The second page adds the last three merchants, and with nothing left the toast says so
		// and the footer hides.
		waitFor(() -> rows(view) == 13);
		assertEquals("已刷新,下面没有更多数据了", toast());
		assertEquals(View.GONE, footer.getVisibility());
		assertEquals("等待补件", text(view.getAdapter().getView(12, null, view), R.id.input_audit_state));
		assertEquals("审核通过", text(view.getAdapter().getView(13, null, view), R.id.input_audit_state));

		// The pull reloads the first page and shows the footer again.
		pull(view);
		waitFor(() -> rows(view) == 10);
		assertEquals(View.VISIBLE, footer.getVisibility());
		footer.performClick();
		waitFor(() -> rows(view) == 13);
		view.performItemClick(null, 1, 0);
		MerchantQueryInfoActivity detail = follow(list, MerchantQueryInfoActivity.class);
		waitFor(() -> text(detail.findViewById(R.id.submit_merchant_name), R.id.submit_info).length() > 0);
		assertEquals("店11", text(detail.findViewById(R.id.submit_merchant_name), R.id.submit_info));

		back(list);
		click(list, R.id.message_img_layout);
		follow(list, SearchMerchantActivity.class);
	}

	/** A load more that gets no answer leaves the rows in sight, with no error over them, and skips no page. */
	@Test
	public void failedLoadMoreKeepsTheRowsAndThePage() throws Exception {
		login();
		register(11);
		MerchantlistQueryActivity list = start(MerchantlistQueryActivity.class);
		ListView view = (ListView) list.findViewById(R.id.listView);
		SearchMerchantActivity search = start(SearchMerchantActivity.class);
		ListView found = (ListView) search.findViewById(R.id.listView);
		search(search, "店");
		waitFor(() -> rows(view) == 10 && rows(found) == 10);
		// With the server stopped, loading more gets no answer. The toast appears, but the error
		// view stays hidden and the ten rows remain.
		server.stop();
		ShadowToast.reset();
		view.getAdapter().getView(11, null, view).performClick();
		waitFor(() -> "数据异常，请稍后重试".equals(toast()));
		assertEquals(View.GONE, list.findViewById(R.id.network_err_text).getVisibility());
		assertEquals(10, rows(view));
		ShadowToast.reset();
		found.getAdapter().getView(11, null, found).performClick();
		waitFor(() -> "数据异常，请稍后重试".equals(toast()));
		assertEquals(View.VISIBLE, found.getVisibility());

		// The new server has no sessions or registrations, so the test logs in and registers
		// again. The list then reaches 13 rows and the search 12, which shows the failed requests
		// asked again for page two instead of moving past it.
		restartServer();
		login();
		register(11);
		view.getAdapter().getView(11, null, view).performClick();
		waitFor(() -> rows(view) == 13);
		found.getAdapter().getView(11, null, found).performClick();
		waitFor(() -> rows(found) == 12);
	}

	private static void search(SearchMerchantActivity search, String text) {
		((EditText) search.findViewById(R.id.et_search)).setText(text);
		// A search action with null view and event is the call the keyboard's search key makes.
		search.onEditorAction(null, EditorInfo.IME_ACTION_SEARCH, (KeyEvent) null);
	}

	/** Search by shop name, owner or telephone, with pages. */
	@Test
	public void searchesByNameOwnerOrTelephone() throws Exception {
		login();
		register(12);
		SearchMerchantActivity search = start(SearchMerchantActivity.class);
		ListView view = (ListView) search.findViewById(R.id.listView);
		// An empty query is refused locally with a toast.
		search(search, "");
		assertEquals("请输入搜索信息", toast());
		search(search, "店");
		waitFor(() -> rows(view) == 10);
		view.getAdapter().getView(11, null, view).performClick();
		waitFor(() -> rows(view) == 13);
		search(search, "面馆");
		waitFor(() -> rows(view) == 1);
		assertEquals("李小红", text(view.getAdapter().getView(1, null, view), R.id.input_bs_name));
		search(search, "13900139000");
		waitFor(() -> rows(view) == 1 && "陈志明".equals(text(view.getAdapter().getView(1, null, view), R.id.input_bs_name)));
		search(search, "没有这家");
		// With no match the empty-result view shows and the list hides; the next matching search
		// swaps them back.
		waitFor(() -> search.findViewById(R.id.no_search_show).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, view.getVisibility());
		search(search, "陈志明");
		waitFor(() -> search.findViewById(R.id.no_search_show).getVisibility() == View.GONE);
		view.performItemClick(null, 1, 0);
		MerchantQueryInfoActivity detail = follow(search, MerchantQueryInfoActivity.class);
		// Opening a result passes its merchantId to the detail screen and finishes the search
		// screen.
		assertEquals(2L, detail.getIntent().getLongExtra("merchantId", 0));
		assertTrue(search.isFinishing());
	}
}
