/*
 * Bottom-sheet picker for a date and time inside a fixed range. All five wheel columns edit one
 * shared selectedCalendar through select, which keeps the day valid for the month and clamps the
 * value into the range; refreshColumns then rebuilds every column's choices from the result. show
 * resets the selection, clamps and refreshes before the dialog appears, and confirm formats
 * selectedCalendar for the ResultHandler. showSpecificTime sets visibility and whether hours and
 * minutes are range-limited, so it belongs before show.
 */
package cn.melvalix.library.baseui.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvalix.library.baseui.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 自定义的日期时间选择弹窗：年、月、日、时、分五列，限定在构造时给出的起止时间之内，
 * 确定后以 "yyyy-MM-dd HH:mm" 回调
 */
public class CustomDatePicker {

	private static final String FORMAT = "yyyy-MM-dd HH:mm";

	private TextView tv_confrirm;
	private TextView tv_cancel;

	private DatePickerView pv_year;
	private DatePickerView pv_month;
	private DatePickerView pv_day;
	private DatePickerView pv_hour;
	private DatePickerView pv_minute;

	private View ll_year;
	private View ll_month;
	private View ll_day;
	private View ll_hour;
	private View ll_minute;

	private Context context;
	private Dialog datePickerDialog;
	private ResultHandler handler;

	/**
	 * Range bounds; they stay at the current time when the constructor's strings are rejected, and
	 * in that case show refuses to open.
	 */
	private final Calendar startCalendar = Calendar.getInstance();
	private final Calendar endCalendar = Calendar.getInstance();
	/**
	 * The one value every column reads from and writes to; confirm reports it whole, including the
	 * values of hidden columns.
	 */
	private final Calendar selectedCalendar = Calendar.getInstance();

	/** 起止时间有效（开始早于结束）时才能弹出 */
	private boolean canAccess = false;
	/** 是否显示年月日 */
	private boolean showDate = true;
	/** 是否显示时 */
	private boolean showHour = true;
	/** 是否显示分 */
	private boolean showMinute = true;
	/** 为 true 时时、分总是 00-23、00-59，只有日期受起止时间限制 */
	private boolean freeTime = false;

	/**
	 * @param startDate 可选的最早时间，格式 yyyy-MM-dd HH:mm
	 * @param endDate   可选的最晚时间，格式 yyyy-MM-dd HH:mm
	 */
	public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
		this.context = context;
		this.handler = handler;
		Date start = parse(startDate);
		Date end = parse(endDate);
		// Equal or reversed bounds, or a string that parses in neither pattern, leave canAccess
		// false.
		if (start != null && end != null && start.before(end)) {
			canAccess = true;
			startCalendar.setTime(start);
			endCalendar.setTime(end);
			selectedCalendar.setTime(start);
		}
		// The dialog and views are built even when the range is rejected, so the setter methods
		// stay usable.
		initDialog();
		initView();
	}

	private void initDialog() {
		if (null == this.datePickerDialog) {
			this.datePickerDialog = new Dialog(this.context, R.style.Bottom_Dialog);
			this.datePickerDialog.setCancelable(false);
			this.datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.datePickerDialog.setContentView(R.layout.view_dialog_date_picker);
			Window window = this.datePickerDialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			this.datePickerDialog.setCanceledOnTouchOutside(true);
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
		this.pv_year = this.datePickerDialog.findViewById(R.id.pv_year);
		this.pv_month = this.datePickerDialog.findViewById(R.id.pv_month);
		this.pv_day = this.datePickerDialog.findViewById(R.id.pv_day);
		this.pv_hour = this.datePickerDialog.findViewById(R.id.pv_hour);
		this.pv_minute = this.datePickerDialog.findViewById(R.id.pv_minute);
		this.ll_year = this.datePickerDialog.findViewById(R.id.ll_year);
		this.ll_month = this.datePickerDialog.findViewById(R.id.ll_month);
		this.ll_day = this.datePickerDialog.findViewById(R.id.ll_day);
		this.ll_hour = this.datePickerDialog.findViewById(R.id.ll_hour);
		this.ll_minute = this.datePickerDialog.findViewById(R.id.ll_minute);
		this.tv_cancel = this.datePickerDialog.findViewById(R.id.tv_cancel);
		this.tv_confrirm = this.datePickerDialog.findViewById(R.id.tv_confrirm);

		this.tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				datePickerDialog.dismiss();
			}
		});

		this.tv_confrirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new formatter on each tap; seconds are already zero from clamp, so nothing
				// finer than minutes is lost.
				handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selectedCalendar.getTime()));
				datePickerDialog.dismiss();
			}
		});

		this.pv_year.setOnSelectListener(new DatePickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				// Column texts are zero-padded numbers, which parseInt reads directly, e.g. "05"
				// gives 5.
				select(Calendar.YEAR, Integer.parseInt(text));
			}
		});
		this.pv_month.setOnSelectListener(new DatePickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				// Calendar months count from 0, so the shown 1 to 12 is shifted down by one.
				select(Calendar.MONTH, Integer.parseInt(text) - 1);
			}
		});
		this.pv_day.setOnSelectListener(new DatePickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				select(Calendar.DAY_OF_MONTH, Integer.parseInt(text));
			}
		});
		this.pv_hour.setOnSelectListener(new DatePickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				select(Calendar.HOUR_OF_DAY, Integer.parseInt(text));
			}
		});
		this.pv_minute.setOnSelectListener(new DatePickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				select(Calendar.MINUTE, Integer.parseInt(text));
			}
		});
	}

	/**
	 * 弹出选择器并定位到 time（yyyy-MM-dd HH:mm，也接受 yyyy-MM-dd）；无法解析时定位到开始时间，
	 * 超出范围时定位到最近的边界
	 */
	public void show(String time) {
		if (!canAccess) {
			Toast.makeText(context, "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
			return;
		}
		Date date = parse(time);
		selectedCalendar.setTime(date != null ? date : startCalendar.getTime());
		// Clamped before the columns are rebuilt, because refreshColumns expects the selection to
		// lie inside the range.
		clamp();
		refreshColumns();
		this.datePickerDialog.show();
	}

	/**
	 * 是否显示时和分（年月日始终显示）；不显示时回调里的时分为定位时的值
	 */
	public void showSpecificTime(boolean show) {
		// freeTime is reset to false here, so hours and minutes follow the range again.
		showSpecificTime(true, show, show, false);
	}

	/**
	 * @param showDate   是否显示年月日
	 * @param showHour   是否显示时
	 * @param showMinute 是否显示分
	 * @param freeTime   为 true 时时、分不受起止时间限制，总可选整天的 00:00-23:59
	 */
	public void showSpecificTime(boolean showDate, boolean showHour, boolean showMinute, boolean freeTime) {
		this.showDate = showDate;
		this.showHour = showHour;
		this.showMinute = showMinute;
		this.freeTime = freeTime;
		int dateVisibility = showDate ? View.VISIBLE : View.GONE;
		ll_year.setVisibility(dateVisibility);
		ll_month.setVisibility(dateVisibility);
		ll_day.setVisibility(dateVisibility);
		ll_hour.setVisibility(showHour ? View.VISIBLE : View.GONE);
		ll_minute.setVisibility(showMinute ? View.VISIBLE : View.GONE);
	}

	/**
	 * 是否循环滚动
	 */
	public void setIsLoop(boolean isLoop) {
		pv_year.setIsLoop(isLoop);
		pv_month.setIsLoop(isLoop);
		pv_day.setIsLoop(isLoop);
		pv_hour.setIsLoop(isLoop);
		pv_minute.setIsLoop(isLoop);
	}

	/**
	 * 改变一列后修正其他列：换年月时日不超过当月天数，然后把选中时间限制在起止范围内
	 */
	private void select(int field, int value) {
		// Example: day 31 is selected and the month changes to a 30-day month. The day first moves
		// to 1 so setting the month cannot roll over into the following month, then is restored as
		// min(31, 30) = 30.
		if (field == Calendar.YEAR || field == Calendar.MONTH) {
			int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
			selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
			selectedCalendar.set(field, value);
			selectedCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
		} else {
			selectedCalendar.set(field, value);
		}
		// Clamping can move any column, e.g. picking the start year while a month before the start
		// month is selected jumps to the start itself, so every column is rebuilt afterwards.
		clamp();
		refreshColumns();
	}

	private void clamp() {
		// Bounds parsed with FORMAT have zero seconds; zeroing here keeps the before and after
		// tests at minute resolution.
		selectedCalendar.set(Calendar.SECOND, 0);
		selectedCalendar.set(Calendar.MILLISECOND, 0);
		// Example: the start is 08:30 and 07:15 on an earlier day is chosen; the date moves to the
		// start day but 07:15 is kept, earlier than the start time.
		if (freeTime) {
			// 只限制日期，保留选中的时分
			int hour = selectedCalendar.get(Calendar.HOUR_OF_DAY);
			int minute = selectedCalendar.get(Calendar.MINUTE);
			if (dayKey(selectedCalendar) < dayKey(startCalendar)) {
				selectedCalendar.setTime(startCalendar.getTime());
			} else if (dayKey(selectedCalendar) > dayKey(endCalendar)) {
				selectedCalendar.setTime(endCalendar.getTime());
			}
			selectedCalendar.set(Calendar.HOUR_OF_DAY, hour);
			selectedCalendar.set(Calendar.MINUTE, minute);
		} else if (selectedCalendar.before(startCalendar)) {
			selectedCalendar.setTime(startCalendar.getTime());
		} else if (selectedCalendar.after(endCalendar)) {
			selectedCalendar.setTime(endCalendar.getTime());
		}
	}

	/**
	 * 按当前选中时间重建每一列的可选值并定位
	 */
	private void refreshColumns() {
		int year = selectedCalendar.get(Calendar.YEAR);
		int month = selectedCalendar.get(Calendar.MONTH) + 1;
		int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
		int hour = selectedCalendar.get(Calendar.HOUR_OF_DAY);
		int minute = selectedCalendar.get(Calendar.MINUTE);

		// Each flag is true only when the selection shares the bound's value in that column and
		// every column above it; only then does the next column down start or stop at the bound
		// instead of its natural limit.
		boolean startYear = year == startCalendar.get(Calendar.YEAR);
		boolean endYear = year == endCalendar.get(Calendar.YEAR);
		boolean startMonth = startYear && month == startCalendar.get(Calendar.MONTH) + 1;
		boolean endMonth = endYear && month == endCalendar.get(Calendar.MONTH) + 1;
		boolean startDay = startMonth && day == startCalendar.get(Calendar.DAY_OF_MONTH);
		boolean endDay = endMonth && day == endCalendar.get(Calendar.DAY_OF_MONTH);
		boolean startHour = !freeTime && startDay && hour == startCalendar.get(Calendar.HOUR_OF_DAY);
		boolean endHour = !freeTime && endDay && hour == endCalendar.get(Calendar.HOUR_OF_DAY);

		fill(pv_year, startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR), year, 4);
		fill(pv_month, startYear ? startCalendar.get(Calendar.MONTH) + 1 : 1,
				endYear ? endCalendar.get(Calendar.MONTH) + 1 : 12, month, 2);
		fill(pv_day, startMonth ? startCalendar.get(Calendar.DAY_OF_MONTH) : 1,
				endMonth ? endCalendar.get(Calendar.DAY_OF_MONTH) : selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), day, 2);
		fill(pv_hour, !freeTime && startDay ? startCalendar.get(Calendar.HOUR_OF_DAY) : 0,
				!freeTime && endDay ? endCalendar.get(Calendar.HOUR_OF_DAY) : 23, hour, 2);
		// Example: the start is 08:30 and the start day is selected; at hour 8 minutes run 30 to
		// 59, at hour 9 they run 00 to 59.
		fill(pv_minute, startHour ? startCalendar.get(Calendar.MINUTE) : 0,
				endHour ? endCalendar.get(Calendar.MINUTE) : 59, minute, 2);
	}

	private void fill(DatePickerView view, int min, int max, int selected, int digits) {
		List<String> list = new ArrayList<>();
		for (int i = min; i <= max; i++) {
			list.add(pad(i, digits));
		}
		view.setData(list);
		// Selected by text, so selected is padded the same way as the list entries.
		view.setSelected(pad(selected, digits));
		// 只有一项时不能滚动
		view.setCanScroll(list.size() > 1);
	}

	private static String pad(int value, int digits) {
		// Zero-pads to the given width, e.g. 7 with width 2 gives "07"; years use width 4.
		return String.format(Locale.CHINA, "%0" + digits + "d", value);
	}

	private static int dayKey(Calendar calendar) {
		// Year times 10000 plus month times 100 plus day; since month*100+day stays below 10000,
		// comparing these numbers orders by year, then month, then day, ignoring the time.
		return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
	}

	private static Date parse(String time) {
		if (time == null) {
			return null;
		}
		String[] patterns = {FORMAT, "yyyy-MM-dd"};
		// The full pattern is tried first; a date-only string fails it and is read by the second
		// pattern, getting 00:00.
		for (String pattern : patterns) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
				format.setLenient(false);
				return format.parse(time.trim());
			} catch (ParseException e) {
				// 试下一种格式
			}
		}
		return null;
	}

	public interface ResultHandler {
		void handle(String time);
	}
}
