/*
 * WheelView fed from a list of strings: setData swaps in an adapter over the internal copy,
 * selection works by index or by text, and onSelectListener receives the text of the current item
 * each time a scroll finishes.
 */
package cn.melvalix.library.baseui.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.melvalix.library.baseui.stub.picker.wheel.WheelView;
import cn.melvalix.library.baseui.stub.picker.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字列表滚动选择控件，松手后回调选中的文字
 */
public class DatePickerView extends WheelView {

	/**
	 * The adapter reads this list live; setData refills it instead of replacing it.
	 */
	private final List<String> mDataList = new ArrayList<>();
	private boolean canScroll = true;
	private onSelectListener mSelectListener;

	public DatePickerView(Context context) {
		super(context);
	}

	public DatePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setData(List<String> datas) {
		mDataList.clear();
		// A null list clears the wheel instead of failing.
		if (datas != null) {
			mDataList.addAll(datas);
		}
		setViewAdapter(new WheelViewAdapter() {
			@Override
			public int getItemsCount() {
				return mDataList.size();
			}

			@Override
			public CharSequence getItemText(int index) {
				return mDataList.get(index);
			}
		});
	}

	/**
	 * 按下标选中
	 */
	public void setSelected(int selected) {
		setCurrentItem(selected);
	}

	/**
	 * 按文字选中，列表中没有时不变
	 */
	public void setSelected(String mSelectItem) {
		int index = mDataList.indexOf(mSelectItem);
		if (index >= 0) {
			setCurrentItem(index);
		}
	}

	public void setIsLoop(boolean isLoop) {
		setCyclic(isLoop);
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When scrolling is off, touches are refused before WheelView sees them, so a single-item
		// column stays put.
		return canScroll && super.onTouchEvent(event);
	}

	@Override
	protected void onScrollFinished() {
		// The bound check keeps an index left over from a longer list from reading past the end.
		if (mSelectListener != null && getCurrentItem() < mDataList.size()) {
			mSelectListener.onSelect(mDataList.get(getCurrentItem()));
		}
	}

	public interface onSelectListener {
		void onSelect(String text);
	}
}
