/*
 * Lets the user choose an after-sale request type for an order's goods and forwards the choice to
 * OrderTkActivity. handIntent reads the goods list from the "goods" extra, and setInitView shows
 * it in a grid. When the list is null or empty, a dialog appears instead. Either option button
 * passes on the order id, price, goods list and good_id extras, plus a type and the sh flag, and
 * then finishes this screen.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.stub.FullGridView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.shop.adapter.OrderDetailGoodAdapter;
import com.welrevan.hljk.shop.entity.VoShopCart;

import java.util.ArrayList;

public class OrderShActivity extends BaseActivity {

    private FullGridView gv_goods;
    private TextView tv_sh_tk,tv_sh_thtk;
    private OrderDetailGoodAdapter goodsAdapter;
    private ArrayList<VoShopCart> goodsList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_sh;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        goodsList= (ArrayList<VoShopCart>) intent.getSerializableExtra("goods");
    }

    @Override
    public void setInitView() {
        setTopBarTitle("申请售后");
        gv_goods = findViewById(R.id.gv_goods);
        // Colour 0 is fully transparent, so the grid shows no cache colour hint or selection
        // highlight.
        gv_goods.setCacheColorHint(0); 
        gv_goods.setSelector(new ColorDrawable(0)); 
        tv_sh_tk = findViewById(R.id.tv_sh_tk);
        tv_sh_tk.setOnClickListener(this);
        tv_sh_thtk = findViewById(R.id.tv_sh_thtk);
        tv_sh_thtk.setOnClickListener(this);
        initGoodsList();
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void showData(int code, Object data) {

    }
    private void initGoodsList(){
        if(goodsList != null && goodsList.size() > 0){
            goodsAdapter = new OrderDetailGoodAdapter(mContext, goodsList,null,"");
            gv_goods.setAdapter(goodsAdapter);
        }else{
            // The confirm button finishes the screen. No listener is passed for the cancel button.
            BaseDialog.showDialog(mContext, null, "无可退款商品", "取消",
                    "确定", null, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, true);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(mContext, OrderTkActivity.class);
        intent.putExtra("id",getIntent().getStringExtra("id"));
        intent.putExtra("price",getIntent().getStringExtra("price"));
        intent.putExtra("goods",goodsList);
        intent.putExtra("good_id",getIntent().getStringExtra("good_id"));
        // tv_sh_tk sends type "1". Any other clicked view, including tv_sh_thtk, sends type "2".
        if(view.getId() == R.id.tv_sh_tk){
            intent.putExtra("type", "1");
        }else{
            intent.putExtra("type", "2");
        }
        intent.putExtra("sh",true);
        startActivity(intent);
        // Because this screen finishes, going back from OrderTkActivity does not return to this
        // choice screen.
        finish();
    }
}
