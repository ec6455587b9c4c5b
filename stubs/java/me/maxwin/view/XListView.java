/*
 * Stand-in for the XListView pull-to-refresh list (not served by any registry).
 * A ListView with a header that refreshes when the list is pulled down at its top,
 * and a footer that loads more when clicked. The header counts as item 0,
 * so the app's items start at position 1.
 */
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	/** 下拉超过该距离(像素)时刷新 */
	private static final int PULL_DISTANCE = 100;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private final TextView mHeader;
	private final TextView mFooter;
	private IXListViewListener mListener;
	private boolean mPullRefresh = true;
	private boolean mPullLoad = true;
	private boolean mRefreshing = false;
	private boolean mLoading = false;
	private String mRefreshTime = "";
	private float mDownY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeader = newBar(context);
		mFooter = newBar(context);
		addHeaderView(mHeader, null, false);
		addFooterView(mFooter, null, false);
		// More items load only on a click here, while XListView also starts loading when the list
		// is pulled up past its last row.
		mFooter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPullLoad && !mLoading && mListener != null) {
					mLoading = true;
					showFooter();
					mListener.onLoadMore();
				}
			}
		});
		showHeader();
		showFooter();
	}

	private static TextView newBar(Context context) {
		TextView bar = new TextView(context);
		bar.setGravity(Gravity.CENTER);
		bar.setPadding(0, 20, 0, 20);
		return bar;
	}

	public void setPullRefreshEnable(boolean enable) {
		mPullRefresh = enable;
		showHeader();
	}

	public void setPullLoadEnable(boolean enable) {
		mPullLoad = enable;
		showFooter();
	}

	public void setRefreshTime(String time) {
		mRefreshTime = time;
		showHeader();
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void stopRefresh() {
		mRefreshing = false;
		showHeader();
	}

	public void stopLoadMore() {
		mLoading = false;
		showFooter();
	}

	/**
	 * Refresh fires only when the touch lifts more than 100 raw pixels below where it went down
	 * with row 0 in view; the header never stretches under the finger as XListView's does.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			if (mDownY >= 0 && ev.getRawY() - mDownY > PULL_DISTANCE && getFirstVisiblePosition() == 0
					&& mPullRefresh && !mRefreshing && mListener != null) {
				mRefreshing = true;
				showHeader();
				mListener.onRefresh();
			}
			mDownY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void showHeader() {
		mHeader.setVisibility(mPullRefresh ? VISIBLE : GONE);
		mHeader.setText(mRefreshing ? "正在刷新..." : "下拉刷新  最后更新: " + mRefreshTime);
	}

	private void showFooter() {
		mFooter.setVisibility(mPullLoad ? VISIBLE : GONE);
		mFooter.setText(mLoading ? "正在加载..." : "查看更多");
	}
}
