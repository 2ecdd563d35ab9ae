/*
 * Shows a two-column grid of action entries that the server returns for the type "data_manage".
 * Pulling down reloads the grid, and initViews starts the first load by running that refresh
 * itself. Tapping an entry routes on its tag to a screen. The "ZZSC" tag first asks the server for
 * identity data and then opens either the info screen or the upload screen. Coming back from the
 * upload screen with result code 666 reloads the grid.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshGridView;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.api.ApiCallBack;

import com.welrevan.hljk.R;
import com.welrevan.hljk.host.entity.MineOptionInfo;
import com.welrevan.hljk.host.entity.RespActionList;
import com.welrevan.hljk.mine.adapter.ManageListAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespIdentityUpload;
import com.welrevan.hljk.mine.entity.VoIdentityUpload;
import com.welrevan.hljk.mine.listener.OnManageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据管理
 */
public class ManageActivity extends BaseActivity {
	private static final String TAG = "plugin-user:" + ManageActivity.class.getSimpleName();

	private PullToRefreshGridView pgv_data;
	private TextView tv_nodata;
	private GridView gv_manage;

	/**
	 * Starts as an empty list so the adapter built in initPullRefreshView has data before the
	 * first response arrives, and onSuccess later replaces this reference.
	 */
	private List<MineOptionInfo> dataList = new ArrayList<MineOptionInfo>();
	private ManageListAdapter adapter;

	/**
	 * Picks the screen to open from the tapped entry's tag, and any tag not listed does nothing.
	 * TeamActivity is shared by two tags, which pass different titles and type 1 or 2.
	 */
	private OnManageListener onManageListener = new OnManageListener() {

		@Override
		public void onActionClick(int position, MineOptionInfo info) {
			switch (info.getTag()) {
			case "YWMB":
				Intent targetIntent = new Intent(mContext, TargetInfoActivity.class);
				startActivity(targetIntent);
				break;
			case "YJTJ":
				Intent achIntent = new Intent(mContext, AchievementsActivity.class);
				startActivity(achIntent);
				break;
			case "SBGL":
				Intent equIntent = new Intent(mContext, EqunipmentActivity.class);
				startActivity(equIntent);
				break;
			case "TDGL":
				Intent teamIntent = new Intent(mContext, TeamActivity.class);
				teamIntent.putExtra("title", "团队管理");
				teamIntent.putExtra("type", 1);
				startActivity(teamIntent);
				break;
			case "PX":
				Intent pxIntent = new Intent(mContext, PxActivity.class);
				startActivity(pxIntent);
				break;
			case "FWF":
				Intent fwfIntent = new Intent(mContext, FwfActivity.class);
				fwfIntent.putExtra("title", "服务费");
				startActivity(fwfIntent);
				break;
			case "FWSXX":
				Intent fwsIntent = new Intent(mContext, ServiceInfoActivity.class);
				startActivity(fwsIntent);
				break;
			case "SBJJ":
				Intent bonusIntent = new Intent(mContext, BonusActivity.class);
				startActivity(bonusIntent);
				break;
			case "YWJLGL":
				Intent managerIntent = new Intent(mContext, TeamActivity.class);
				managerIntent.putExtra("title", "业务经理管理");
				managerIntent.putExtra("type", 2);
				startActivity(managerIntent);
				break;
			// This tag does not open a screen directly. The screen it opens depends on the
			// identity request's answer.
			case "ZZSC":
				_requestIdentityInfo();
				break;
			case "WD":
				Intent mineIntent = new Intent(mContext, ManageMineActivity.class);
				startActivity(mineIntent);
				break;
			// This entry passes its own name as the title of the opened screen.
			case "YXWL":
				Intent instruIntent = new Intent(mContext, ToolTypeActivity.class);
				instruIntent.putExtra("title", info.getName());
				startActivity(instruIntent);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected int setLayoutId() {
		return R.layout.activity_manage;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void handIntent(Intent intent) {
	}

	@Override
	protected void initViews() {
		initPullRefreshView();

		// Running a refresh from code calls mRefreshListener, which sends the first list request,
		// so the grid fills without the user pulling.
		pgv_data.doPullRefreshing(true, 200);
	}

	private void initPullRefreshView() {
		findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		tv_nodata = (TextView) findViewById(R.id.tv_nodata);
		pgv_data = (PullToRefreshGridView) findViewById(R.id.pgv_data);
		// Only pulling down is enabled, so the grid loads the full list in one request and never
		// pages.
		pgv_data.setPullRefreshEnabled(true);
		pgv_data.setScrollLoadEnabled(false);
		pgv_data.setPullLoadEnabled(false);
		pgv_data.setOnRefreshListener(mRefreshListener);

		// The adapter goes on the inner GridView, not on the pull-to-refresh wrapper around it.
		gv_manage = pgv_data.getRefreshableView();
		gv_manage.setCacheColorHint(0);
		gv_manage.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gv_manage.setVerticalScrollBarEnabled(false);
		int columnCount = 2;
		gv_manage.setNumColumns(columnCount);
		gv_manage.setHorizontalSpacing(DensityUtil.dip2px(mContext, 10));

		// The adapter is created here with the empty list, so the adapter null checks in the
		// request callbacks normally take the non-null branch.
		adapter = new ManageListAdapter(mContext, dataList);
		adapter.setListener(onManageListener);
		gv_manage.setAdapter(adapter);
	}

	private void _requestIdentityInfo() {
		// A loading dialog covers the request from onStart until onFinish.
		MineApiImpl.getIdentityInfo(mContext, false, new ApiCallBack<RespIdentityUpload>() {

			@Override
			public void onStart() {
				BaseDialog.showDialogLoading(mContext, "请稍候...");
			}

			@Override
			public void onFinish() {
				BaseDialog.dismissDialog();
			}

			@Override
			public void onSuccess(RespIdentityUpload result) {
				if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
					return;
				}

				// A missing response or missing data both open the upload screen with request code
				// 666. Only a response that has data opens the info screen, with the data passed
				// as "vo".
				if (result == null) {
					Intent intent = new Intent(mContext, IdentityUploadActivity.class);
					startActivityForResult(intent, 666);
					return;
				}

				VoIdentityUpload vo = result.getData();
				if (vo == null) {
					Intent intent = new Intent(mContext, IdentityUploadActivity.class);
					startActivityForResult(intent, 666);
					return;
				}

				Intent intent = new Intent(mContext, IdentityInfoActivity.class);
				intent.putExtra("vo", vo);
				startActivity(intent);
			}

			@Override
			public void onFail(int action) {
			}

			@Override
			public void onHandJson(String json) {
			}

			@Override
			public void onHandle(RespIdentityUpload result, int action) {
			}

			@Override
			public void onUpProgress(long total, long current, float progress, long speed) {
			}
		});
	}

	private void _requestManageList() {
		// The "data_manage" type selects which actions the server returns for this screen.
		MineApiImpl.getUserActionsByType(mContext, false, "data_manage", new ApiCallBack<RespActionList>() {

			@Override
			public void onFinish() {
				// The refresh indicators and the empty label are updated here, when the request
				// finishes, not in onSuccess.
				if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
					return;
				}

				pgv_data.onPullDownRefreshComplete();
				pgv_data.onPullUpRefreshComplete();
				if (adapter == null) {
					tv_nodata.setVisibility(View.VISIBLE);
				} else {
					// The empty label depends on the adapter's current count, so a failed reload
					// keeps the previous items on screen and the label hidden.
					tv_nodata.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
				}
				// These repeat the flags set in initPullRefreshView, keeping pull-down on and
				// loading more off after every request.
				pgv_data.setPullRefreshEnabled(true);
				pgv_data.setScrollLoadEnabled(false);
				pgv_data.setPullLoadEnabled(false);
			}

			@Override
			public void onSuccess(RespActionList result) {
				if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
					return;
				}

				if (result == null) {
					return;
				}
				// A null list in the response leaves the adapter showing its previous items.
				dataList = result.getData();
				if (dataList == null) {
					return;
				}

				// The adapter is normally already set up, so new data goes through setData. The
				// creation branch covers the case where no adapter exists yet.
				if (adapter == null) {
					adapter = new ManageListAdapter(mContext, dataList);
					adapter.setListener(onManageListener);
					gv_manage.setAdapter(adapter);
				} else {
					adapter.setData(dataList);
				}
			}

			@Override
			public void onFail(int action) {
			}

			@Override
			public void onHandJson(String json) {
			}

			@Override
			public void onHandle(RespActionList result, int action) {
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onUpProgress(long total, long current, float progress, long speed) {
			}
		});
	}

	/**
	 * Only a pull-down sends a request, and a pull-up does nothing because pull-up loading is
	 * disabled.
	 */
	private PullToRefreshBase.OnRefreshListener<GridView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<GridView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
			_requestManageList();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Compares the result code, not the request code, with 666, and reloads the grid when they
		// match.
		if (resultCode == 666) {
			pgv_data.doPullRefreshing(true, 100);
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
	protected int getFragmentContentId() {
		return 0;
	}
}
