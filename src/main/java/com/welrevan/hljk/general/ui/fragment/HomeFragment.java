/*
 * Builds the home screen as one two-column grid list. Each refresh reads the logged-in user and
 * the stored location, works out the current two-hour period, and asks the presenter for home data
 * using the date, period, area code and coordinates. The presenter answers through showData, which
 * stores the result and has setHomeData flatten its sections into typed list items. A bottom
 * dialog lets the user pick another of the last seven dates or another period, which re-requests
 * the data. Item taps lead to web pages, store screens, map apps or login, and an event bus
 * subscription, registered in setInitView and removed in onDestroyView, triggers refreshes.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BasePickerDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.datepicker.DatePickerView;
import cn.melvalix.library.baseui.stub.EmptyView;
import cn.melvalix.library.baseui.util.DateUtil;
import cn.melvalix.library.baseui.util.LogUtil;
import cn.melvalix.library.baseui.util.Utils;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.entity.LocationInfo;
import cn.melvalix.library.network.entity.User99Info;

import com.gyf.immersionbar.ImmersionBar;
import com.fendelio.common.utils.LogUtils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.general.adapter.HomeMultipleAdapter;
import com.welrevan.hljk.general.entity.HealthMultipleInfo;
import com.welrevan.hljk.general.entity.HomeGatherAllInfo;
import com.welrevan.hljk.general.entity.HomeHotInfo;
import com.welrevan.hljk.general.event.HealthArticleEvent;
import com.welrevan.hljk.general.event.MainTabEvent;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.general.sub.AdsorptionView;
import com.welrevan.hljk.general.util.Lunar;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.host.HostApp;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.nine.entity.StoreReserveInfo;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.welrevan.hljk.nine.ui.customer.StoreDetailsActivity;
import com.welrevan.hljk.nine.ui.customer.StoreNearbyActivity;
import com.welrevan.hljk.nine.ui.customer.VipCentreActivity;
import com.welrevan.hljk.umeng.ShareInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements OnRefreshListener {

	@BindView(R.id.rlv_home_tips) RecyclerView rlvHomeTips;
	@BindView(R.id.srl_home) SmartRefreshLayout srlHome;
	@BindView(R.id.tv_home_date) TextView tvHomeDate;
	@BindView(R.id.civ_home_header) CircleImageView civHomeHeader;
	@BindView(R.id.tv_home_hello) TextView tvHomeHello;
	/**
	 * Floating member entry. The scroll listener calls adsorptionNow while the list moves and
	 * adsorptionStop once it is idle, and onRefresh hides it only for members.
	 */
	@BindView(R.id.adsorption_home_vip) AdsorptionView adsorptionHomeVip;
	private PresenterGeneral presenterGeneral;
	/**
	 * Last aggregate delivered by the presenter. setHomeData reads it without a null check, so
	 * showData assigns it before calling setHomeData.
	 */
	private HomeGatherAllInfo homeGatherAllInfo;
	private HomeMultipleAdapter homeMultipleAdapter;

	/**
	 * How many days back from today the date picker offers. With 6, initDateList yields 7 dates,
	 * oldest first and ending with today.
	 */
	private int maxDays = 6;
	private List<String> dateList = new ArrayList<>();
	/**
	 * rangTimeAllList and rangList are parallel. Index i in each names the same period, and
	 * getCurrentRang depends on that, so both must keep the same 12 entries in the same order.
	 */
	private List<String> rangTimeAllList = new ArrayList<>();
	private List<String> rangList = new ArrayList<>();

	/**
	 * nowDate is yyyy-MM-dd. nowTime is the bare period name sent with the request, and
	 * currentRangTime is the full label shown in the picker. initCurrentRang sets the last two
	 * from the clock, and the dialog's confirm sets all three from the user's choice.
	 */
	private String nowDate = "";
	private String nowTime = "";
	private String currentRangTime = "";
	/**
	 * Request location parameters. They stay empty and 0 until onRefresh finds stored location
	 * info or a location fix succeeds.
	 */
	private String adCode = "";
	private double lon,lat;

	/**
	 * The flag goes in the fragment arguments rather than a constructor, so it survives the system
	 * recreating the fragment.
	 */
	public static HomeFragment getInstance(boolean isFirstOpen) {
		Bundle bundle = new Bundle();
		HomeFragment homeFragment = new HomeFragment();
		bundle.putBoolean("isFirstOpen", isFirstOpen);
		homeFragment.setArguments(bundle);
		return homeFragment;
	}

	@Override public int getLayoutId() {
		return R.layout.main_fragment_home;
	}

	@Override public void initImmersionBar() {
		// The layout may have no status bar placeholder. When it has one, it is painted white and
		// handed to ImmersionBar.
		View statusBar = layoutView.findViewById(R.id.view_bar_status);
		if (statusBar != null) {
			statusBar.setBackgroundColor(Color.parseColor("#ffffff"));
			ImmersionBar.setStatusBarView(HomeFragment.this, statusBar);
		}
	}

	public void setNewMsg(int newMsgNum) {
	}

	@Override public void setInitView() {
		// Pairs with unregister in onDestroyView. EventBus throws if the same subscriber registers
		// twice without that unregister.
		EventBus.getDefault().register(this);
		presenterGeneral = new PresenterGeneral(this);

		// These lists and nowDate must be filled before onRefresh at the end: initCurrentRang
		// walks rangTimeAllList, and the request sends nowDate.
		initDateList();
		nowDate = DateUtil.getNowDateTimeFormat("yyyy-MM-dd");
		initRangTimeAllList();
		initRangList();

		// The adapter starts with no data, and setHomeData later replaces its list through
		// setNewInstance.
		homeMultipleAdapter = new HomeMultipleAdapter(null);
		rlvHomeTips.setLayoutManager(new GridLayoutManager(mContext, 2));
		// Each item reports how many of the grid's 2 columns it occupies.
		homeMultipleAdapter.setGridSpanSizeLookup(((gridLayoutManager, viewType, position) -> homeMultipleAdapter.getItem(position).getSpanSize()));
		rlvHomeTips.setAdapter(homeMultipleAdapter);
		//滑动状态监听
		rlvHomeTips.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Idle means scrolling has ended, so the floating entry stops. Dragging or
				// settling keeps it in motion.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					adsorptionHomeVip.adsorptionStop();
				} else {
					adsorptionHomeVip.adsorptionNow();
				}
				LogUtils.LogE("滑动状态", newState);
			}
		});

		srlHome.setDisableContentWhenRefresh(true);	//在刷新的时候禁止列表的操作
		srlHome.setDisableContentWhenLoading(true);	//在加载的时候禁止列表的操作
		srlHome.setOnRefreshListener(this);
		// The first load reuses the pull-to-refresh path. showData later closes the refresh
		// indicator.
		onRefresh(srlHome);
	}

	@Override public void setOthers() {
		homeMultipleAdapter.setOnItemClickListener((adapter, view, position) -> {
			HealthMultipleInfo healthMultipleInfo = homeMultipleAdapter.getItem(position);
			// Store items (type 8) and article items (type 5) open without login. Every other type
			// sends a logged-out user to login and stops there.
			if(healthMultipleInfo.getItemType() != 8) {
				if(healthMultipleInfo.getItemType() != 5) {
					if (!UserPrefs.isLogin()) {
						toLogin();
						return;
					}
				}
			}
			switch (healthMultipleInfo.getItemType()) {
				case 5: //健康文章
					ShareInfo shareInfo = new ShareInfo(healthMultipleInfo.getTitle(),healthMultipleInfo.getShare_text(),healthMultipleInfo.getCover(),"");
					// The article id, a page title and the share data built above go to the web
					// page.
					WebH5Activity.actionStart(getActivity(), "https://h5.healthapp.example/99vip/#/healthySchoolDetails", healthMultipleInfo.getId(), "健康文章", true,shareInfo);
					break;
				case 6: //你的状态
					WebH5Activity.actionStart(mContext, "https://h5.healthapp.example/99vip/#/newConstitutionTest");
					break;
				case 7: //精准锚点
					WebH5Activity.actionStart(mContext, "https://h5.healthapp.example/99vip/#/ANAPoint",true);
					break;
				case 8: //推荐门店
					StoreDetailsActivity.actionStart(mContext, healthMultipleInfo.getId(), "");
					break;
				default: //其他
					// The remaining types open the article page for members, and for non-members
					// whose reminds value equals 1. Other non-members see the membership dialog.
					// With no stored user, the tap does nothing.
					User99Info user99Info = UserPrefs.getUserInfo();
					if (user99Info != null) {
						if (user99Info.isNineVip()) {
							WebH5Activity.actionStart(getActivity(), "https://h5.healthapp.example/99vip/#/healthyDetails", healthMultipleInfo.getId(), "文章详情");
						} else {
							if (user99Info.getTwentyOneReminds() == 1) {
								WebH5Activity.actionStart(getActivity(), "https://h5.healthapp.example/99vip/#/healthyDetails", healthMultipleInfo.getId(), "文章详情");
							} else {
								showDialogNineBuy();
							}
						}
					}
					break;
			}
		});
		// Child click callbacks fire only for the view ids registered here.
		homeMultipleAdapter.addChildClickViewIds(R.id.tv_item_health_more,R.id.tv_almanac_wind,R.id.tv_almanac_weather,R.id.tv_item_store_more,R.id.tv_item_store_location);
		homeMultipleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			HealthMultipleInfo healthMultipleInfo = homeMultipleAdapter.getItem(position);
			switch (view.getId()) {
				case R.id.tv_item_health_more:	//更多健康课堂
					// Posts tab index 1 on the event bus for whichever component switches the main
					// tabs.
					EventBus.getDefault().post(new MainTabEvent(1));
					break;
				case R.id.tv_almanac_wind:
				case R.id.tv_almanac_weather:
					// Tapping wind or weather runs the permission check with isUpdate true. A
					// granted, successful fix then reloads the home data.
					checkPermissions(true);
					break;
				case R.id.tv_item_store_more:	//更多门店
					StoreNearbyActivity.actionStart(mContext);
					break;
				case R.id.tv_item_store_location:
					// Checks one map app package, then a second, and passes the item's latitude
					// and longitude to the first one installed. If neither is installed, a toast
					// is shown.
					if (Utils.isInstallByread("com.autonavi.minimap")) { //判断机器是否安装高德地图
						Utils.startGaoDeMap(getActivity() ,healthMultipleInfo.getLatitude(), healthMultipleInfo.getLongitude());
					} else if (Utils.isInstallByread("com.baidu.BaiduMap")) {
						Utils.startBaiduMap(getActivity() ,healthMultipleInfo.getLatitude(), healthMultipleInfo.getLongitude());
					} else {
						BaseToast.showToast(mContext,"您未安装地图客户端");
					}
					break;
				default:
					break;
			}
		});
		// The fragment itself is the click listener, and onClick dispatches on the view id.
		tvHomeDate.setOnClickListener(this);
		civHomeHeader.setOnClickListener(this);
		tvHomeHello.setOnClickListener(this);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_home_date: //时间
				showDialogChooseTime();
				break;
			case R.id.civ_home_header: //用户头像
			case R.id.tv_home_hello: //问候语
				// The avatar and the greeting only react for a logged-out user.
				if(!UserPrefs.isLogin()) {
					toLogin();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		User99Info user99Info = UserPrefs.getUserInfo();
		// The user counts as logged in only when both the login flag and a stored user exist.
		// Otherwise the default avatar and the greeting string are shown.
		if(UserPrefs.isLogin() && user99Info!=null) {
			LogUtils.LogE("首页更新","头像数据更新");
			GlideUtils.loadImageCC(mContext,user99Info.getAvatarUrl(), civHomeHeader);
			if(user99Info.isNineVip()) {
				adsorptionHomeVip.setVisibility(View.GONE);
			} else {
				adsorptionHomeVip.setVisibility(View.VISIBLE);
			}
		} else {
			civHomeHeader.setImageResource(R.drawable.ic_avatar_default);
			tvHomeHello.setText(getString(R.string.home_name_hello));
			tvHomeHello.setSelected(true);
			adsorptionHomeVip.setVisibility(View.VISIBLE);
		}
		// Recomputes the period from the clock on every refresh. This replaces a period picked in
		// the dialog, while a picked nowDate is kept.
		initCurrentRang();
		// Without stored location, adCode, lon and lat keep their previous values, which start as
		// empty and 0.
		LocationInfo locationInfo = ConfigPrefs.getLocationInfo();
		if (locationInfo != null) {
			adCode = locationInfo.getAdCode();
			lat = locationInfo.getLatitude();
			lon = locationInfo.getLongitude();
		}
		// Sends the request. The refresh indicator stays until showData finishes it.
		_getHomeMainInfo();
	}

	@Override public void showData(int position, Object data) {
		// Position 0 is the tag used by the home request. For any position the refresh indicator
		// is finished, with a guard in case the bound view is already null.
		switch (position) {
			case 0:
				homeGatherAllInfo = (HomeGatherAllInfo) data;
				setHomeData();
				break;
			default:
				break;
		}
		if (srlHome != null) {
			srlHome.finishRefresh();
		}
	}

	// 首页-获取首页主要信息
	private void _getHomeMainInfo() {
		// Tag 0 routes the presenter's answer to the case 0 branch of showData.
		presenterGeneral.getHomeMainInfo(0, nowDate, nowTime, adCode, lon, lat);
	}

	public void setHomeData() {
		// Rebuilds the whole list in display order: time profiles, state pairs, plan pairs, nearby
		// store, tips, regimens, operations, then categories.
		tvHomeHello.setText(homeGatherAllInfo.getWelcome());
		tvHomeHello.setSelected(true);
		List<HealthMultipleInfo> healthMultipleInfos = new ArrayList<>();
		if (homeGatherAllInfo.getTime_profile_list() != null) {
			for (HealthMultipleInfo healthMultipleInfo : homeGatherAllInfo.getTime_profile_list()) {
				Calendar calendar = Calendar.getInstance();
				// The lunar text and the solar day shown both come from nowDate, which the picker
				// can change.
				String[] ymd = nowDate.split("-");
				// Calendar months are zero-based, so a nowDate month part of 03 is set as month 2.
				calendar.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
				Lunar lunar = new Lunar(calendar);
				healthMultipleInfo.setLunar_calendar_day("农历" + lunar.toString());
				healthMultipleInfo.setSolar_calendar_day(nowDate);
				// Wraps the profile as a type 1 item. Its weather fields come from the aggregate,
				// or show "--" when the aggregate has no weather.
				HealthMultipleInfo healthTopInfo = new HealthMultipleInfo(1,2, healthMultipleInfo);
				if (homeGatherAllInfo.getWeather() != null) {
					healthTopInfo.setWeather(homeGatherAllInfo.getWeather().getWeather());
					healthTopInfo.setTemperature(homeGatherAllInfo.getWeather().getTemperature());
					healthTopInfo.setWinddirection(homeGatherAllInfo.getWeather().getWinddirection());
					healthTopInfo.setWindpower(homeGatherAllInfo.getWeather().getWindpower());
				} else {
					healthTopInfo.setWeather("--");
					healthTopInfo.setTemperature("--");
					healthTopInfo.setWinddirection("--");
					healthTopInfo.setWindpower("--");
				}
				healthMultipleInfos.add(healthTopInfo);
			}
		}
		// 你的状态、精准锚点
		if (homeGatherAllInfo.getState_dynamic() != null) {
			List<HealthMultipleInfo> state_dynamics = homeGatherAllInfo.getState_dynamic();
			List<HomeHotInfo> homeHotInfos = new ArrayList<>();
			// Pairs consecutive entries into one HomeHotInfo. For example, 5 entries give 3 infos
			// (0 with 1, 2 with 3, and 4 alone), and the last one has no second id or title.
			for (int i = 0; i < state_dynamics.size(); i+=2) {
				HealthMultipleInfo healthMultipleInfo = state_dynamics.get(i);
				HomeHotInfo homeHotInfo = new HomeHotInfo();
				homeHotInfo.setId(healthMultipleInfo.getId());
				homeHotInfo.setTitle(healthMultipleInfo.getTitle());
				if(state_dynamics.size() > i+1) {
					homeHotInfo.setId2(state_dynamics.get(i+1).getId());
					homeHotInfo.setTitle2(state_dynamics.get(i+1).getTitle());
				}
				homeHotInfos.add(homeHotInfo);
			}
			// All pairs go into a single type 6 item, which the item click opens as the state
			// page.
			healthMultipleInfos.add(new HealthMultipleInfo(6,1, homeHotInfos));
		}
		if (homeGatherAllInfo.getState_plan_list() != null) {
			List<HealthMultipleInfo> state_plan_list = homeGatherAllInfo.getState_plan_list();
			List<HomeHotInfo> homeHotInfos = new ArrayList<>();
			for (int i = 0; i < state_plan_list.size(); i+=2) {
				HealthMultipleInfo healthMultipleInfo = state_plan_list.get(i);
				HomeHotInfo homeHotInfo = new HomeHotInfo();
				homeHotInfo.setId(healthMultipleInfo.getId());
				homeHotInfo.setTitle(healthMultipleInfo.getTitle());
				if(state_plan_list.size() > i+1) {
					homeHotInfo.setId2(state_plan_list.get(i+1).getId());
					homeHotInfo.setTitle2(state_plan_list.get(i+1).getTitle());
				}
				homeHotInfos.add(homeHotInfo);
			}
			// Same pairing as above, collected into one type 7 item.
			healthMultipleInfos.add(new HealthMultipleInfo(7,1, homeHotInfos));
		}
		// 推荐门店
		if (homeGatherAllInfo.getNearby_store() != null) {
			StoreReserveInfo storeReserveInfo = homeGatherAllInfo.getNearby_store();
			// The nearby store becomes a type 8 item, which opens store details on tap.
			healthMultipleInfos.add(new HealthMultipleInfo(8,2, storeReserveInfo));
		}
		if (homeGatherAllInfo.getHealth_tips_list() != null) {
			for (HealthMultipleInfo healthMultipleInfo : homeGatherAllInfo.getHealth_tips_list()) {
				healthMultipleInfos.add(new HealthMultipleInfo(2,2, healthMultipleInfo));
			}
		}
		if (homeGatherAllInfo.getRegimen_list() != null) {
			for (HealthMultipleInfo healthMultipleInfo : homeGatherAllInfo.getRegimen_list()) {
				healthMultipleInfos.add(new HealthMultipleInfo(3,2, healthMultipleInfo));
			}
		}
		if (homeGatherAllInfo.getCuring_operat_list() != null) {
			for (HealthMultipleInfo healthMultipleInfo : homeGatherAllInfo.getCuring_operat_list()) {
				healthMultipleInfos.add(new HealthMultipleInfo(4,1, healthMultipleInfo));
			}
		}
		if (homeGatherAllInfo.getCategory_list() != null) {
			// Only the first category entry shows a title, so the heading appears once above the
			// run of type 5 items.
			int i = 0;
			for (HealthMultipleInfo healthMultipleInfo : homeGatherAllInfo.getCategory_list()) {
				if(i==0) {
					healthMultipleInfo.setShowTitle(true);
				} else {
					healthMultipleInfo.setShowTitle(false);
				}
				i++;
				healthMultipleInfos.add(new HealthMultipleInfo(5,2, healthMultipleInfo));
			}
		}
		// An empty result installs the empty view and clears the old items.
		if(healthMultipleInfos.size() == 0) {
			homeMultipleAdapter.setEmptyView(new EmptyView(mContext));
			homeMultipleAdapter.setNewInstance(healthMultipleInfos);
		} else {
			homeMultipleAdapter.setNewInstance(healthMultipleInfos);
		}
	}

	public void getLocationInfo(boolean isUpdate) {
		// The loading indicator is shown only when the caller wants a reload afterwards.
		if (isUpdate) {
			showLoading();
		}
		HostApp.getInstance().initLocation(true, location -> {
			if (location != null) {
				StringBuffer sb = new StringBuffer();
				//errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
				if (location.getErrorCode() == 0) {
					adCode = location.getAdCode();
					lon = location.getLongitude();
					lat = location.getLatitude();
					ConfigPrefs.setLocationInfo(new LocationInfo(location.getAdCode(), location.getLongitude(), location.getLatitude()));
				}
			}
			// Location is stopped after the first callback, whether the fix succeeded or not.
			HostApp.getInstance().stopLocation();
			// With isUpdate, the data is re-requested even after a failed fix, using whatever
			// location values are already held.
			if (isUpdate) {
				_getHomeMainInfo();
			}
		});
	}

	private void initDateList() {
		long timeNow = System.currentTimeMillis();
		for (int i = maxDays; i >= 0; i--) {
			// Timestamp i days before now, with i running from 6 down to 0. The 1000L makes the
			// product long, so for i = 6 it is 518400000 ms.
			String oneDayTime = "" + (timeNow - 24 * 60 * 60 * 1000L * i);
			String times = DateUtil.timeStampToDate(oneDayTime, "yyyy-MM-dd");
			LogUtil.e("DATE_FORMAT", times);
			dateList.add(times);
		}
	}

	/**
	 * Maps the selected label back to its bare period name by index. A label not in the list gives
	 * the empty string.
	 */
	private String getCurrentRang() {
		String rang = "";
		for (int i = 0; i < rangTimeAllList.size(); i++) {
			String rangTmp = rangTimeAllList.get(i);
			if (rangTmp.equals(currentRangTime)) {
				rang = rangList.get(i);
				break;
			}
		}
		return rang;
	}

	private void initRangTimeAllList() {
		// Each label is a name, a space, then start-end in HH:mm. initCurrentRang splits on the
		// space and the dash, so this format must hold.
		rangTimeAllList.add("子时 23:00-00:59");
		rangTimeAllList.add("丑时 01:00-02:59");
		rangTimeAllList.add("寅时 03:00-04:59");
		rangTimeAllList.add("卯时 05:00-06:59");
		rangTimeAllList.add("辰时 07:00-08:59");
		rangTimeAllList.add("巳时 09:00-10:59");
		rangTimeAllList.add("午时 11:00-12:59");
		rangTimeAllList.add("未时 13:00-14:59");
		rangTimeAllList.add("申时 15:00-16:59");
		rangTimeAllList.add("酉时 17:00-18:59");
		rangTimeAllList.add("戌时 19:00-20:59");
		rangTimeAllList.add("亥时 21:00-22:59");
	}

	private void initRangList() {
		// The order must match initRangTimeAllList entry for entry.
		rangList.add("子时");
		rangList.add("丑时");
		rangList.add("寅时");
		rangList.add("卯时");
		rangList.add("辰时");
		rangList.add("巳时");
		rangList.add("午时");
		rangList.add("未时");
		rangList.add("申时");
		rangList.add("酉时");
		rangList.add("戌时");
		rangList.add("亥时");
	}

	private void initCurrentRang() {
		// Turns the clock into an HHmm integer, so 14:35 becomes 1435.
		String datas = DateUtil.getNowDateTimeFormat("HH:mm").replace(":", "");
		int nowTimes = Integer.parseInt(datas);
		for (int i = 0; i < rangTimeAllList.size(); i++) {
			String rangTmp = rangTimeAllList.get(i);
			String timeAll = rangTmp.split(" ")[0];
			String time = rangTmp.split(" ")[1];
			int startTime = Integer.parseInt(time.split("-")[0].replace(":", ""));
			// The label 未时 13:00-14:59 gives 1300 and 1459, so 1435 matches. 子时 gives 2300 and 59,
			// and because start is greater than end, 2330 and 30 both match through the or test.
			int endTime = Integer.parseInt(time.split("-")[1].replace(":", ""));
			// 跨越午夜的时辰（子时）需分两段判断
			boolean inRange = startTime <= endTime
					? (nowTimes >= startTime && nowTimes <= endTime)
					: (nowTimes >= startTime || nowTimes <= endTime);
			if (inRange) {
				nowTime = timeAll;
				currentRangTime = rangTmp;
				break;
			}
		}
	}

	private void showDialogChooseTime() {
		// Picker choices only change this dialog's text views. Nothing is applied until confirm.
		View view = getLayoutInflater().inflate(R.layout.view_popup_choose_time, null);
		TextView tv_date_name = view.findViewById(R.id.tv_date_name);
		TextView tv_range_name = view.findViewById(R.id.tv_range_name);
		TextView tv_confirm = view.findViewById(R.id.tv_confirm);
		tv_date_name.setText(nowDate);
		tv_range_name.setText(currentRangTime);
		tv_date_name.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				BasePickerDialog.showSelectPicker(getActivity(), dateList, tv_date_name.getText().toString(), new DatePickerView.onSelectListener() {
					@Override public void onSelect(String text) {
						tv_date_name.setText(text);
					}
				});
			}
		});
		tv_range_name.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				BasePickerDialog.showSelectPicker(getActivity(), rangTimeAllList, tv_range_name.getText().toString(), new DatePickerView.onSelectListener() {
					@Override public void onSelect(String text) {
						tv_range_name.setText(text);
					}
				});
			}
		});
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Applies the choice and re-requests only if the date or the period differs from
				// the current values. The dialog is dismissed either way.
				if (!nowDate.equals(tv_date_name.getText().toString()) || !currentRangTime.equals(tv_range_name.getText().toString())) {
					nowDate = tv_date_name.getText().toString();
					currentRangTime = tv_range_name.getText().toString();
					// Derives the bare period name from the chosen label through the parallel
					// lists.
					nowTime = getCurrentRang();
					_getHomeMainInfo();
				}
				BaseDialog.dismissDialog();
			}
		});
		BaseDialog.showDialogBottom(getActivity(), view);
	}


	public void checkPermissions(boolean isUpdate) {
		// A denied permission clears the stored location, so onRefresh stops overwriting the
		// fields with it, and a toast warns the user.
		new PermissionsManager(this).onNeedLocation(isGranted -> {
			if (isGranted) {
				getLocationInfo(isUpdate);
			} else {
				ConfigPrefs.setLocationInfo(null);
				BaseToast.showToast(mContext,"未授权定位权限，将会导致您无法获取部分信息");
			}
		});
	}


	/**
	 * 【开通会员提示弹框】
	 */
	public void showDialogNineBuy() {
		View view = getLayoutInflater().inflate(R.layout.view_dialog_vip_buy, null);
		// The close icon only dismisses the dialog. Tapping the content dismisses it and then
		// opens the member centre.
		view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				BaseDialog.dismissDialog();
			}
		});
		view.findViewById(R.id.iv_dialog_content).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				BaseDialog.dismissDialog();
				VipCentreActivity.actionStart(getContext());
			}
		});
		BaseDialog.showDialogCenter(getActivity(), view);
	}

	/**
	 * 文章信息更新事件，刷新首页
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onHealthArticleEvent(HealthArticleEvent event) {
		LogUtils.LogD("主项-首页Event", "文章信息更新");
		// Runs on the main thread. Passing null is harmless because onRefresh never reads its
		// layout argument.
		onRefresh(null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Matches the registration in setInitView, so events stop arriving once the view is gone.
		EventBus.getDefault().unregister(this);
	}
}
