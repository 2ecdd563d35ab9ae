/*
 * A RecyclerView adapter built on BaseQuickAdapter that binds TongueLog records into the same row
 * layout as the ListView log adapter. Here the result state is chosen by whether the record has
 * content, not by a status code. Finished rows get a tinted "view details" span appended to the
 * result text. Data goes in through setData, which hands the list to BaseQuickAdapter.setList, and
 * taps on the l_item container go to the listener given to setListener.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.entity.TongueLog;
import com.welrevan.hljk.mine.listener.OnTongueLogListener;

import java.util.List;

public class TongueDiagnosisLogCopy1Adapter extends BaseQuickAdapter<TongueLog, BaseViewHolder> {
    private Context mContext;
    /**
     * Reference to the list most recently passed to setData. The rows themselves are bound from
     * the list handed to setList.
     */
    private List<TongueLog> mDataList;
    private OnTongueLogListener mListener;

    public TongueDiagnosisLogCopy1Adapter(List<TongueLog> data) {
        super(R.layout.view_lv_item_tongue_log, data);
    }

    /**
     * @param dataList 数据列表(List存放的对象都是一样的JavaBean)
     */

    public void setData(List<TongueLog> dataList) {
        this.mDataList = dataList;
        // setList replaces the base adapter's data and refreshes the RecyclerView.
        setList(dataList);
    }

    public void setListener(OnTongueLogListener listener) {
        this.mListener = listener;
    }


    @Override
    protected void convert(BaseViewHolder holder, TongueLog vo) {
        LinearLayout l_item = holder.getView(R.id.l_item);
        ShapeableImageView iv_imageUrl = holder.getView(R.id.iv_imageUrl);
        ShapeableImageView iv_backImageUrl = holder.getView(R.id.iv_backImageUrl);
        ShapeableImageView iv_faceImageUrl = holder.getView(R.id.iv_faceImageUrl);
        TextView tv_jgtext = holder.getView(R.id.tv_jgtext);
        TextView tv_time = holder.getView(R.id.tv_time);
        ImageView iv_stuats = holder.getView(R.id.iv_stuats);
        GlideUtils.loadImageCC(getContext(), vo.getImageUrl(), iv_imageUrl);
        GlideUtils.loadImageCC(getContext(), vo.getBackImageUrl(), iv_backImageUrl);
        GlideUtils.loadImageCC(getContext(), vo.getFaceImageUrl(), iv_faceImageUrl);
        Gson str = new Gson();
        Log.e("=====",str.toJson(vo));
        tv_time.setText("检测时间：" + vo.getCreated_at());

        // A null content marks a record with no result, giving the status-03 icon and the desc
        // after the label. A null desc becomes the text "null" through string concatenation.
        if (vo.getContent() == null) {
            //没有检测结果
            iv_stuats.setImageResource(R.drawable.ic_tongue_stuats03);
            tv_jgtext.setText("舌诊结果：" + vo.getDesc());
        } else {
            iv_stuats.setImageResource(R.drawable.ic_tongue_stuats01);
            tv_jgtext.setText("舌诊结果：已完成，点击");
            // The link text is a separate SpannableString so that only it carries the
            // ClickableSpan. The span covers all of its characters.
            SpannableString spannableString = new SpannableString("查看详情");
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the default link styling from super, but overrides the text colour
                    // with an opaque blue ARGB value.
                    ds.setColor(0xFF248DCD);
                }

                @Override
                public void onClick(View widget) {

                }
            }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Appending keeps the "completed, tap" prefix set just above, so the text reads prefix
            // followed by the link.
            tv_jgtext.append(spannableString);
            // The transparent highlight hides the press highlight that LinkMovementMethod would
            // draw. The movement method is what lets the span receive touches at all.
            tv_jgtext.setHighlightColor(Color.TRANSPARENT);
            tv_jgtext.setMovementMethod(LinkMovementMethod.getInstance());
        }

        l_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read when the click happens, so the reported position
                // reflects the row's current place in the layout, not its place at bind time.
                mListener.onTlItemClick(holder.getLayoutPosition(), vo);
            }
        });

    }

}
