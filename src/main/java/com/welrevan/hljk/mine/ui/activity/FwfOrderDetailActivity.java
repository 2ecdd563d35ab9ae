/*
 * Shows the details of one share order handed over from the fee list: order number, goods, buyer
 * nickname, pay time, payment channel and a grid of related users. handIntent stores the
 * serializable "orderInfo" extra, and initViews sets the title and fills the views from it.
 * Without the extra, a toast is shown and the views keep their layout contents.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.melvalix.library.baseui.basic.BaseActivity;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.stub.FullGridView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.adapter.FwfOrderGoodsAdapter;
import com.welrevan.hljk.mine.adapter.FwfUserAdapter;
import com.welrevan.hljk.mine.entity.VoShareOrder;
import com.welrevan.hljk.mine.entity.VoShareOrderUser;

import java.io.Serializable;
import java.util.List;

public class FwfOrderDetailActivity extends BaseActivity {


    private static final String TAG = "plugin-user:FwfOrderDetailActivity";


    private TextView tv_order_no;
    private FullGridView gv_goods;
    private TextView tv_nickname;
    private TextView tv_paytime;

    private TextView tv_attach;

    private FullGridView gv_users;
    /**
     * 订单详情
     */
    private VoShareOrder orderInfo = null;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_fwf_order_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void handIntent(Intent dataIntent) {
        // The extra is cast straight to VoShareOrder, so the sender must put that type under this
        // key.
        Serializable info = dataIntent.getSerializableExtra("orderInfo");
        if (null != info) {
            orderInfo = (VoShareOrder) info;
        }
    }

    @Override protected void initViews() {
        setTopBarTitle("服务费详情");
        initOrderInfo();

    }

    /**
     * Views are looked up only after the null check, so on the empty path these view fields stay
     * null.
     */
    private void initOrderInfo() {
        if (null == orderInfo) {
            BaseToast.showToast(mContext, "订单信息为空");
            return;
        }
        tv_order_no =  findViewById(R.id.tv_order_no);

        tv_order_no.setText("订单号："+orderInfo.getOrderNo());

        gv_goods = findViewById(R.id.gv_goods);
        gv_goods.setCacheColorHint(0);
        gv_goods.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The goods grid gets an adapter only when the detail list is non-null; the users grid
        // below also requires a non-empty list, and otherwise shows nothing.
        if(null!=orderInfo.getOrderDetail()){
            gv_goods.setAdapter(
                    new FwfOrderGoodsAdapter(mContext, orderInfo.getOrderDetail()));
        }

        tv_nickname =findViewById(R.id.tv_nickname);
        tv_paytime = findViewById(R.id.tv_paytime);
        tv_attach  = findViewById(R.id.tv_attach);

        tv_nickname.setText(orderInfo.getNickName());
        tv_paytime.setText(orderInfo.getPayTime());
        // Maps the channel code to a display label. A non-empty code outside 1 to 6 shows the
        // default unknown label, while an empty or null code leaves tv_attach as laid out.
        if(!TextUtils.isEmpty(orderInfo.getAttach())){
            String attanch = "未知";
            switch (orderInfo.getAttach()){
                case "1":
                    attanch ="微信小程序";
                    break;
                case "2":
                    attanch ="微信";
                    break;
                case "3":
                    attanch ="支付宝";
                    break;
                case "4":
                    attanch ="易生微信";
                    break;
                case "5":
                    attanch ="易生支付宝";
                    break;
                case "6":
                    attanch ="星星租支付";
                    break;
            }
            tv_attach.setText(attanch);
        }

        gv_users = findViewById(R.id.gv_users);
        gv_users.setCacheColorHint(0);
        gv_users.setSelector(new ColorDrawable(Color.TRANSPARENT));
        List<VoShareOrderUser> loUserList = orderInfo.getParentUser();
        if(null!=loUserList && loUserList.size()>0){
            gv_users.setAdapter(
                    new FwfUserAdapter(mContext, loUserList));
        }


    }


    @Override protected void onResume() {
        super.onResume();
    }


    @Override protected void onPause() {
        super.onPause();
    }
}
