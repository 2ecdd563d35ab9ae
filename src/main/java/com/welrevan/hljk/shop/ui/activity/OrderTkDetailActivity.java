/*
 * Shows the after-sale detail for one order and lets the user submit the details of goods sent
 * back. setInitView reads the order id and requests the detail under tag 0. Once the views are
 * looked up, setOthers sets up the horizontal step strip. showData receives results by tag. Tag 0
 * caches the AfterOrderList in data and fills both the step strip and the text fields. Tag 1
 * updates the cached record after a return shipment is submitted. setStatuData and setData read
 * only the cached data, so they must not run before a tag-0 result has arrived.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.listener.OnDialogInputListener;
import cn.melvalix.library.baseui.stub.FullGridView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.shop.adapter.OrderDetailGoodAdapter;
import com.welrevan.hljk.shop.adapter.OrderTkStatusAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.AfterOrderList;
import com.welrevan.hljk.shop.entity.OrderTkStatuModel;

import java.util.ArrayList;
import java.util.List;

public class OrderTkDetailActivity extends BaseActivity {


    /**
     * Only return statuses 3 and 5 make this section visible, and nothing in this class hides it
     * again.
     */
    private LinearLayout ll_order_tk_detail;
    //状态
    private TextView tv_order_tk_detail_statu;
    private RecyclerView rv_order_tk_detail;
    /**
     * The same list object is cleared and refilled by setStatuData on every call and then handed
     * to the adapter.
     */
    private List<OrderTkStatuModel> list = new ArrayList<>();
    private OrderTkStatusAdapter adapter;

    private FullGridView gv_mch;      //商品信息列表

    private TextView tv_order_tk_shdh;

    private TextView tv_order_tk_shlx;
    private TextView tv_order_tk_tkje;
    private TextView tv_order_tk_tkyy;
    private TextView tv_order_tk_tksm;
    private TextView tv_order_tk_sqsj;
    private TextView tv_order_tk_lxr;
    private TextView tv_order_tk_lxdh;
    private TextView tv_order_tk_jhdz;

    //分割线 隐藏时一并隐藏
    private View view_order_tk;
    /**
     * This is the only view registered with this activity's click listener, so tapping it is what
     * opens the shipment input dialog.
     */
    private TextView tv_order_tk_tx;
    /**
     * Order id from the launching intent's "id" extra. It is sent with both the detail request and
     * the return-shipment submission, so a missing extra leaves null here for both calls.
     */
    private String id;
    /**
     * Latest detail result, set only by the tag-0 case of showData and changed locally by the
     * tag-1 case.
     */
    private AfterOrderList data;
    private PresenterShop presenterShop;
    @Override
    public void setInitView() {
        id = getIntent().getStringExtra("id");
        setTopBarTitle("售后详情");
        presenterShop = new PresenterShop(this);
        // Tag 0 is the value that showData's case 0 handles, where the response object is cast to
        // AfterOrderList.
        presenterShop.refundInfo(0,id);
        tv_order_tk_detail_statu = findViewById(R.id.tv_order_tk_detail_statu);
        rv_order_tk_detail =  findViewById(R.id.rv_order_tk_detail);
        gv_mch =  findViewById(R.id.gv_mch);
        tv_order_tk_shdh =  findViewById(R.id.tv_order_tk_shdh);
        tv_order_tk_shlx =  findViewById(R.id.tv_order_tk_shlx);
        tv_order_tk_tkje =  findViewById(R.id.tv_order_tk_tkje);
        tv_order_tk_tkyy =  findViewById(R.id.tv_order_tk_tkyy);
        tv_order_tk_tksm =  findViewById(R.id.tv_order_tk_tksm);
        tv_order_tk_sqsj =  findViewById(R.id.tv_order_tk_sqsj);
        ll_order_tk_detail =  findViewById(R.id.ll_order_tk_detail);
        tv_order_tk_lxr =  findViewById(R.id.tv_order_tk_lxr);
        tv_order_tk_lxdh =  findViewById(R.id.tv_order_tk_lxdh);
        tv_order_tk_jhdz =  findViewById(R.id.tv_order_tk_jhdz);
        view_order_tk =  findViewById(R.id.view_order_tk);
        tv_order_tk_tx =  findViewById(R.id.tv_order_tk_tx);
    }

    @Override
    public void setOthers() {
        tv_order_tk_tx.setOnClickListener(this);
        // Horizontal layout so the after-sale steps read left to right in one row.
        rv_order_tk_detail.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        adapter = new OrderTkStatusAdapter();
        rv_order_tk_detail.setAdapter(adapter);
    }
    @Override
    public int getLayoutId() {
        return R.layout.actrivity_order_tk_detail;
    }

    @Override
    public void showData(int id, Object object) {
        // Results that arrive after the screen is finishing or destroyed are dropped, so no views
        // are touched then.
        if(mContext!=null && !mContext.isDestroyed() && !mContext.isFinishing()) {
            switch (id) {
                case 0:
                    if (object != null) {
                        data = (AfterOrderList) object;
                        // Steps are drawn before the text fields, and both read the freshly cached
                        // data.
                        setStatuData();
                        setData();
                    }
                    break;
                case 1:
                    // Handles a shipment submitted under tag 1. Instead of fetching again, it
                    // marks the cached record as sent and redraws the steps, so in status 3 the
                    // divider and entry button become hidden. This needs data to have been set by
                    // an earlier tag-0 result.
                    data.setIs_user_send("1");
                    setStatuData();
                    break;
            }
        }
    }

    /**
     * 设置售后状态
     */
    private void setStatuData() {
        // The list is cleared first so that a repeated call, such as from case 1, does not append
        // a second set of steps.
        list.clear();
        //1 退款 2退货退款
        if(TextUtils.equals("2",data.getType())){
            //退货
            if(!TextUtils.isEmpty(data.getStatus())){
                // Each status sets a label and a fixed sequence of steps, each with a 0, 1 or 2
                // value. For example, status 1 gives five steps valued 0,1,2,2,2. An unlisted
                // status adds no steps and leaves the label as it was, but the adapter still gets
                // the emptied list.
                switch (data.getStatus()){
                    case "1":
                        //退款处理中
                        tv_order_tk_detail_statu.setText("退款处理中");
                        list.add(new OrderTkStatuModel("提交申请",0));
                        list.add(new OrderTkStatuModel("客服审核",1));
                        list.add(new OrderTkStatuModel("商品寄回",2));
                        list.add(new OrderTkStatuModel("退款",2));
                        list.add(new OrderTkStatuModel("完成",2));
                        break;
                    case "3":
                        //已同意退货
                        tv_order_tk_detail_statu.setText("已同意退货");
                        ll_order_tk_detail.setVisibility(View.VISIBLE);
                        list.add(new OrderTkStatuModel("提交申请",0));
                        list.add(new OrderTkStatuModel("客服审核",0));
                        //是否寄回商品
                        if(TextUtils.equals("1",data.getIs_user_send())){
                            // Both branches add the shipping step with value 1. is_user_send only
                            // decides whether the divider and entry button show, and "1" hides
                            // both.
                            list.add(new OrderTkStatuModel("商品寄回",1));
                            view_order_tk.setVisibility(View.GONE);
                            tv_order_tk_tx.setVisibility(View.GONE);
                        }else {
                            view_order_tk.setVisibility(View.VISIBLE);
                            tv_order_tk_tx.setVisibility(View.VISIBLE);
                            list.add(new OrderTkStatuModel("商品寄回",1));
                        }
                        list.add(new OrderTkStatuModel("退款",2));
                        list.add(new OrderTkStatuModel("完成",2));
                        break;
                    case "4":
                        //商家拒绝  退款失败
                        tv_order_tk_detail_statu.setText("商家拒绝退货申请");
                        // Rejection collapses to three steps, all 0, and sets no section
                        // visibility here.
                        list.add(new OrderTkStatuModel("提交申请",0));
                        list.add(new OrderTkStatuModel("客服审核",0));
                        list.add(new OrderTkStatuModel("完成",0));
                        break;
                    case "5":
                        //完成
                        tv_order_tk_detail_statu.setText("完成");
                        // A completed return shows the shipment section but hides the entry button
                        // and divider, and gives all five steps the value 0.
                        ll_order_tk_detail.setVisibility(View.VISIBLE);
                        view_order_tk.setVisibility(View.GONE);
                        tv_order_tk_tx.setVisibility(View.GONE);
                        list.add(new OrderTkStatuModel("提交申请",0));
                        list.add(new OrderTkStatuModel("客服审核",0));
                        list.add(new OrderTkStatuModel("商品寄回",0));
                        list.add(new OrderTkStatuModel("退款",0));
                        list.add(new OrderTkStatuModel("完成",0));
                        break;
                    case "6":
                        //申请撤销
                        tv_order_tk_detail_statu.setText("申请撤销成功");
                        list.add(new OrderTkStatuModel("提交申请",0));
                        list.add(new OrderTkStatuModel("完成",0));
                        break;

                }
                // This only runs when the status is non-empty. With an empty status the label and
                // the adapter keep whatever they last showed.
                adapter.setNewInstance(list);
            }
        }else {
            // Any type other than "2", including null, takes this refund-only path. It has no
            // shipping step and never touches the shipment section, divider or entry button.
            if(!TextUtils.isEmpty(data.getStatus())){
                switch (data.getStatus()){
                    case "1":
                        //退款处理中
                        tv_order_tk_detail_statu.setText("退款处理中");
                        list.add(new OrderTkStatuModel("提交申请",0));
                        list.add(new OrderTkStatuModel("客服审核",1));
                        list.add(new OrderTkStatuModel("完成",2));
                        break;
                    // This branch has no case for status "3", so that status produces no steps
                    // here.
                    case "2":
                        //退款成功
                        tv_order_tk_detail_statu.setText("退款成功");
                        list.add(new OrderTkStatuModel("提交申请",0));
                        list.add(new OrderTkStatuModel("客服审核",0));
                        list.add(new OrderTkStatuModel("完成",0));
                        break;
                    case "4":
                        //商家拒绝  退款失败
                        tv_order_tk_detail_statu.setText("商家拒绝退款申请");
                        list.add(new OrderTkStatuModel("提交申请",0));
                        list.add(new OrderTkStatuModel("客服审核",0));
                        list.add(new OrderTkStatuModel("完成",0));
                        break;
                    case "5":
                        //完成
                        tv_order_tk_detail_statu.setText("完成");
                        // Refund-only completion has four steps: it adds a refund step that the
                        // in-progress case 1 does not have.
                        list.add(new OrderTkStatuModel("提交申请",0));
                        list.add(new OrderTkStatuModel("客服审核",0));
                        list.add(new OrderTkStatuModel("退款",0));
                        list.add(new OrderTkStatuModel("完成",0));
                        break;
                    case "6":
                        //申请撤销
                        tv_order_tk_detail_statu.setText("申请撤销成功");
                        list.add(new OrderTkStatuModel("提交申请",0));
                        list.add(new OrderTkStatuModel("完成",0));
                        break;

                }
                adapter.setNewInstance(list);
            }
        }


    }

    /**
     * 设置数据
     */
    private void setData() {
        // The goods grid is filled only when the result carries a goods list. Otherwise it keeps
        // any adapter set before.
        if(data.getOrder_goods()!=null){
            // A zero cache colour hint and a fully transparent selector mean tapping a goods cell
            // draws no highlight.
            gv_mch.setCacheColorHint(0);
            gv_mch.setSelector(new ColorDrawable(0));
            orderGoodsListAdapter = new OrderDetailGoodAdapter(mContext, data.getOrder_goods(), null, "1");
            gv_mch.setAdapter(orderGoodsListAdapter);
        }

        tv_order_tk_shdh.setText(data.getOrder_no());
        // Uses the same type test as setStatuData: "2" gives the return-and-refund label, anything
        // else the plain refund label.
        if(TextUtils.equals("2",data.getType())){
            tv_order_tk_shlx.setText("退款退货");
        }else {
            tv_order_tk_shlx.setText("退款");
        }
        // The amount is prefixed with a currency sign, so a money value of 12.5 shows as ￥12.5.
        tv_order_tk_tkje.setText("￥"+data.getMoney());
        tv_order_tk_tkyy.setText(data.getReason());
        tv_order_tk_tksm.setText(data.getContent());
        tv_order_tk_sqsj.setText(data.getCreate_time());
        tv_order_tk_lxr.setText(data.getUsername());
        tv_order_tk_lxdh.setText(data.getMobile());
        tv_order_tk_jhdz.setText(data.getAddress());
    }

    /**
     * Created in setData each time a goods list is present, replacing the grid's previous adapter.
     */
    private OrderDetailGoodAdapter orderGoodsListAdapter;
    @Override
    public void onClick(View v) {
        // No view check is made, because tv_order_tk_tx is the only view this class registers for
        // clicks.
        showInputDialog();
    }

    /**
     * 输入弹框
     */
    private void showInputDialog(){
        // Both dialog inputs are sent to fallReturn with the intent's order id under tag 1.
        // showData's case 1 turns that result into the sent state.
        BaseDialog.showInputDialog(mContext, "填写寄回单号", "取消", "确定", new OnDialogInputListener() {
            @Override
            public void dialogInput(String firstInput, String secondInput) {
                // id here is the activity field from the intent, not showData's tag parameter of
                // the same name.
                presenterShop.fallReturn(1,id,firstInput,secondInput);
            }
        },false);
    }
}
