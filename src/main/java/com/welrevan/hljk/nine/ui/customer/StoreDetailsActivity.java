/*
 * Shows a store's details and up to two of its reviews, and offers navigation, calling,
 * reservation and a full review list. setInitView sets up a horizontal picture list and a review
 * list, then issues two presenter requests. Their results come back through showData, with type 0
 * for the store detail and type 1 for the review list. The store detail is kept in storeDetailInfo
 * and also supplies shopPhone, and every click handler refuses to act until it has arrived. The
 * distance text is not fetched; the caller passes it as the "juli" extra and it is shown as given.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.util.Utils;

import com.luck.picture.lib.entity.LocalMedia;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.util.PermissionsManager;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.nine.adapter.ShopEvaluateAdapter;
import com.welrevan.hljk.nine.entity.StoreDetailInfo;
import com.welrevan.hljk.nine.entity.StoreEvaluateInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.stub.picture.PictureShowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：商店详情</p>
 */
public class StoreDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_details_top)
    ImageView ivDetailsTop;
    @BindView(R.id.tv_details_name)
    TextView tvDetailsName;
    @BindView(R.id.rbr_details_star)
    RatingBar rbrDetailsStar;
    @BindView(R.id.tv_details_star_num)
    TextView tvDetailsStarNum;
    @BindView(R.id.tv_details_sex)
    TextView tvDetailsSex;
    @BindView(R.id.tv_details_status)
    TextView tvDetailsStatus;
    @BindView(R.id.tv_details_location)
    TextView tvDetailsLocation;
    @BindView(R.id.tv_details_location_length)
    TextView tvDetailsLocationLength;
    @BindView(R.id.tv_details_nav)
    TextView tvDetailsNav;
    @BindView(R.id.tv_details_phone)
    TextView tvDetailsPhone;
    @BindView(R.id.tv_details_reserve)
    TextView tvDetailsReserve;
    @BindView(R.id.cl_store_env)
    ConstraintLayout clStoreEnv;
    @BindView(R.id.tv_details_environment_title)
    TextView tvDetailsEnvironmentTitle;
    @BindView(R.id.rlv_details_environment)
    RecyclerView rlvDetailsEnvironment;
    @BindView(R.id.tv_details_evaluate_more)
    TextView tvDetailsEvaluateMore;
    @BindView(R.id.tv_details_evaluate_title)
    TextView tvDetailsEvaluateTitle;
    @BindView(R.id.rlv_details_evaluate)
    RecyclerView rlvDetailsEvaluate;
    @BindView(R.id.tv_details_evaluate_more_2)
    TextView tvDetailsEvaluateMore2;
    @BindView(R.id.cl_shop_details_evaluate)
    ConstraintLayout clShopDetailsEvaluate;
    @BindView(R.id.tv_details_ratings)
    TextView tvDetailsRatings;
    @BindView(R.id.tv_remark1)
    TextView tvRemark1;
    @BindView(R.id.tv_remark2)
    TextView tvRemark2;
    @BindView(R.id.tv_remark3)
    TextView tvRemark3;
    @BindView(R.id.tv_remark4)
    TextView tvRemark4;
    @BindView(R.id.tv_details_pingjia_num)
    TextView tvDetailsPingjiaNum;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;

    /**
     * Horizontal list of store environment photos, filled in setData.
     */
    private PictureShowAdapter pictureShowAdapter;
    /**
     * Review list, which setEvaluateData gives at most the first two reviews.
     */
    private ShopEvaluateAdapter shopEvaluateAdapter;

    private StoreDetailInfo storeDetailInfo;

    private int shopId;
    private String shopPhone = "";
    /**
     * Distance text from the caller, shown unchanged after the distance prefix in setData.
     */
    private String juli = "";

    public static void actionStart(Context context,int shopId,String juli) {
        Intent intent = new Intent(context, StoreDetailsActivity.class);
        intent.putExtra("shopId",shopId);
        intent.putExtra("juli",juli);
        context.startActivity(intent);
    }

    @Override
    public void handIntent(Intent intent) {
        // Falls back to 0 as the shop id when no "shopId" extra is present.
        shopId = intent.getIntExtra("shopId",0);
        juli = intent.getStringExtra("juli");
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_activity_details;
    }

    PresenterNine presenterNine;
    @Override
    public void setInitView() {
        setTopBarTitle("门店信息");
        presenterNine = new PresenterNine(this);

        // Starts with no items. The second argument is a size of 90 dp converted to pixels for the
        // current screen density.
        pictureShowAdapter = new PictureShowAdapter(null, Utils.dp2px(mContext,90));
        rlvDetailsEnvironment.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        rlvDetailsEnvironment.setAdapter(pictureShowAdapter);

        shopEvaluateAdapter = new ShopEvaluateAdapter(null);
        rlvDetailsEvaluate.setLayoutManager(new LinearLayoutManager(this));
        rlvDetailsEvaluate.setAdapter(shopEvaluateAdapter);

        // showData dispatches on the first argument, so the values 0 and 1 here must match its
        // cases.
        presenterNine.getStoreDetailInfo(0,shopId);
        presenterNine.getStoreEvaluateList(1,0,1,shopId);
    }

    @Override
    public void setOthers() {
        // All five clickable views share onClick, which tells them apart by view id.
        tvDetailsNav.setOnClickListener(this::onClick);
        tvDetailsPhone.setOnClickListener(this::onClick);
        tvDetailsEvaluateMore.setOnClickListener(this::onClick);
        tvDetailsEvaluateMore2.setOnClickListener(this::onClick);
        tvDetailsReserve.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View view) {
        // This guard covers every button, so taps made before the type 0 result arrives only show
        // a retry toast.
        if(storeDetailInfo == null){
            toastMsg("数据错误，请稍后重试");
            return;
        }
        PermissionsManager permissionsManager = new PermissionsManager(this);
        switch (view.getId()){
            case R.id.tv_details_nav:
                // Checks for one map app by package name, then a second, and passes the store's
                // latitude and longitude to the first one found. If neither is installed, a toast
                // is shown.
                if(Utils.isInstallByread("com.autonavi.minimap")){
                    Utils.startGaoDeMap(this,storeDetailInfo.getLatitude(),storeDetailInfo.getLongitude());
                }else if(Utils.isInstallByread("com.baidu.BaiduMap")){
                    Utils.startBaiduMap(this,storeDetailInfo.getLatitude(),storeDetailInfo.getLongitude());
                }else{
                    BaseToast.showToast(this,"您未安装地图客户端");
                }
                break;
            case R.id.tv_details_evaluate_more:
            case R.id.tv_details_evaluate_more_2:
                // Both "more" links open the same full review list for this store.
                StoreEvaluateAllActivity.actionStart(mContext,shopId);
                break;
            case R.id.tv_details_reserve:
                // Passes only the shop id, under the same "shopId" extra key this screen reads.
                Intent reserveIntent = new Intent(mContext,StoreReserveActivity.class);
                reserveIntent.putExtra("shopId",shopId);
                startActivity(reserveIntent);
                break;
            case R.id.tv_details_phone:
                permissionsManager.onCallPhone(begin -> {
                    if(begin){
                        // Only a number of exactly 11 characters is used; an empty number or any
                        // other length shows an error toast. ACTION_DIAL opens the dialer with the
                        // number filled in and does not place the call. If permission is denied, a
                        // toast is shown and system settings are opened.
                        if(TextUtils.isEmpty(shopPhone) || shopPhone.length() != 11){
                            toastMsg("商家号码错误");
                        }else{
                            Intent phoneInfo = new Intent(Intent.ACTION_DIAL);
                            phoneInfo.setData(Uri.parse("tel:"+shopPhone));
                            startActivity(phoneInfo);
                        }
                    }else{
                        toastMsg("拨打电话需要您的授权");
                        permissionsManager.openSystemSet();
                    }
                });
                break;
        }
    }

    @Override
    public void showData(int type, Object data) {
        // Results that arrive after the activity is finishing or destroyed are dropped, so no
        // views of a closed screen are touched.
        if(mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()){
            switch (type){
                case 0:
                    storeDetailInfo = (StoreDetailInfo)data;
                    setData();
                    break;
                case 1:
                    List<StoreEvaluateInfo> infoList = (List<StoreEvaluateInfo>)data;
                    // The review section is only made visible when there is at least one review.
                    // An empty list leaves it as the layout set it.
                    if(infoList.size() >  0){
                        clShopDetailsEvaluate.setVisibility(View.VISIBLE);
                        setEvaluateData(infoList);
                    }

                    break;
            }
        }
    }

    private void setData(){
        // Kept for the dial handler in onClick.
        shopPhone = storeDetailInfo.getPhone();
        GlideUtils.loadImageRounded(mContext,storeDetailInfo.getHead_photo(),ivDetailsTop,4);
        tvDetailsName.setText(storeDetailInfo.getTitle());
        rbrDetailsStar.setRating(storeDetailInfo.getStar());
        tvDetailsStarNum.setText(storeDetailInfo.getStar() + "分");
        tvRemark1.setText("服务态度" + storeDetailInfo.getService_attitude_star() + "分");
        tvRemark2.setText("服务技术" + storeDetailInfo.getService_technology_star() + "分");
        tvRemark3.setText("门店环境" + storeDetailInfo.getStore_environment_star() + "分");
        tvRemark4.setText("服务效果" + storeDetailInfo.getService_effect_star() + "分");

        tvDetailsStatus.setText(storeDetailInfo.getBusiness_status_text());
        tvWorkTime.setText("营业时间：" + storeDetailInfo.getStarttime() + "-" +storeDetailInfo.getEndtime());
        tvDetailsLocationLength.setText("距您" + juli);
        // Joins province, city, district and street address with no separators.
        tvDetailsLocation.setText(storeDetailInfo.getProvince() + storeDetailInfo.getCity() + storeDetailInfo.getDistrict() + storeDetailInfo.getAddress());
        tvDetailsPingjiaNum.setText(storeDetailInfo.getComment_num() + "条评价");


        // Each environment photo path is passed through GlideUtils.setPreviewPath and wrapped in a
        // LocalMedia. With a null or empty list, the adapter keeps its current items.
        if(storeDetailInfo.getEnvironment_arr() != null && storeDetailInfo.getEnvironment_arr().size() > 0){
            List<LocalMedia> list = new ArrayList<>();
            for (String s : storeDetailInfo.getEnvironment_arr()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(GlideUtils.setPreviewPath(s));
                list.add(localMedia);
            }
            pictureShowAdapter.setNewInstance(list);
        }
    }

    private void setEvaluateData(List<StoreEvaluateInfo> infoList){
        List<StoreEvaluateInfo> list = new ArrayList<>();
        // Copies at most two reviews. A list of 5 yields items 0 and 1, and a list of 1 or 2 is
        // copied whole.
        if(infoList.size() <= 2){
            list.addAll(infoList);
        }else{
            for (int i = 0; i < 2; i++) {
                list.add(infoList.get(i));
            }
        }
        shopEvaluateAdapter.setNewInstance(list);
    }

}
