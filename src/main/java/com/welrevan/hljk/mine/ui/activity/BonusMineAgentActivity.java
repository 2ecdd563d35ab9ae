/*
 * Shows the user's agent list in a pull-to-refresh list. initViews wires the list and adapter,
 * then starts a pull-down refresh. Both pull directions go through _requestSearch, whose callback
 * swaps the fetched list into the adapter. After a successful load, pull-up and scroll loading are
 * switched off and a footer view is appended; the next pull-down removes that footer before
 * fetching again. Tapping a row opens BonusMineAgentInfoActivity with the row's object, and a
 * result code of 11 triggers another pull-down refresh.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshBase;
import cn.melvalix.library.baseui.stub.pullrefresh.PullToRefreshListView;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.network.api.ApiCallBack;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.adapter.BonusAgentListAdapter;
import com.welrevan.hljk.mine.api.MineApiImpl;
import com.welrevan.hljk.mine.entity.RespBonusMineAgentList;
import com.welrevan.hljk.mine.entity.VoBonusMineAgent;
import com.welrevan.hljk.mine.listener.OnBonusAgentListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Title : 经销商
 *
 * **/
public class BonusMineAgentActivity extends BaseActivity {

	private static final String TAG = "plugin-user:BonusMineAgentActivity";

	//分页
	private int page = 1;
	/**
	 * Starts empty and is given to the adapter at setup; each successful load points this field at
	 * the response's list and passes that list to adapter.setData.
	 */
	private List<VoBonusMineAgent> dataList = new ArrayList<>();

	//list
	View footerView;
	private BonusAgentListAdapter adapter;

	private PullToRefreshListView pl_data;
	private ListView lv_data;
	private TextView tv_nodata;//无数据

	@Override
	protected int setLayoutId() {
		return R.layout.activity_pull_refresh_list;
	}

	@Override
	protected int getFragmentContentId() {
		return 0;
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
		setTopBarTitle("经销商");
		initPullRefreshView();
		// Nothing else in this class starts the first request, so the initial load relies on this
		// call driving the pull-down path into _requestSearch(true).
		pl_data.doPullRefreshing(true, 200);
	}

	/**
	 * 初始化下拉刷新控件
	 */
	private void initPullRefreshView(){
		pl_data = (PullToRefreshListView) findViewById(R.id.pl_data);
		tv_nodata = (TextView) findViewById(R.id.tv_nodata);
		pl_data.setPullRefreshEnabled(true);//true:下拉刷新功能
		pl_data.setScrollLoadEnabled(true);//false：不会自动加载更多，需要你自己添加足部去实现
		pl_data.setPullLoadEnabled(true);//上拉刷新功能
		pl_data.setOnRefreshListener(mRefreshListener);
		lv_data = pl_data.getRefreshableView();
		lv_data.setCacheColorHint(0);
		lv_data.setSelector(new ColorDrawable(0x00000000));
		lv_data.setVerticalScrollBarEnabled(false);
		// setDivider(null) resets the divider height to 0, so setDividerHeight must come after it;
		// this leaves a 10dp blank gap between rows.
		lv_data.setDivider(null);
		lv_data.setDividerHeight(DensityUtil.dip2px(mContext, 10));

		adapter = new BonusAgentListAdapter(mContext, dataList);
		adapter.setListener(onTeamTransListener);
		lv_data.setAdapter(adapter);
	}

	/**
	 * 列表刷新事件
	 */
	private PullToRefreshBase.OnRefreshListener<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			_requestSearch(true);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			_requestSearch(false);
		}
	};

	/**
	 * 请求数据
	 * @param isMore true:刷新列表；false:底部刷新
	 */
	private void _requestSearch(boolean isMore){
		// A pull-down (isMore true) resets page to 1 and a pull-up adds one: from 1, two pull-ups
		// give 3, and a pull-down gives 1 again.
		if(isMore){
			page = 1;
		}else{
			page++;
		}
		if(isMore){
			// Only a pull-down detaches the footer added by the previous successful load, before
			// the new request is sent.
			removeFooterView();
		}
		MineApiImpl.getBonusAgents(mContext, false, new ApiCallBack<RespBonusMineAgentList>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onUpProgress(long numByte, long totalByte, float percent, long bytesPerSec) {
			}

			@Override
			public void onSuccess(RespBonusMineAgentList result) {
				if (mContext==null || mContext.isDestroyed()||mContext.isFinishing()){
					return;
				}
				// A null response or a null list leaves the shown rows and load settings as they
				// were.
				if (result==null){
					return;
				}
				dataList = result.getData();
				if (null == dataList) {
					return;
				}
				if (adapter==null){
					adapter = new BonusAgentListAdapter(mContext, dataList);
					adapter.setListener(onTeamTransListener);
					lv_data.setAdapter(adapter);
				}else{
					adapter.setData(dataList);
				}

				// After every successful load only pull-down stays enabled, and the footer view is
				// appended below the last row.
				pl_data.setPullRefreshEnabled(true);// true:下拉刷新功能
				pl_data.setScrollLoadEnabled(false);// false：不会自动加载更多，需要你自己添加足部去实现
				pl_data.setPullLoadEnabled(false);
				addFooterView();
			}

			@Override
			public void onHandle(RespBonusMineAgentList result, int tag) {
			}

			@Override
			public void onFail(int errorNo) {
			}

			@Override
			public void onHandJson(String resultString) {
			}

			@Override
			public void onFinish() {
				//下拉列表结束
				BaseDialog.dismissDialog();
				// The dialog is dismissed before this guard, so it closes even when the activity
				// is finishing; the views below are touched only while it is alive.
				if (mContext==null || mContext.isDestroyed()||mContext.isFinishing()){
					return;
				}
				// Both indicators are stopped because the callback does not know which pull
				// started the request.
				pl_data.onPullDownRefreshComplete();
				pl_data.onPullUpRefreshComplete();
				if (adapter==null){
					tv_nodata.setVisibility(View.VISIBLE);
				}else{
					tv_nodata.setVisibility(adapter.getCount()==0?View.VISIBLE:View.GONE);
				}
			}
		});
	}

	private OnBonusAgentListener onTeamTransListener = new OnBonusAgentListener() {
		@Override
		public void onBonusAgentClick(int position, VoBonusMineAgent vo) {
			Intent it = new Intent(mContext, BonusMineAgentInfoActivity.class);
			// The key "vo" must match the one BonusMineAgentInfoActivity reads with
			// getSerializableExtra.
			it.putExtra("vo", vo);
			startActivity(it);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode,data);
		// Only the result code is checked; 11 with any request code reloads the list.
		if (resultCode == 11){
			pl_data.doPullRefreshing(true, 100);
		}
	}


	private void addFooterView(){
		footerView = this.getLayoutInflater().inflate(R.layout.view_list_foot, null);
		lv_data.addFooterView(footerView);
	}

	private void removeFooterView(){
		// Makes removal a no-op when no footer is attached, as on the first pull-down; clearing
		// the field stops the same view being removed twice.
		if (footerView!=null){
			lv_data.removeFooterView(footerView);
			footerView = null;
		}
	}


}
