/*
 * Shows the details of one record that JiangJinActivity passes as the "data" extra. setInitView
 * fills the text fields and the goods list from it once. Nothing is requested from the network,
 * and the remaining callbacks are empty.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.adapter.BonusGoodAdapter;
import com.welrevan.hljk.mine.entity.JiangJin;

@SuppressLint("NonConstantResourceId")
public class JiangJinJiLuActivity extends BaseActivity {

    @BindView(R.id.tv_jjjl_qx)
    TextView tv_jjjl_qx;
    @BindView(R.id.tv_jjjl_jehj)
    TextView tv_jjjl_jehj;
    @BindView(R.id.tv_jjjl_je)
    TextView tv_jjjl_je;
    @BindView(R.id.tv_jjjl_ddh)
    TextView tv_jjjl_ddh;
    @BindView(R.id.tv_jjjl_xdyh)
    TextView tv_jjjl_xdyh;
    @BindView(R.id.tv_jjjl_xdsjh)
    TextView tv_jjjl_xdsjh;
    @BindView(R.id.tv_jjjl_cssj)
    TextView tv_jjjl_cssj;
    @BindView(R.id.tv_jjjl_zfsj)
    TextView tv_jjjl_zfsj;
    @BindView(R.id.rl_jjjl_cssj)
    RelativeLayout rl_jjjl_cssj;
    @BindView(R.id.rv_jjjl)
    RecyclerView rv_jjjl;

    private JiangJin.DataBean data;
    private BonusGoodAdapter goodAdapter;

    @Override
    public void setInitView() {
        setTopBarTitle("奖金记录详情");

        // Everything below dereferences data, so the launching intent must carry a non-null
        // record.
        data = (JiangJin.DataBean) getIntent().getSerializableExtra("data");

        rv_jjjl.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        goodAdapter = new BonusGoodAdapter();
        rv_jjjl.setAdapter(goodAdapter);

        // Order statuses "4", "6" and "7" show tv_jjjl_qx and hide the rl_jjjl_cssj row. Any other
        // status, or a record with no order, keeps the layout's default visibility.
        if (data.getOrder() != null && !TextUtils.isEmpty(data.getOrder().getStatus())){
            switch (data.getOrder().getStatus()){
                case "4":
                case "6":
                case "7":
                    tv_jjjl_qx.setVisibility(View.VISIBLE);
                    rl_jjjl_cssj.setVisibility(View.GONE);
                    break;
            }
        }

        goodAdapter.setNewInstance(data.getGoods_list());
        // The total price is passed through CommonUtil.buQuan and shown with a ￥ prefix, while the
        // sum price on the next line is shown as it arrives.
        tv_jjjl_jehj.setText("￥"+ CommonUtil.buQuan(data.getGoods_total_price()));
        tv_jjjl_je.setText(data.getSum_price());
        tv_jjjl_ddh.setText(data.getOrder_no());

        // The nickname and phone fields stay at their layout defaults when the record has no user.
        if (data.getUser() != null){
            tv_jjjl_xdyh.setText(data.getUser().getNickname());
            String sjh = data.getUser().getBinding();

            // mask the middle digits of the phone number
            if (sjh.length() > 7){
                // Keeps the first three characters and everything from index 7 onward, and puts
                // four asterisks in place of indices 3 to 6. For example, "12345678901" becomes
                // "123****8901". Values of 7 characters or fewer are shown unchanged.
                sjh = sjh.substring(0, 3) + "****" + sjh.substring(7);
                tv_jjjl_xdsjh.setText(sjh);
            }else {
                tv_jjjl_xdsjh.setText(sjh);
            }
        }

        if (data.getOrder() != null){
            tv_jjjl_zfsj.setText(data.getOrder().getPay_time());
        }

        // The share time is set even when its row was hidden above.
        tv_jjjl_cssj.setText(data.getShare_time());
    }

    @Override
    public void setOthers() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jiang_jin_ji_lu;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showData(int code, Object object) {

    }
}
