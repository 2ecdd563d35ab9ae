/*
 * A ListView adapter for tongue-diagnosis records (TongueLog). Each row shows the check time and
 * three images loaded through GlideUtils. It also shows a status icon with result text chosen from
 * the record's status, and a checkbox icon driven by the record's show and select flags. The del
 * flag set by setDel decides which row clicks reach the listener: with it on, every click does;
 * with it off, only finished rows do. setData swaps the list and redraws, and setListener must be
 * called before any row is clicked.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welrevan.hljk.R;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.mine.entity.TongueLog;
import com.welrevan.hljk.mine.listener.OnTongueLogListener;

import java.util.List;

public class TongueDiagnosisLogAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Read by each row's click listener at click time, through the adapter instance, so setDel
     * changes click behaviour on rows already shown without any redraw.
     */
    private boolean del = false;
    private List<TongueLog> mDataList;
    private ViewHolder viewHolder;
    private OnTongueLogListener mListener;

    /**
     * @param dataList 数据列表(List存放的对象都是一样的JavaBean)
     */
    public TongueDiagnosisLogAdapter(Context context, List<TongueLog> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    public void setData(List<TongueLog> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setDel(boolean del){
        this.del = del;
    }

    public void setListener(OnTongueLogListener listener) {
        this.mListener = listener;
    }


    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lv_item_tongue_log, null);
            viewHolder.l_item = (LinearLayout) convertView.findViewById(R.id.l_item);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_jgtext = (TextView) convertView.findViewById(R.id.tv_jgtext);
            viewHolder.iv_imageUrl = (ShapeableImageView) convertView.findViewById(R.id.iv_imageUrl);
            viewHolder.iv_backImageUrl = (ShapeableImageView) convertView.findViewById(R.id.iv_backImageUrl);
            viewHolder.iv_faceImageUrl = (ShapeableImageView) convertView.findViewById(R.id.iv_faceImageUrl);
            viewHolder.iv_stuats = (ImageView) convertView.findViewById(R.id.iv_stuats);
            viewHolder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
            viewHolder.iv_sz_sc_select = (ImageView) convertView.findViewById(R.id.iv_sz_sc_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final TongueLog vo = mDataList.get(position);
        // The prefix means "check time:", followed by the value exactly as getCreated_at returns
        // it.
        viewHolder.tv_time.setText("检测时间："+vo.getCreated_at());

        // All three images are loaded on every bind, so a recycled row is pointed at the current
        // record's pictures rather than the previous one's.
        GlideUtils.loadImageCC(mContext, vo.getImageUrl(), viewHolder.iv_imageUrl);
        GlideUtils.loadImageCC(mContext, vo.getBackImageUrl(),viewHolder.iv_backImageUrl);
        GlideUtils.loadImageCC(mContext, vo.getFaceImageUrl(),viewHolder.iv_faceImageUrl);

        // Records whether this row opens its details. It is a one-element array because the
        // anonymous listener below can only capture effectively final locals, while this value is
        // changed in the branches that follow.
        final Boolean[] finalToinfo = {false};

        // Status 10 is the no-result case, per the inline note. It shows the status-03 icon and
        // hides the info view. The desc is appended after "tongue diagnosis result:" when it is
        // non-null; otherwise only the label is shown.
        if(vo.getStatus()==10){
            //没有检测结果
            viewHolder.iv_stuats.setImageResource(R.drawable.ic_tongue_stuats03);
            viewHolder.tv_info.setVisibility(View.GONE);
            if(vo.getDesc()!=null){
                viewHolder.tv_jgtext.setText("舌诊结果："+vo.getDesc());
            }else{
                viewHolder.tv_jgtext.setText("舌诊结果：");
            }
        }else{
            // Status 2 shows "checking..." with the status-02 icon. Any status other than 10 and 2
            // is treated as finished: for example, status 1 shows the status-01 icon and the info
            // view, and sets finalToinfo so the row reacts to clicks.
            if (vo.getStatus()==2){
                viewHolder.iv_stuats.setImageResource(R.drawable.ic_tongue_stuats02);
                viewHolder.tv_info.setVisibility(View.GONE);
                viewHolder.tv_jgtext.setText("舌诊结果：检测中...");
            }else{
                viewHolder.iv_stuats.setImageResource(R.drawable.ic_tongue_stuats01);
                viewHolder.tv_jgtext.setText("舌诊结果：已完成，点击");
                viewHolder.tv_info.setVisibility(View.VISIBLE);
                finalToinfo[0] = true;
            }
        }

        // A new listener is set on every bind, replacing the one from the row's previous record,
        // so position and vo always match what the row now shows. mListener is dereferenced
        // directly, so it must already be set.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In del mode every row forwards the click. Otherwise only finished rows do, so
                // clicks on rows with status 10 or 2 do nothing.
                if(del){
                    mListener.onTlItemClick(position, vo);
                }else{
                    if(finalToinfo[0]){
                        mListener.onTlItemClick(position, vo);
                    }
                }
            }
        });


        // Visibility and image are both set in every branch, because a recycled row otherwise
        // keeps whatever state the last record left.
        if (vo.isShow()){
            viewHolder.iv_sz_sc_select.setVisibility(View.VISIBLE);
            if (vo.isSelect()){
                viewHolder.iv_sz_sc_select.setImageResource(R.drawable.ic_cb_checked);
            }else{
                viewHolder.iv_sz_sc_select.setImageResource(R.drawable.ic_cb_unchecked);
            }
        }else{
            viewHolder.iv_sz_sc_select.setVisibility(View.GONE);
        }
        return convertView;
    }


    final static class ViewHolder {
        LinearLayout l_item;
        TextView tv_time;
        TextView tv_jgtext;
        ShapeableImageView iv_imageUrl;
        ShapeableImageView iv_backImageUrl;
        ShapeableImageView iv_faceImageUrl;
        ImageView iv_stuats;
        TextView tv_info;
        ImageView iv_sz_sc_select;
    }

}
