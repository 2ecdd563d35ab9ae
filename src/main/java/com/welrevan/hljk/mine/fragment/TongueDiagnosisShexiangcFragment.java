/*
 * Renders a tongue-diagnosis result screen: a user header (name, sex and age line, avatar picked
 * by sex code), an analysis table filled from a string grid, and a stack of inflated explanation
 * cards with title, status, image and rich-text body. The view fields are filled by the Butter
 * Knife binding class, while the data fields hold the model that the private fill methods read, so
 * tongueUserInfo and tongueShexianglist must be set before those methods run. Both fill loops
 * append views without clearing, so each call adds a full new set. The static actionStart launches
 * a separate activity carrying a TongueLog.
 */
package com.welrevan.hljk.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseFragment;

import com.google.android.material.imageview.ShapeableImageView;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.adapter.TongueBianshiAdapter;
import com.welrevan.hljk.mine.entity.TongueLog;
import com.welrevan.hljk.mine.entity.TongueShexiang;
import com.welrevan.hljk.mine.entity.TongueSubmitData;
import com.welrevan.hljk.mine.entity.TongueUserInfo;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.welrevan.hljk.mine.ui.activity.TongueDiagnosisShexiangActivity;
import com.zzhoujay.richtext.RichText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/*
* 舌象诊断结果 Fragment
*
* */
public class TongueDiagnosisShexiangcFragment extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView tv_name;//个人信息名称
    @BindView(R.id.tv_user_info)
    TextView tv_user_info;//用户其他个人信息
    @BindView(R.id.tab_fenxi)
    TableLayout tab_fenxi;//表格内容
    @BindView(R.id.jiexi_View)
    LinearLayout jiexi_View;//解析内容盛放布局
    @BindView(R.id.iv_user_avatar)
    CircleImageView iv_avatar;//头像
    @BindView(R.id.tv_zhengzhuang)
    TextView tv_zhengzhuang;//症状显示
    private TongueBianshiAdapter tongueBianshiAdapter;
    private PresenterMine presenterMine;
    private PresenterGeneral presenterGeneral;
    private TongueLog tongueLog;
    private TongueSubmitData tongueSubmitData;
    private TongueUserInfo tongueUserInfo;
    private List<TongueShexiang> tongueShexianglist;
    private String imgurl;
    @Override
    public int getLayoutId() {
        return R.layout.tongue_shexiang_activity;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void handIntent(Bundle bundle) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }



    // 显示用户
    private void showUserEdit() {
        // Sex code 1 gives "男" and the man avatar, and any other value gives "女" and the woman
        // avatar; e.g. sex 1, age 30 shows 性别：男 年龄：30. Any exception, such as a null
        // tongueUserInfo, is caught and dropped, so setters that already ran keep their text and
        // the rest are skipped.
        try {
            this.tv_name.setText(this.tongueUserInfo.getName());
            String sex = this.tongueUserInfo.getSex() == 1 ? "男" : "女";
            this.tv_user_info.setText("性别：" + sex + " 年龄：" + this.tongueUserInfo.getAge());
            this.iv_avatar.setImageResource(this.tongueUserInfo.getSex() == 1 ? R.drawable.cover_ic_health_man : R.drawable.cover_ic_health_woman);
        } catch (Exception e) {
        }
    }

    /**
     * Adds exactly six rows, so data needs at least six rows of at least three strings each or an
     * index exception is thrown; row i puts data[i][0], data[i][1] and data[i][2] into its three
     * cells from left to right.
     */
    private void initData(String[][] data){
        tab_fenxi.setStretchAllColumns(true);
        for (int i = 0; i < 6; i ++){
            // Inflated with a null parent, so the item's root layout params are dropped and the
            // explicit TableLayout params passed to addView decide its size.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.tongue_table_item, null);
            TextView tv1 = (TextView) inflate.findViewById(R.id.tv_table_text1);
            TextView tv2 = (TextView) inflate.findViewById(R.id.tv_table_text2);
            TextView tv3 = (TextView) inflate.findViewById(R.id.tv_table_text3);
            tv1.setText(data[i][0]);
            tv2.setText(data[i][1]);
            tv3.setText(data[i][2]);
            tab_fenxi.addView(inflate, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Appends one card per list entry in list order; an empty list adds nothing and a null list
     * throws.
     */
    private void initJiexi(){
        for (int i = 0; i < tongueShexianglist.size(); i ++){
            TongueShexiang tongueShexiang = tongueShexianglist.get(i);
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.tongue_jx_item, null);

            TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
            TextView l_item_content = (TextView) inflate.findViewById(R.id.l_item_content);
            ShapeableImageView iv_imageUrl = (ShapeableImageView) inflate.findViewById(R.id.iv_imageUrl);
            TextView tv_status = (TextView) inflate.findViewById(R.id.tv_status);


            tv_title.setText(tongueShexiang.getTitle());
            tv_status.setText(tongueShexiang.getThisState());
            GlideUtils.loadImageCC(mContext, tongueShexiang.getUrl(), iv_imageUrl);

            String content = tongueShexiang.getContent();
            // Empty content skips rich-text rendering and leaves the body view as inflated;
            // getContent must not return null, since isEmpty is called on it.
            if (!content.isEmpty()){
                RichText.from(tongueShexiang.getContent()).bind(this)
                        .showBorder(false)
                        .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                        .into(l_item_content);
            }

            jiexi_View.addView(inflate);
        }

    }

    /**
     * Starts TongueDiagnosisShexiangActivity rather than showing this fragment; the log travels
     * under the key "tongueLog", which the receiver must read with the same key, and TongueLog
     * must be Parcelable or Serializable for this putExtra overload.
     */
    public static void actionStart(Context context, TongueLog tongueLog) {
        Intent intent = new Intent(context, TongueDiagnosisShexiangActivity.class);
        intent.putExtra("tongueLog", tongueLog);
        context.startActivity(intent);
    }
}
