/*
 * Bottom-sheet picker over one column of strings. show copies the list into the wheel, positions
 * it on the requested value and sets selectValue to match; the internal listener then tracks the
 * item the wheel stops on, and confirm hands selectValue to the ResultHandler.
 */
package cn.melvalix.library.baseui.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.melvalix.library.baseui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的单列选择弹窗
 */
public class CustomSelectPicker {

	private TextView tv_confrirm;
	private TextView tv_cancel;

	private DatePickerView pv_select;

	private List<String> dataList;

	private Context context;
	private Dialog pickerDialog;
	private ResultHandler handler;

	/**
	 * The string confirm reports; changed by show and by each finished scroll.
	 */
	private String selectValue = "";

	public CustomSelectPicker(Context context, ResultHandler handler) {
		this.context = context;
		this.handler = handler;
		initDialog();
		initView();
	}

	private void initDialog() {
		if (null == this.pickerDialog) {
			this.pickerDialog = new Dialog(this.context, R.style.Bottom_Dialog);
			this.pickerDialog.setCancelable(false);
			this.pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.pickerDialog.setContentView(R.layout.view_dialog_select_picker);
			Window window = this.pickerDialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			this.pickerDialog.setCanceledOnTouchOutside(true);
			WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(dm);
			WindowManager.LayoutParams params = window.getAttributes();
			// 底部弹窗撑满屏幕宽度
			params.width = dm.widthPixels;
			window.setAttributes(params);
		}
	}

	private void initView() {
		this.pv_select = this.pickerDialog.findViewById(R.id.pv_select);
		this.tv_cancel = this.pickerDialog.findViewById(R.id.tv_cancel);
		this.tv_confrirm = this.pickerDialog.findViewById(R.id.tv_confrirm);

		this.tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pickerDialog.dismiss();
			}
		});

		this.tv_confrirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.handle(selectValue);
				pickerDialog.dismiss();
			}
		});
	}

	private void initData(List<String> list) {
		if (null == this.dataList)
			this.dataList = new ArrayList<>();
		// Copied into a list the picker owns, so later changes to the caller's list do not reach
		// the wheel.
		this.dataList.clear();
		this.dataList.addAll(list);
		this.pv_select.setData(this.dataList);
		// Starts on the first item; setSelectedValue then moves to the requested value when it is
		// in the list.
		this.pv_select.setSelected(0);
		// 只有一项时不能滚动
		this.pv_select.setCanScroll(this.dataList.size() > 1);
	}

	private void addListener() {
		this.pv_select.setOnSelectListener(new DatePickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				// Fires only when a scroll finishes, so a value the user never scrolled away from
				// stays as show set it.
				selectValue = text;
			}
		});
	}

	/**
	 * 为pickview增加自定义的监听器（show 会重新设置内部监听器，确认时仍通过 ResultHandler 回调）
	 */
	public void addCustomeListener(DatePickerView.onSelectListener listener) {
		this.pv_select.setOnSelectListener(listener);
	}

	/**
	 * 数据为空时 setSelectedValue 会抛出下标越界
	 */
	public void show(List<String> list, String selectValue) {
		// Example: for list [A, B] and value C, selectValue becomes A, and the wheel, which cannot
		// find C, stays on A from initData; for value B both point at B.
		this.selectValue = list.contains(selectValue) || list.isEmpty() ? selectValue : list.get(0);
		initData(list);
		addListener();
		setSelectedValue(list, selectValue);
		this.pickerDialog.show();
	}

	public void setIsLoop(boolean isLoop) {
		this.pv_select.setIsLoop(isLoop);
	}

	public void setSelectedValue(List<String> list, String value) {
		// An empty value falls back to the first item; a value not in the list leaves the wheel
		// where it is.
		String select = TextUtils.isEmpty(value) ? list.get(0) : value;
		this.pv_select.setSelected(select);
	}

	public interface ResultHandler {
		void handle(String text);
	}
}
