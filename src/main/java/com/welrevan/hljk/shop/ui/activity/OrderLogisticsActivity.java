/*
 * Shows the shipping progress of one order. The carrier name and tracking number arrive in the
 * launching Intent, and the screen asks PresenterShop for tracking data by that number. The result
 * is listed together with two extra rows built from the shipping and creation times, also taken
 * from the Intent. handIntent must store the extras before setInitView runs, since setInitView
 * writes them into the views and sends the request. Tapping the copy label puts the tracking
 * number on the clipboard.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.baseui.basic.BaseToast;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.shop.adapter.AddressLogisticsAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.VoOrderExpress;

import java.util.ArrayList;
import java.util.List;

public class OrderLogisticsActivity extends BaseActivity {

    private TextView tv_logistics_name;//物流公司
    private TextView tv_logistics_no;//物流编号
    private TextView tv_order_copy;//物流复制

    private RecyclerView address_logist;//物流展示
    private NestedScrollView nsv_logistics;
    private View view_logistic_line;

    /**
     * Filled from Intent extras in handIntent; any extra that is missing stays null.
     */
    private String express_no, express_company,createtime,freight_time;//物流编号
    private PresenterShop presenterShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        express_no = intent.getStringExtra("express_no");
        express_company = intent.getStringExtra("express_company");
        createtime = intent.getStringExtra("createtime");
        freight_time = intent.getStringExtra("freight_time");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_logistics;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("物流信息");
        presenterShop = new PresenterShop(this);
        nsv_logistics = findViewById(R.id.nsv_logistics);
        view_logistic_line = findViewById(R.id.view_logistic_line);
        address_logist = findViewById(R.id.address_logist);
        tv_logistics_name = findViewById(R.id.tv_logistics_name);
        tv_logistics_no = findViewById(R.id.tv_logistics_no);
        tv_order_copy = findViewById(R.id.tv_order_copy);

        tv_logistics_name.setText(express_company);
        tv_logistics_no.setText(express_no);
        // The activity itself is the listener, and onClick routes the tap by view id.
        tv_order_copy.setOnClickListener(this);

        // The request is sent before the list has an adapter; showData attaches one when the
        // result comes back.
        presenterShop.orderExpress(0, express_no);
        // Turning off the list's own vertical scrolling lets the surrounding NestedScrollView do
        // all the scrolling, so the list lays out at its full height inside it.
        address_logist.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;    // 禁止滑动
            }
        });
    }

    @Override
    public void setOthers() {

    }

    /**
     * Stores the content as plain text with a null label, then confirms with a toast.
     */
    private void copy(String content) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(null, content);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        BaseToast.showToast(mContext, "复制成功");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_copy:
                copy(express_no);
                break;
        }
    }

    @Override
    public void showData(int method, Object object) {
        // A result can arrive after the screen has closed; in that case no views are touched.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        // The method id is ignored, so every non-null result is cast to VoOrderExpress, and any
        // other type fails the cast.
        if (object != null) {
            VoOrderExpress voOrderExpress = (VoOrderExpress)object;
            List<VoOrderExpress> orderExpressList = new ArrayList<>();
            if (voOrderExpress != null) {
                orderExpressList.add(voOrderExpress);
                // After the fetched record come two local rows: status "-1" carries the shipping
                // time and status "-2" the order creation time. The list therefore holds three
                // entries in that order.
                VoOrderExpress freight_timeVoOrderExpress = new VoOrderExpress();
                freight_timeVoOrderExpress.setUpdateStr(freight_time);
                freight_timeVoOrderExpress.setStatus("-1");
                orderExpressList.add(freight_timeVoOrderExpress);
                VoOrderExpress createtimeVoOrderExpress = new VoOrderExpress();
                createtimeVoOrderExpress.setUpdateStr(createtime);
                createtimeVoOrderExpress.setStatus("-2");
                orderExpressList.add(createtimeVoOrderExpress);
                if (orderExpressList.size() > 0) {
                    // A new adapter is created for each result, replacing any earlier list.
                    AddressLogisticsAdapter adapter = new AddressLogisticsAdapter();
                    address_logist.setAdapter(adapter);
                    adapter.setNewInstance(orderExpressList);
                    // Posting defers the work until the list has been laid out, so getHeight
                    // returns the measured height rather than a stale one. The vertical line is
                    // stretched to match the list, and the page is then scrolled back to the top.
                    nsv_logistics.post(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) view_logistic_line.getLayoutParams(); //取物流竖线当前的布局参数
                            linearParams .height = address_logist.getHeight(); //竖线高度与物流列表一致
                            view_logistic_line.setLayoutParams(linearParams); //使设置好的布局参数应用到竖线
                            nsv_logistics.scrollTo(0, 0);//跳转到顶部
                        }
                    });

                }

            }

        }

    }

}
