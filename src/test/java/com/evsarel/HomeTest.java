/*
 * Home screen tests. After logging in they check the title, counts and badges, that each tile
 * opens its screen, the support-phone popup, and the two-press back exit. They also check that
 * reading messages clears the message badge.
 */
package com.evsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evsarel.activity.AccountManageActivity;
import com.evsarel.activity.AgentStatDetailsActivity;
import com.evsarel.activity.MainActivity;
import com.evsarel.activity.MerchantRegisterActivity;
import com.evsarel.activity.MerchantlistQueryActivity;
import com.evsarel.activity.MessageInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTestBase {

	/** Name, counts, badges, a tap on each tile's word, support phone and back twice to leave. */
	@Test
	public void showsCountsBadgesAndDialsSupport() throws Exception {
		MainActivity main = (MainActivity) login();
		// Counts and the message badge load asynchronously, so both must be non-empty before any
		// value is compared.
		waitFor(() -> text(main, R.id.total_stat).length() > 0 && text(main, R.id.message_txt).length() > 0);
		assertEquals("王建国", text(main, R.id.action_bar_title));
		// Each count tile shows its number and its label on two lines of one TextView.
		assertEquals("2\n累计入网", text(main, R.id.total_stat));
		assertEquals("0\n本月新入", text(main, R.id.month_stat));
		assertEquals("1", text(main, R.id.main_manage_hint_text));
		assertEquals("3", text(main, R.id.message_txt));

		// Tiles are tapped through touch dispatch at their middle. back then resumes the home
		// screen, so every tap lands on a resumed activity.
		tap(main.findViewById(R.id.main_append));
		follow(main, MerchantRegisterActivity.class);
		back(main);
		tap(main.findViewById(R.id.main_manage));
		follow(main, MerchantlistQueryActivity.class);
		back(main);
		tap(main.findViewById(R.id.main_stat));
		follow(main, AgentStatDetailsActivity.class);
		back(main);
		tap(main.findViewById(R.id.main_account));
		follow(main, AccountManageActivity.class);
		back(main);
		tap(main.findViewById(R.id.message_layout));
		follow(main, MessageInfoActivity.class);
		back(main);

		click(main, R.id.btn_customer_phone);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// In the popup, btn_take_photo is the dial button, and it starts ACTION_DIAL with a tel:
		// URI.
		popup.getContentView().findViewById(R.id.btn_take_photo).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008001234", dial.getDataString());

		// The first back only warns with a toast and keeps the activity running; a second back
		// right after finishes it.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("在按一次退出程序", toast());
		assertTrue(!main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void messageBadgeGoesOnceMessagesAreRead() throws Exception {
		MainActivity main = (MainActivity) login();
		waitFor(() -> "3".equals(text(main, R.id.message_txt)));
		click(main, R.id.message_layout);
		MessageInfoActivity list = follow(main, MessageInfoActivity.class);
		waitFor(() -> ((ListView) list.findViewById(R.id.message_list)).getAdapter().getCount() == 5);
		back(main);
		// Coming back to the home screen after the list was opened hides the message badge, while
		// the merchant hint stays shown.
		waitFor(() -> main.findViewById(R.id.message_txt).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_manage_hint_text).getVisibility());
	}
}
