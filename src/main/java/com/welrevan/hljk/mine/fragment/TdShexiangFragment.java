/*
 * Turns the TongueResult's tongue analysis into a six-row summary table and six detail cards.
 * setInitView and showData use the same readiness check as the sibling fragments: rendering runs
 * from whichever of them sees both a stored result and bound views. initData builds a 6×5 string
 * array and copies it into TongueShexiang objects for the cards drawn by initJiexi. It also passes
 * the raw array to initData(String[][]) for the table.
 */
package com.welrevan.hljk.mine.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseFragment;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.entity.TongueLog;
import com.welrevan.hljk.mine.entity.TongueResult;
import com.welrevan.hljk.mine.entity.TongueResultContent;
import com.welrevan.hljk.mine.entity.TongueShexiang;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class TdShexiangFragment extends BaseFragment {

    private List<TongueShexiang>tongueShexianglist;

    @BindView(R.id.tv_zhengzhuang)
    TextView tv_zhengzhuang;

    @BindView(R.id.tab_fenxi)
    TableLayout tab_fenxi;


    @BindView(R.id.jiexi_View)
    LinearLayout jiexi_View;

    private TongueLog tongueLog;

    private TongueResult tongueResult;

    @Override
    public void setInitView() {
        // The list is recreated on each view init. Each initData call refills it, and
        // initJiexi redraws every entry.
        tongueShexianglist = new ArrayList<>();
        RichText.initCacheDir(mContext);
        Log.e("===","初始化");
        if (tongueResult != null){
            initData();
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (type == 0){
            // Data that arrives before the views are bound is kept here and drawn later by
            // setInitView.
            this.tongueResult = (TongueResult) data;
            if (tv_zhengzhuang != null){
                initData();
            }
        }
    }

    private void initData() {
        if (tongueResult != null){
            // A null TongueResultContent throws at the next line.
            TongueResultContent tongueResultContent = tongueResult.getTongueResult();
            tv_zhengzhuang.setText(tongueResultContent.getConstitutionNames());
            // The columns in each row are: title, measured name, a fixed reference value,
            // description text and image url. The first five rows share the original image url;
            // the last row uses the split-back image url instead.
            String[][] datas = {
                    {"舌色", tongueResultContent.getColorOfTongueNames(), "淡红舌", tongueResultContent.getColorOfTongueDescribe(), tongueResultContent.getOssOriImgUrl()},
                    {"苔色", tongueResultContent.getColorOfMossNames(), "白苔", tongueResultContent.getColorOfMossDescribe(), tongueResultContent.getOssOriImgUrl()},
                    {"厚薄", tongueResultContent.getMossNames(), "薄苔", tongueResultContent.getMossDescribe(), tongueResultContent.getOssOriImgUrl()},
                    {"齿痕", tongueResultContent.getShapeOfTongueNames(), "未见齿痕", tongueResultContent.getShapeOfTongueDescribe(), tongueResultContent.getOssOriImgUrl()},
                    {"津液", tongueResultContent.getBodyfluidNames(), "正常", tongueResultContent.getBodyfluidDescribe(), tongueResultContent.getOssOriImgUrl()},
                    {"舌下脉络异常程度", tongueResultContent.getVeinNames(), "舌下正常", tongueResultContent.getVeinDescribe(), tongueResultContent.getOssSplitBackImgUrl()}
            };

                // Clearing first keeps a repeated call from appending a second set of six entries.
                tongueShexianglist.clear();
                for(int i=0;i<datas.length;i++){
                    TongueShexiang tongueShexiang = new TongueShexiang();
                    tongueShexiang.setTitle(datas[i][0]);
                    tongueShexiang.setThisState(datas[i][1]);
                    tongueShexiang.setState(datas[i][2]);
                    tongueShexiang.setContent(datas[i][3]);
                    tongueShexiang.setUrl(datas[i][4]);
                    tongueShexianglist.add(tongueShexiang);
                }

            // Both views come from the same array, so the cards and the table rows stay in the
            // same order.
            initJiexi();
            initData(datas);
        }
    }

    private void initJiexi() {
        // Old cards are removed so that a redraw replaces them.
        jiexi_View.removeAllViews();
        for (int i=0;i<tongueShexianglist.size();i++) {
            TongueShexiang tongueResultContent = tongueShexianglist.get(i);
            View ll_lineView = LayoutInflater.from(mContext).inflate(R.layout.tongue_jx_item,null);
            TextView l_item_content =(TextView)  ll_lineView.findViewById(R.id.l_item_content);
            ShapeableImageView iv_imageUrl = (ShapeableImageView)ll_lineView.findViewById(R.id.iv_imageUrl);
            TextView l_item_name =(TextView)  ll_lineView.findViewById(R.id.tv_title);
            TextView tv_status =(TextView)  ll_lineView.findViewById(R.id.tv_status);
            l_item_name.setText(tongueResultContent.getTitle());
            tv_status.setText(tongueResultContent.getThisState());
            // Loads the row's image into the card through GlideUtils.
            GlideUtils.loadImageCC(mContext,tongueResultContent.getUrl(),iv_imageUrl);
            // A card whose description is empty keeps its content TextView as inflated. A null
            // description throws here.
            if (!tongueResultContent.getContent().isEmpty()) {
                // bind(this) tags the rich-text load with this fragment.
                RichText.from(tongueResultContent.getContent()).bind(this)
                        .showBorder(false).size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                        .into(l_item_content);
            }
            jiexi_View.addView(ll_lineView);
        }
    }

    private void initData(String[][] datas) {
        // The table shows only columns 0 to 2 of each row; the description and image url go to the
        // cards only.
        tab_fenxi.removeAllViews();
        // Stretching all columns lets the three text cells share the table's width.
        tab_fenxi.setStretchAllColumns(true);
        for(int i=0;i<datas.length;i++){
            View ll_lineView = LayoutInflater.from(mContext).inflate(R.layout.tongue_table_item,null);
            TextView l_item_name =(TextView)  ll_lineView.findViewById(R.id.tv_table_text1);
            TextView l_item_state =(TextView)  ll_lineView.findViewById(R.id.tv_table_text2);
            TextView tv_table_text3 =(TextView)  ll_lineView.findViewById(R.id.tv_table_text3);

            l_item_name.setText(datas[i][0]);
            l_item_state.setText(datas[i][1]);
            tv_table_text3.setText(datas[i][2]);

            // Each inflated row is added with wrap-content width and match-parent height.
            tab_fenxi.addView(ll_lineView,new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
                    TableLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.tongue_shexiang_activity;
    }
}
