/*
 * Presents a purchase sheet for one goods item, where the user picks spec SKUs, sets a quantity
 * for each, and sends a buy-now request. handIntent reads the goods detail, address and flag from
 * the Intent. setInitView then seeds the quantity bounds and stock and builds two lists: spec
 * options and chips for the chosen specs. GoodActionEvent type 1 makes a SKU current through
 * spec_num, which updates image, price, stock and quantity; type 11 appends a chip. The quantity
 * field's TextWatcher and the plus/minus buttons clamp the value and write it into the current
 * SKU's num, and setTotalNum mirrors that num into the chips the buy request is built from.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.network.UserPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.ui.LoginSmsActivity;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.entity.VoAddr;
import com.welrevan.hljk.shop.adapter.GoodSpecAdapter;
import com.welrevan.hljk.shop.adapter.GoodSpecTotalAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.GoodActionEvent;
import com.welrevan.hljk.shop.entity.GoodSpecBuyModel;
import com.welrevan.hljk.shop.entity.GoodSpecModel;
import com.welrevan.hljk.shop.entity.ShopCarNum;
import com.welrevan.hljk.shop.entity.VoGoodsArrList;
import com.welrevan.hljk.shop.entity.VoGoodsAtrrSpec;
import com.welrevan.hljk.shop.entity.VoGoodsData;
import com.welrevan.hljk.shop.entity.VoGoodsDetail;
import com.welrevan.hljk.shop.entity.VoOrderPre;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodSpecActivity extends BaseActivity {
    @BindView(R.id.v_cancel) View vCancel;
    @BindView(R.id.iv_action_close) ImageView ivActionClose;
    @BindView(R.id.iv_action_goods_cover) ImageView ivActionGoodsCover;
    @BindView(R.id.tv_action_goods_name) TextView tvGoodsName;
    @BindView(R.id.tv_action_goods_sales) TextView tvGoodsSales;
    @BindView(R.id.tv_action_goods_price_integer) TextView tvPriceInteger;
    @BindView(R.id.rlv_action_goods_size) RecyclerView rlvActionGoodsSize;
    @BindView(R.id.tv_action_goods_add) TextView tvActionGoodsAdd;
    @BindView(R.id.tv_action_goods_buy) TextView tvActionGoodsBuy;
    @BindView(R.id.iv_action_goods_sub) ImageView ivGoodsSub;
    @BindView(R.id.et_action_goods_num) EditText etGoodsNum;
    @BindView(R.id.iv_action_goods_add) ImageView ivGoodsAdd;
    @BindView(R.id.tv_good_spec_yx)
    TextView tv_good_spec_yx;
    @BindView(R.id.rv_goods_spec)
    RecyclerView rv_goods_spec;

    /**
     * Read from the Intent and only passed on to OrderConfirmActivity when an order preview
     * arrives.
     */
    private boolean fl ;
    private GoodSpecAdapter shopGoodsSizeAdapter;
    private GoodSpecTotalAdapter totalAdapter;
    /**
     * One chip per chosen spec; its id is matched against both spec_sku_id and spec_value_id, and
     * its num is kept as a String copied from the SKU's count.
     */
    private List<GoodSpecModel> specList = new ArrayList<>();
    /**
     * Holds at most the first entry of the detail's spec_list; its getThree() values are unchecked
     * when their chip is removed.
     */
    private List<VoGoodsAtrrSpec> voGoodsAtrrSpecs = new ArrayList<>();
    /**
     * Per-SKU rows whose num field is the quantity chosen for that SKU; set in setInitView to the
     * detail's list, or an empty list when getArr() is null.
     */
    private List<VoGoodsArrList> voGoodsArrLists = null;

    /**
     * The extras keys here are the ones handIntent reads back; the fade matches the one finishAc
     * plays on close.
     */
    public static void actionStart(Activity mContext , int actionModel, VoGoodsDetail voGoodsDetail, VoAddr receiverAddress, boolean fl){
        Intent intent = new Intent(mContext, GoodSpecActivity.class);
        intent.putExtra("actionModel", actionModel);
        intent.putExtra("voShopGoodsInfo", voGoodsDetail);
        intent.putExtra("receiverAddress", receiverAddress);
        intent.putExtra("fl", fl);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_action;
    }
    private int actionModel = 0;
    private int goodsNum = 1;//购买数量
    private int goodsNumMin = 1;//最小初始购买数量
    private int goodsNumMax = 9999;//最多可购买数量
    private int kucun; //库存数量
    private PresenterShop presenterShop;
    private VoAddr receiverAddress = null;
    VoGoodsData voGoodsData;
    VoGoodsDetail voGoodsDetail;
    @Override
    public void handIntent(Intent intent) {
        actionModel = intent.getIntExtra("actionModel", 0);
        voGoodsDetail = (VoGoodsDetail) intent.getSerializableExtra("voShopGoodsInfo");
        // Goods-level data used for price, image and stock whenever no SKU is current.
        voGoodsData = voGoodsDetail.getGoods();
        fl = intent.getBooleanExtra("fl",false);
        receiverAddress = (VoAddr) intent.getSerializableExtra("receiverAddress");
    }

    @Override
    public void setInitView() {
        // Paired with the unregister in onDestroy so spec events stop reaching a destroyed sheet.
        EventBus.getDefault().register(this);
        presenterShop = new PresenterShop(this);

        // Pans the window so the quantity field stays visible above the keyboard instead of
        // resizing the layout.
        GoodSpecActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Returns before any view or listener is wired, leaving an empty sheet.
        if(voGoodsDetail==null){
            BaseToast.showToast(this,"商品参数错误");
            return;
        }

        if(voGoodsDetail.getArr()!=null&&voGoodsDetail.getArr().getSpec_list()!=null&&voGoodsDetail.getArr().getSpec_list().size()>0)
            voGoodsAtrrSpecs.add(voGoodsDetail.getArr().getSpec_list().get(0));
        voGoodsArrLists = voGoodsDetail.getArr()!=null?voGoodsDetail.getArr().getList():new ArrayList<VoGoodsArrList>();
        // A server value of 0 means no bound: low 0 and high 0 give quantities 1 to 9999, while
        // low 2 starts the field at 2 and makes 2 the minimum.
        goodsNum = voGoodsData.getLow()==0?1:voGoodsData.getLow();//初始购买数量
        goodsNumMin = voGoodsData.getLow()==0?1:voGoodsData.getLow();//最小购买数量
        goodsNumMax = voGoodsData.getHigh()==0?9999:voGoodsData.getHigh();//最大购买数量
        kucun = voGoodsData.getStock_num();//库存

        // Must follow the bounds above, since showDialogBuy writes goodsNum into the field.
        showDialogBuy();
        vCancel.setOnClickListener(this);
        ivActionClose.setOnClickListener(this);
        ivGoodsSub.setOnClickListener(this);
        ivGoodsAdd.setOnClickListener(this);

        // Only the buy-now path is offered on this sheet.
        tvActionGoodsAdd.setVisibility(View.GONE);
        tvActionGoodsBuy.setBackgroundResource(R.drawable.bg_dialog_buy_now);
    }

    @Override
    public void setOthers() {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showDialogBuy(){
        if(!TextUtils.isEmpty(voGoodsData.getMain_image()))
            GlideUtils.loadImageRounded(this,voGoodsData.getMain_image(), ivActionGoodsCover,6);
        tvGoodsName.setText(voGoodsData.getGoods_name());

        // Empty user_level picks user_price for a logged-in VIP and goods_price otherwise; levels
        // "0" to "3" pick goods, user, team and store price, and any other level leaves the text
        // unchanged.
        if(TextUtils.isEmpty(voGoodsDetail.getUser_level())){
            if(UserPrefs.isLogin()){
                if(UserPrefs.isVip()){
                    tvPriceInteger.setText(voGoodsData.getUser_price());
                }else{
                    tvPriceInteger.setText(voGoodsData.getGoods_price());
                }
            }else{
                tvPriceInteger.setText( voGoodsData.getGoods_price());
            }
        }else{
            switch (voGoodsDetail.getUser_level()){
                case "0":
                    tvPriceInteger.setText( voGoodsData.getGoods_price());
                    break;
                case "1":
                    tvPriceInteger.setText(voGoodsData.getUser_price());
                    break;
                case "2":
                    tvPriceInteger.setText(voGoodsData.getTeam_price());
                    break;
                case "3":
                    tvPriceInteger.setText(voGoodsData.getStore_price());
                    break;
            }
        }

        shopGoodsSizeAdapter = new GoodSpecAdapter(voGoodsAtrrSpecs);
        rlvActionGoodsSize.setLayoutManager(new LinearLayoutManager(this));
        rlvActionGoodsSize.setAdapter(shopGoodsSizeAdapter);



        // The chip adapter shows specList, so later changes to that list appear after
        // notifyDataSetChanged.
        totalAdapter = new GoodSpecTotalAdapter();
        rv_goods_spec.setLayoutManager(new FlexboxLayoutManager(mContext));
        rv_goods_spec.setAdapter(totalAdapter);
        totalAdapter.setNewInstance(specList);
        totalAdapter.addChildClickViewIds(R.id.iv_goods_spec_total);
        totalAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing a chip zeroes the quantity of the SKU whose spec_sku_id equals the chip
                // id.
                for(int i = 0 ; i< voGoodsArrLists.size(); i++){
                    if(TextUtils.equals(voGoodsArrLists.get(i).getSpec_sku_id()+"",specList.get(position).getId())){
                        voGoodsArrLists.get(i).setNum(0);
                    }
                }
                // Runs after spec_num is cleared, so the watcher stores this "1" in no sku.
                spec_num = -1;
                etGoodsNum.setText("1");
                // Also unchecks the matching value in the first spec group so the option list
                // stops showing it as selected.
                for (int j=0;j<voGoodsAtrrSpecs.get(0).getThree().size();j++){
                    if(TextUtils.equals(voGoodsAtrrSpecs.get(0).getThree().get(j).getSpec_value_id()+"",specList.get(position).getId())){
                        voGoodsAtrrSpecs.get(0).getThree().get(j).setChecked(false);
                        voGoodsAtrrSpecs.get(0).getThree().get(j).setSelect(false);
                        shopGoodsSizeAdapter.setAddFirst(false);
                        shopGoodsSizeAdapter.notifyDataSetChanged();
                    }
                }
                // Removal comes after both loops because they read specList.get(position).
                specList.remove(position);
                totalAdapter.notifyDataSetChanged();
                // With spec_num at -1 this only recomputes totalNum and syncs no chip.
                setTotalNum();
                // Makes the first remaining chip current, or returns to goods-level price and
                // stock when none is left.
                change();
            }
        });

        // Set before the watcher is attached, so the initial value is not checked or stored.
        etGoodsNum.setText(goodsNum+"");
        etGoodsNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // "1" is accepted without checks, and every reset below writes "1", so the
                // re-entrant call from those setText calls stops here.
                if (TextUtils.equals(s.toString(), "1")) {
                    if(spec_num!=-1&&kucun>0){
                        voGoodsArrLists.get(spec_num).setNum(1);
                        setTotalNum();
                    }
                    return;
                }
                // While SKUs exist and none is current, the typed text stays as it is and nothing
                // is stored.
                if(voGoodsArrLists!=null&&voGoodsArrLists.size()>0&&spec_num==-1){
                    BaseToast.showToast(mContext,"请先选择规格");
                    return;
                }
                if (kucun <= 0) {
                    BaseToast.showToast(mContext, "库存不足");
                    etGoodsNum.setText("1");
                    if(spec_num!=-1){
                        voGoodsArrLists.get(spec_num).setNum(0);
                        setTotalNum();
                    }
                    return;
                }
                String text = etGoodsNum.getText().toString();
                ivGoodsAdd.setEnabled(true);
                if (TextUtils.isEmpty(text)) {
                    BaseToast.showToast(mContext, "最小可设置数量为1");
                    etGoodsNum.setText("1");
                    if(spec_num!=-1){
                        voGoodsArrLists.get(spec_num).setNum(1);
                        setTotalNum();
                    }
                    return;
                } else {
                    goodsNum = Integer.parseInt(text);
                    // Going over stock resets the field to 1, not to the stock count.
                    if (goodsNum > kucun) {
                        BaseToast.showToast(mContext, "库存不足");
                        etGoodsNum.setText("1");
                        if(spec_num!=-1){
                            voGoodsArrLists.get(spec_num).setNum(1);
                            setTotalNum();
                        }
                        return;
                    }

                    if (goodsNum < 1) {
                        BaseToast.showToast(mContext, "最小可设置数量为1");
                        etGoodsNum.setText("1");
                        if(spec_num!=-1){
                            voGoodsArrLists.get(spec_num).setNum(1);
                            setTotalNum();
                        }
                        return;
                    }
                    // getOtherTotalNum() leaves out the old count of the selected sku.
                    if (goodsNum+getOtherTotalNum() > goodsNumMax) {
                        BaseToast.showToast(mContext, "最多可购买数量为" + goodsNumMax);

                        // Example: max 10 and other skus totalling 4 with a typed 9 gives 9 + 4 > 10,
                        // so the field becomes 10 - 4 = 6.
                        goodsNum= goodsNumMax-getOtherTotalNum();
                        etGoodsNum.setText(goodsNum + "");
                        if(spec_num!=-1){
                            voGoodsArrLists.get(spec_num).setNum(goodsNum);
                            setTotalNum();
                        }
                        return;
                    }


                    // A value that passes every check is stored on the current SKU and mirrored
                    // into its chip.
                    if(spec_num!=-1){
                        voGoodsArrLists.get(spec_num).setNum(goodsNum);
                        setTotalNum();
                    }
                }
            }
        });
        tvActionGoodsBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _requestCheckGoods(true);
            }
        });
    }

    /**
     * 刷新选择了多少个
     *
     * @param sub_add true:加，false:减
     */
    private void refreshDialogState(boolean sub_add) {
        // Runs the same guards as the watcher, but a failed check only toasts and leaves the field
        // unchanged.
        if(voGoodsArrLists!=null&&voGoodsArrLists.size()>0&&spec_num==-1){
            BaseToast.showToast(mContext,"请先选择规格");
            return;
        }
        if (kucun <= 0) {
            BaseToast.showToast(mContext, "库存不足");
            return;
        }
        String text = etGoodsNum.getText().toString();
        if (TextUtils.isEmpty(text)) {
            etGoodsNum.setText("1");
            if(spec_num!=-1){
                voGoodsArrLists.get(spec_num).setNum(1);
                setTotalNum();
            }
            return;
        } else {
            // Example: the field shows 3 and plus is tapped, so 4 is checked against stock and
            // against max minus the other skus' total.
            goodsNum = Integer.parseInt(text);
            if (sub_add) {
                goodsNum++;
            } else {
                goodsNum--;
            }
            // The checks apply to the changed value, so minus on a field showing 1 gives 0 and
            // only toasts.
            if (goodsNum > kucun) {
                BaseToast.showToast(mContext, "库存不足");
                return;
            }
            if (goodsNum < 1) {
                BaseToast.showToast(mContext, "最小可设置数量为1");
                return;
            }
            if (goodsNum +getOtherTotalNum()> goodsNumMax) {
                BaseToast.showToast(mContext, "最多可购买数量为" + goodsNumMax);
                return;
            }
            // This setText also runs the watcher, which repeats the checks and stores the count
            // before the lines below store it again.
            etGoodsNum.setText(goodsNum + "");
            if(spec_num!=-1){
                voGoodsArrLists.get(spec_num).setNum(goodsNum);
                setTotalNum();
            }
        }
    }

    /**
     * @param isBuyNow 是否立即购买
     */
    private void _requestCheckGoods(boolean isBuyNow) {
        // A logged-out user is sent to SMS login and no request is made.
        if (!UserPrefs.isLogin()) {
            LoginSmsActivity.actionStart(mContext);
            return;
        }
        // The minimum applies to the sum over all SKUs: with min 2 and one SKU at 1, the toast
        // shows and nothing is sent.
        if (getTotalNum()<goodsNumMin) {
            BaseToast.showToast(mContext, "最小购买数量为" +goodsNumMin);
            return;
        }
        List<GoodSpecBuyModel> list= new ArrayList<>();
        // Each chip becomes one line of the request, carrying the count that setTotalNum copied
        // into it.
        for (int i = 0; i < specList.size(); i++) {
            GoodSpecBuyModel goodSpecBuyModel=new GoodSpecBuyModel();
            goodSpecBuyModel.setSpec_id(specList.get(i).getId());
            goodSpecBuyModel.setGoods_id(voGoodsData.getGoods_id()+"");
            goodSpecBuyModel.setNum(specList.get(i).getNum());
            list.add(goodSpecBuyModel);
        }
        // "0" is sent when no receiver address was passed in.
        String address= "0";
        if(receiverAddress!=null)
            address = receiverAddress.getId()+"";
        presenterShop.buyNowSpec(1, list, address);
    }

    /**
     * 关闭Activity，app界面退场动画
     *
     * @param addCart    是否加入购物车
     * @param isFinishAc 是否执行Ac的finish
     */
    public void finishAc(boolean addCart, boolean isFinishAc) {
        // Only isFinishAc decides whether to close; closing plays the same fade used on open.
        if (isFinishAc) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through finishAc so it gets the fade and is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAc(false, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_cancel:
            case R.id.iv_action_close:
                finishAc(false, true);
                break;
            case R.id.iv_action_goods_add:
                refreshDialogState(true);
                break;
            case R.id.iv_action_goods_sub:
                refreshDialogState(false);
                break;
        }
    }
    @Override
    public void showData(int type, Object data) {
        // Results that arrive while the activity is finishing or destroyed are dropped.
        if (null == mContext || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (type) {
            case 0:
                BaseToast.showToast(this,"加入购物车成功");
                // Posts a ShopCarNum(1) event before closing the sheet.
                EventBus.getDefault().post(new ShopCarNum(1));
                finishAc(true, true);
                break;
            case 1:
                if (null == data) {
                    return;
                }
                VoOrderPre voOrderPre = (VoOrderPre) data;
                // Opens order confirmation with the preview while this sheet stays open.
                OrderConfirmActivity.actionStart(mContext, voOrderPre, 1,fl);
                break;
        }
    }
    private int totalNum;
    /**
     * Index into voGoodsArrLists of the current SKU, or -1 for none; set by type 1 events and
     * cleared when a chip is removed.
     */
    private int spec_num=-1;
    private String goodsSize;
    private String spec_sku_id="0";
    private boolean isCanBuy = false;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodActionEvent(GoodActionEvent event){
        if(event.getType()==1){
            for (int i = 0; i < voGoodsArrLists.size(); i++) {
                if(TextUtils.equals(voGoodsArrLists.get(i).getSpec_sku_id(),event.getId())){
                    spec_num = i;
                    GlideUtils.loadImageRounded(this,voGoodsArrLists.get(i).getSpec_image(), ivActionGoodsCover,6);
                    if(TextUtils.isEmpty(voGoodsDetail.getUser_level())){
                        if(UserPrefs.isLogin()){
                            if(UserPrefs.isVip()){
                                tvPriceInteger.setText(voGoodsArrLists.get(i).getUser_price());
                            }else{
                                tvPriceInteger.setText(voGoodsArrLists.get(i).getGoods_price());
                            }
                        }else{
                            tvPriceInteger.setText(voGoodsArrLists.get(i).getGoods_price());
                        }
                    }else{
                        switch (voGoodsDetail.getUser_level()){
                            case "0":
                                tvPriceInteger.setText( voGoodsArrLists.get(i).getGoods_price());
                                break;
                            case "1":
                                tvPriceInteger.setText(voGoodsArrLists.get(i).getUser_price());
                                break;
                            case "2":
                                tvPriceInteger.setText(voGoodsArrLists.get(i).getTeam_price());
                                break;
                            case "3":
                                tvPriceInteger.setText(voGoodsArrLists.get(i).getStore_price());
                                break;
                        }
                    }
                    kucun = voGoodsArrLists.get(i).getStock_num();
                    spec_sku_id =voGoodsArrLists.get(i).getSpec_sku_id();
                    goodsNum = voGoodsArrLists.get(i).getNum();
                    // A SKU chosen for the first time starts at 1 and records it.
                    if(goodsNum ==0){
                        goodsNum =1;
                        voGoodsArrLists.get(i).setNum(1);
                    }
                    // Example: stored num 5 with stock 3 shows 3; the setText below runs the
                    // watcher, which can write the capped value back.
                    if(goodsNum >kucun){
                        goodsNum =kucun;
                    }
                    etGoodsNum.setText(goodsNum +"");
                    setTotalNum();
                }
            }
            return;
        }
        // Each type 11 event adds one chip with count "1" and reveals the chip section.
        if(event.getType()==11){
            tv_good_spec_yx.setVisibility(View.VISIBLE);
            rv_goods_spec.setVisibility(View.VISIBLE);
            GoodSpecModel goodSpecModel=new GoodSpecModel();
            goodSpecModel.setNum("1");
            goodSpecModel.setName(event.getString());
            goodSpecModel.setId(event.getId());
            specList.add(goodSpecModel);
            totalAdapter.notifyDataSetChanged();
            return;
        }
    }
    /**
     * Sums only positive SKU counts into totalNum, then copies the current SKU's count into its
     * matching chip.
     */
    private void setTotalNum(){
        totalNum = 0;
        for (int i = 0; i < voGoodsArrLists.size(); i++) {
            if(voGoodsArrLists.get(i).getNum()>0)
                totalNum = totalNum+voGoodsArrLists.get(i).getNum();
        }
        if(spec_num!=-1){
            for (int i = 0; i < specList.size(); i++) {
                if(TextUtils.equals(specList.get(i).getId(),voGoodsArrLists.get(spec_num).getSpec_sku_id())){
                    specList.get(i).setNum(voGoodsArrLists.get(spec_num).getNum()+"");
                    totalAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    /**
     * Same positive-only sum as setTotalNum, returned without touching any field.
     */
    private int getTotalNum(){
        int tnum = 0;
        for (int i = 0; i < voGoodsArrLists.size(); i++) {
            if(voGoodsArrLists.get(i).getNum()>0)
                tnum = tnum+voGoodsArrLists.get(i).getNum();
        }
        return tnum;
    }
    /**
     * Example: total 7 with the current SKU at 3 gives 4, the room other SKUs already take from
     * the maximum.
     */
    private int getOtherTotalNum(){
        int tnum = getTotalNum();
        if(spec_num!=-1&&voGoodsArrLists.get(spec_num).getNum()>0)
            tnum = tnum-voGoodsArrLists.get(spec_num).getNum();
        return tnum;
    }
    private void change(){
        if(specList.size()>0){
            // The type 1 event makes onGoodActionEvent switch the sheet to the first remaining
            // chip.
            EventBus.getDefault().post(new GoodActionEvent(specList.get(0).getId(),1));
        }else{
            GlideUtils.loadImageRounded(this,voGoodsData.getMain_image(), ivActionGoodsCover,6);
            if(TextUtils.isEmpty(voGoodsDetail.getUser_level())){
                if(UserPrefs.isLogin()){
                    if(UserPrefs.isVip()){
                        tvPriceInteger.setText(voGoodsData.getUser_price());
                    }else{
                        tvPriceInteger.setText(voGoodsData.getGoods_price());
                    }
                }else{
                    tvPriceInteger.setText(voGoodsData.getGoods_price());
                }
            }else{
                switch (voGoodsDetail.getUser_level()){
                    case "0":
                        tvPriceInteger.setText( voGoodsData.getGoods_price());
                        break;
                    case "1":
                        tvPriceInteger.setText(voGoodsData.getUser_price());
                        break;
                    case "2":
                        tvPriceInteger.setText(voGoodsData.getTeam_price());
                        break;
                    case "3":
                        tvPriceInteger.setText(voGoodsData.getStore_price());
                        break;
                }
            }
            kucun = voGoodsData.getStock_num();
            // With spec_num at -1 the watcher takes its "1" branch and stores nothing.
            etGoodsNum.setText("1");
        }

    }
}
