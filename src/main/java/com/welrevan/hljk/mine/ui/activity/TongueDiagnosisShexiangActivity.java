/*
 * Shows one saved tongue-examination record received through the Intent: the person's name, sex
 * and age, a six-row table comparing each detected feature with its normal state, and one
 * explanation card per feature with an image and rich-text content. handIntent reads the record.
 * setInitView then builds a table of strings and copies it into TongueShexiang entries. initJiexi
 * turns those entries into cards, and initData turns the same table into table rows. The RichText
 * cache is set up before any card binds content, and onDestroy clears what was bound to this
 * activity.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.adapter.TongueBianshiAdapter;
import com.welrevan.hljk.mine.entity.TongueLog;
import com.welrevan.hljk.mine.entity.TongueResultContent;
import com.welrevan.hljk.mine.entity.TongueShexiang;
import com.welrevan.hljk.mine.entity.TongueSubmitData;
import com.welrevan.hljk.mine.entity.TongueUserInfo;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.zzhoujay.richtext.RichText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 舌象介绍详情
 * */
public class TongueDiagnosisShexiangActivity extends BaseActivity {

    /**
     * Passes the record under the key "tongueLog"; handIntent reads it back with
     * getSerializableExtra under the same key, so the two strings must match.
     */
    public static void actionStart(Context context, TongueLog data) {
        Intent intent = new Intent(context, TongueDiagnosisShexiangActivity.class);
        intent.putExtra("tongueLog", data);
        context.startActivity(intent);
    }
    /**
     * These fields are filled by TongueDiagnosisShexiangActivity_ViewBinding with required
     * lookups.
     */
    @BindView(R.id.tv_name)TextView tv_name;
    @BindView(R.id.tv_user_info)TextView tv_user_info;
    @BindView(R.id.tab_fenxi)TableLayout tab_fenxi;// 舌象分析
    @BindView(R.id.jiexi_View)LinearLayout jiexi_View;//  舌象解析
    @BindView(R.id.iv_user_avatar)CircleImageView iv_avatar;// 头像
    @BindView(R.id.tv_zhengzhuang)TextView tv_zhengzhuang;// 体质类型特征

    private PresenterGeneral presenterGeneral;
    private PresenterMine presenterMine;
    private TongueBianshiAdapter tongueBianshiAdapter;
    private TongueSubmitData tongueSubmitData;
    private TongueUserInfo tongueUserInfo;
    private TongueLog tongueLog;// 检测记录
    private String imgurl;
    private List<TongueShexiang> tongueShexianglist;

    @Override
    public void setOthers() {
    }

    // 标识字符串
    private String tag = "===TDIActivity";

    @Override
    public int getLayoutId() {
        return R.layout.tongue_shexiang_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        // Null when the screen is started without the extra; setInitView then fills nothing.
        tongueLog = (TongueLog) intent.getSerializableExtra("tongueLog");
    }

    @Override
    public void setInitView() {
        setTopBarTitle("舌象辨识");

        // Created before the null check, so initJiexi always gets a list, even when no record
        // arrived.
        tongueShexianglist = new ArrayList<>();
        // RichText needs its cache directory before initJiexi calls into() on any card.
        RichText.initCacheDir(this);

        // Rows 0 to 4 of the table below use the original image, and the sublingual-vein row 5
        // uses the split back image.
        if (tongueLog!=null){
            tongueUserInfo = tongueLog.getUserInfoData();
            TongueResultContent result = tongueLog.getContent();
            tv_zhengzhuang.setText(result.getConstitutionNames());
            // 每行：标题、检测结果、正常状态、解析内容、图片地址
            String[][] datAnls={
                    {"舌色",result.getColorOfTongueNames(),"淡红舌",result.getColorOfTongueDescribe(),result.getOssOriImgUrl()},
                    {"苔色",result.getColorOfMossNames(),"白苔",result.getColorOfMossDescribe(),result.getOssOriImgUrl()},
                    {"厚薄",result.getMossNames(),"薄苔",result.getMossDescribe(),result.getOssOriImgUrl()},
                    {"齿痕",result.getShapeOfTongueNames(),"未见齿痕",result.getShapeOfTongueDescribe(),result.getOssOriImgUrl()},
                    {"津液",result.getBodyfluidNames(),"正常",result.getBodyfluidDescribe(),result.getOssOriImgUrl()},
                    {"舌下脉络异常程度",result.getVeinNames(),"舌下正常",result.getVeinDescribe(),result.getOssSplitBackImgUrl()},
            };

            // Copies each row into an entry. Column 0 is the title, 1 the detected result, 2 the
            // normal state, 3 the explanation and 4 the image URL. The bound 6 matches the row
            // count of datAnls and the loop in initData, so adding a row means changing both.
            for (int i = 0; i < 6; i++) {
                TongueShexiang tongueShexiang=new TongueShexiang();
                tongueShexiang.setTitle(datAnls[i][0]);
                tongueShexiang.setThisState(datAnls[i][1]);
                tongueShexiang.setState(datAnls[i][2]);
                tongueShexiang.setContent(datAnls[i][3]);
                tongueShexiang.setUrl(datAnls[i][4]);
                tongueShexianglist.add(tongueShexiang);
            }

            // initJiexi reads tongueShexianglist, so it must run after the loop above has filled
            // it; initData reads the raw array instead.
            initJiexi();
            initData(datAnls);
            // The person block is filled only when the record carries user info; otherwise it
            // keeps its layout defaults.
            if (tongueUserInfo!=null){
                showUserEdit();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back view is handled; any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.iv_back://返回键
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(int type, Object object) {
        // Results that arrive after the screen is finishing or destroyed are dropped.
        if (mContext==null||mContext.isDestroyed()||mContext.isFinishing())return;
        try {
            switch (type) {
                case 0:
                    List list=(List) object;
                    break;
                default:

                    break;
            }
        } catch (Exception e){}
    }
    // 展示用户信息
    private void showUserEdit() {
        try {
            tv_name.setText(tongueUserInfo.getName());
            // A sex code of 1 gives 男 and the man avatar; any other value, 0 included, gives 女 and
            // the woman avatar.
            String sex= tongueUserInfo.getSex()==1?"男":"女";
            tv_user_info.setText("性别："+sex+" 年龄："+tongueUserInfo.getAge());
            iv_avatar.setImageResource(tongueUserInfo.getSex()==1?R.drawable.cover_ic_health_man:R.drawable.cover_ic_health_woman);

        } catch (Exception e){}

    }
    // 舌象分析舌诊表格
    private void initData(String[][] datTable){
        // Stretching all columns lets the three text columns share the full table width.
        tab_fenxi.setStretchAllColumns(true);// 自适应宽度
        for (int i=0;i<6;i++){
            // Inflated with no parent; its layout params are supplied when the row is added below.
            View tabItem= LayoutInflater.from(mContext).inflate(R.layout.tongue_table_item,null);
            TextView tv_text1=tabItem.findViewById(R.id.tv_table_text1);
            TextView tv_text2=tabItem.findViewById(R.id.tv_table_text2);
            TextView tv_text3=tabItem.findViewById(R.id.tv_table_text3);
            // Only columns 0 to 2 appear in the table; the explanation and the URL are used by the
            // cards.
            tv_text1.setText(datTable[i][0]);
            tv_text2.setText(datTable[i][1]);
            tv_text3.setText(datTable[i][2]);
            TableLayout.LayoutParams layoutParams=new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.MATCH_PARENT);
            tab_fenxi.addView(tabItem,layoutParams);
        }
    }
    // 舌象解析具体讲解还是要动态
    private void initJiexi() {
        // Adds one card per entry, in the table's row order.
        for (int i = 0; i < tongueShexianglist.size(); i++) {
            TongueShexiang tongueShexiang=tongueShexianglist.get(i);
            View tabItem= LayoutInflater.from(mContext).inflate(R.layout.tongue_jx_item,null);
            TextView tv_title=tabItem.findViewById(R.id.tv_title);
            TextView tv_content=tabItem.findViewById(R.id.l_item_content);
            ShapeableImageView iv_url=tabItem.findViewById(R.id.iv_imageUrl);
            TextView tv_status=tabItem.findViewById(R.id.tv_status);
            tv_title.setText(tongueShexiang.getTitle());
            tv_status.setText(tongueShexiang.getThisState());
            // GlideUtils receives this activity, the entry's URL and the card's image view.
            GlideUtils.loadImageCC(TongueDiagnosisShexiangActivity.this,tongueShexiang.getUrl(),iv_url);

            // An empty explanation skips rendering, so that text view keeps its layout default.
            if (!tongueShexiang.getContent().isEmpty()){
                // bind(this) ties the rendering to this activity, so RichText.clear(this) in
                // onDestroy can release it.
                RichText.from(tongueShexiang.getContent()).bind(this)
                        .showBorder(false)
                        .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                        .into(tv_content);
            }
            jiexi_View.addView(tabItem);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the RichText work that initJiexi bound to this activity.
        RichText.clear(this);
    }
}
