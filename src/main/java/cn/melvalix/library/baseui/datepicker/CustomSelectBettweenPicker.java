/*
 * Shows a bottom dialog with two scroll pickers for choosing a start and an end value from
 * caller-supplied string lists, and passes both picks to a ResultHandler on confirm. The
 * constructor builds the dialog and wires its buttons once. Each show call refills the shared
 * lists, resets both pickers to the first entry, installs listeners that record picks into
 * selectValue1 and selectValue2, then moves the pickers to the requested values. Because show
 * reinstalls its own listeners, addCustomeListener only takes effect if called after show, and it
 * then replaces that recording of picks.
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
import cn.melvalix.library.baseui.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的起止区间选择弹窗
 */
public class CustomSelectBettweenPicker {
	
	private TextView tv_confrirm;
	private TextView tv_cancel;
	
	private DatePickerView pv_start;
	private DatePickerView pv_end;
	
	private List<String>  startList;
	private List<String> endList;
	
	private Context context;
	private Dialog datePickerDialog;
	private ResultHandler handler;
	
	/**
	 * These are the current picks handed to the handler on confirm; show sets them from its
	 * arguments and the picker listeners update them as the user scrolls.
	 */
	private String selectValue1 = "";
	private String selectValue2 = "";
	
	public CustomSelectBettweenPicker(Context context, ResultHandler handler) {
		this.context = context;
		this.handler = handler;
		initDialog();
		initView();
	}
	
	private void initDialog() {
		if(null==this.datePickerDialog) {
			// The dialog is built only once; the null check stops a repeat call from replacing the
			// dialog and its wired views.
			this.datePickerDialog = new Dialog(this.context, R.style.Bottom_Dialog);
			this.datePickerDialog.setCancelable(false);
			this.datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.datePickerDialog.setContentView(R.layout.view_dialog_select_between_picker);
			Window window = this.datePickerDialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			this.datePickerDialog.setCanceledOnTouchOutside(true);
			WindowManager windowManager = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);  
			DisplayMetrics dm = new DisplayMetrics();   
			windowManager.getDefaultDisplay().getMetrics(dm);
			WindowManager.LayoutParams params = window.getAttributes();  
			// The window width matches the full display width, so the bottom-anchored sheet spans
			// the screen.
			params.width =  dm.widthPixels;
			window.setAttributes(params);
		}
	}
	
	private void initView() {
		this.pv_start = this.datePickerDialog.findViewById(R.id.pv_start);
		this.pv_end = this.datePickerDialog.findViewById(R.id.pv_end);
		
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
				// The handler gets whatever was last recorded, which tracks scrolling only while
				// addListener's listeners are installed.
				handler.handle(selectValue1, selectValue2);
				datePickerDialog.dismiss();
			}
		});
	}
	
	private void initTimer(List<String> dataList1,List<String> dataList2) {
		// The lists are reused and cleared, so repeated show calls replace items rather than
		// append them.
		initArrayList();
		for(String data:dataList1) {
			this.startList.add(data);
		}
		for(String data2:dataList2) {
			this.endList.add(data2);
		}
		loadComponent();
	}
	
	/**
	 * 初始化dataLsit
	 */
	private void initArrayList() {
		if(null==this.startList)
			this.startList = new ArrayList<>();
		this.startList.clear();
		if(null==this.endList)
			this.endList = new ArrayList<>();
		this.endList.clear();
	}
	
	/**
	 * 加载组建
	 */
	private void loadComponent() {
		this.pv_start.setData(this.startList);
		this.pv_start.setSelected(0);
		this.pv_end.setData(this.endList);
		this.pv_end.setSelected(0);
		executeScroll();
	}
	
	private void addListener() {
		this.pv_start.setOnSelectListener(new DatePickerView.onSelectListener() {
			
			@Override
			public void onSelect(String text) {
				selectValue1 = text;
				LogUtil.e("selectValue1", selectValue1);
			}
		});
		this.pv_end.setOnSelectListener(new DatePickerView.onSelectListener() {
			
			@Override
			public void onSelect(String text) {
				selectValue2 = text;
				LogUtil.e("selectValue2", selectValue2);
			}
		});
	}
	/**
	 * 为pickview增加自定义的监听器
	 * @param startListener
	 * @param endListener
	 */
	public void addCustomeListener(DatePickerView.onSelectListener startListener, DatePickerView.onSelectListener endListener) {
		this.pv_start.setOnSelectListener(startListener);
		this.pv_end.setOnSelectListener(endListener);
	}
	
	private void executeScroll() {
		// Scrolling is off for lists of zero or one item; for example, a list holding only "A" has
		// size 1 and stays fixed.
		this.pv_start.setCanScroll(this.startList.size() > 1);
		this.pv_end.setCanScroll(this.endList.size() > 1);
	}
	
	public void show(List<String> dataList,List<String> dataList2,String selectValue1,String selectValue2) {
		this.selectValue1 = selectValue1;
		this.selectValue2 = selectValue2;
		initTimer(dataList,dataList2);
		// This must run after initTimer has set the data, and it overrides any listener set
		// earlier through addCustomeListener.
		addListener();
		setSelectedValue(dataList,dataList2,selectValue1,selectValue2);
		this.datePickerDialog.show();
	}
	
	public void setIsLoop(boolean isLoop) {
		this.pv_start.setIsLoop(isLoop);
		this.pv_end.setIsLoop(isLoop);
	}
	
	public void setSelectedValue(List<String> dataList1,List<String> dataList2,String value1,String value2) {
		// Both lists must be non-empty, since get(0) throws on an empty list. An empty or null
		// value falls back to the first entry: with ["A","B"], value1 "" selects "A" while "B"
		// selects "B".
		String selectValue1 = dataList1.get(0);
		String selectValue2 = dataList2.get(0);
		selectValue1 = TextUtils.isEmpty(value1)?selectValue1:value1;
		selectValue2 = TextUtils.isEmpty(value2)?selectValue2:value2;
		this.pv_start.setSelected(selectValue1);
		this.pv_end.setSelected(selectValue2);
		executeScroll();
	}
	
	public interface ResultHandler {
		void handle(String selectValue1,String selectValue2);
	}
}
