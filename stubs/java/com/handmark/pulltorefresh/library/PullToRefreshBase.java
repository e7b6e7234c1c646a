/*
 * Stand-in for the pull-to-refresh widget library (the fork with header/footer switches), written
 * for this project from the app's calls: a list wrapped in a LinearLayout; a drag down at the top
 * or up at the bottom asks the listener to refresh from that end. No loading layouts, no animation.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

	public enum Mode {
		BOTH, PULL_FROM_START, PULL_FROM_END
	}

	public interface OnRefreshListener<V extends AbsListView> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	private final T refreshableView;
	private final int touchSlop;
	private final int pullDistance;
	private Mode mode = Mode.BOTH;
	private Mode currentMode = Mode.PULL_FROM_START;
	private Mode pull;
	private float startY;
	private boolean refreshing;
	private boolean headerEnabled = true;
	private boolean footerEnabled = true;
	private boolean lastItemVisible;
	private OnRefreshListener<T> refreshListener;
	private OnLastItemVisibleListener lastItemVisibleListener;

	/**
	 * The inner list is built with the same XML attributes (so e.g. android:numColumns applies).
	 */
	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullDistance = (int) (64 * getResources().getDisplayMetrics().density);
		refreshableView = createRefreshableView(context, attrs);
		refreshableView.setId(android.R.id.list);
		refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				boolean visibleNow = total > 0 && first + visible >= total;
				if (visibleNow && !lastItemVisible && lastItemVisibleListener != null) {
					lastItemVisibleListener.onLastItemVisible();
				}
				lastItemVisible = visibleNow;
			}
		});
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	/**
	 * The end the last refresh was pulled from.
	 */
	public final Mode getCurrentMode() {
		return currentMode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		lastItemVisibleListener = listener;
	}

	public final void onRefreshComplete() {
		refreshing = false;
	}

	public final boolean isHeaderEnabled() {
		return headerEnabled;
	}

	public final void setHeaderEnabled(boolean enabled) {
		headerEnabled = enabled;
	}

	public final boolean isFooterEnabled() {
		return footerEnabled;
	}

	public final void setFooterEnabled(boolean enabled) {
		footerEnabled = enabled;
	}

	/**
	 * Called by the touch handling when a pull passes the threshold and is let go: starts a
	 * refresh from that end.
	 */
	public final void startRefresh(Mode from) {
		currentMode = from;
		refreshing = true;
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startY = y;
			pull = null;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pull == null) {
				boolean top = isReadyForPull(Mode.PULL_FROM_START);
				boolean bottom = isReadyForPull(Mode.PULL_FROM_END);
				if (top && y - startY > touchSlop) {
					pull = Mode.PULL_FROM_START;
				} else if (bottom && startY - y > touchSlop) {
					pull = Mode.PULL_FROM_END;
				} else if (!top && !bottom) {
					startY = y;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (pull != null && (pull == Mode.PULL_FROM_START ? y - startY : startY - y) >= pullDistance) {
				startRefresh(pull);
			}
			pull = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			pull = null;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean isReadyForPull(Mode end) {
		if (refreshing || (mode != Mode.BOTH && mode != end)) {
			return false;
		}
		T list = refreshableView;
		int n = list.getChildCount();
		if (n == 0) {
			return true;
		}
		if (end == Mode.PULL_FROM_START) {
			return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
		}
		return list.getLastVisiblePosition() >= list.getCount() - 1
				&& list.getChildAt(n - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
	}
}
