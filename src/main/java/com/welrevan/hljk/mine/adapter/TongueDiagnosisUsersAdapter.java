/*
 * A BaseQuickAdapter-based RecyclerView adapter that lists tongue-diagnosis users. Each row shows
 * a gender avatar, the name, and a gender and age line. Its edit button opens
 * TongueDiagnosisEditActivity for that user, and its switch button reports the user through the
 * listener. The Context passed to the constructor is the one used to start the edit screen.
 */
package com.welrevan.hljk.mine.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.welrevan.hljk.R;
import com.welrevan.hljk.mine.entity.TongueUserInfo;
import com.welrevan.hljk.mine.listener.OnTongueUsersListener;
import com.welrevan.hljk.mine.ui.activity.TongueDiagnosisEditActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TongueDiagnosisUsersAdapter extends BaseQuickAdapter<TongueUserInfo, BaseViewHolder> {

    private Context mContext;
    private List<TongueUserInfo> mDataList;
    private OnTongueUsersListener mListener;

    /**
     * @param data     数据列表(List存放的对象都是一样的JavaBean)
     * @param context 上下文
     */
    public TongueDiagnosisUsersAdapter(List<TongueUserInfo> data,Context context) {
        super(R.layout.view_lv_item_tongue_user, data);
        this.mContext = context;
    }


    public void setData(List<TongueUserInfo> dataList) {
        this.mDataList = dataList;
        setList(dataList);
    }

    public void setListener(OnTongueUsersListener listener) {
        this.mListener = listener;
    }


    @Override
    protected void convert(BaseViewHolder holder, TongueUserInfo vo) {
        CircleImageView headImg = holder.getView(R.id.iv_user_avatar);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_user_info = holder.getView(R.id.tv_user_info);
        TextView bianjiBtn = holder.getView(R.id.bianji_btn);
        TextView qiehuanBtn = holder.getView(R.id.qiehuan_btn);

        // A sex value of 1 selects the male avatar. Any other value, including 0 or an unknown
        // code, gives the female avatar.
        headImg.setImageResource(vo.getSex()==1?R.drawable.cover_ic_health_man:R.drawable.cover_ic_health_woman);
        tv_name.setText(vo.getName());
        // Uses the same sex test as the avatar. For example, sex 1 and age 30 produce "gender:
        // male age: 30" in the Chinese labels.
        tv_user_info.setText("性别："+ ((vo.getSex() == 1) ? "男" : "女")+" 年龄："+vo.getAge());
        Gson str = new Gson();
        Log.e("=====",str.toJson(vo));

        bianjiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the edit screen with this row's record, using the constructor's Context
                // rather than the view's.
                TongueDiagnosisEditActivity.actionStart(mContext,vo);
            }
        });


        qiehuanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The position argument is always 0, so receivers must rely on the TongueUserInfo
                 // argument to know which user was chosen. mListener must already be set.
                 mListener.onTlqhClick(0, vo);
            }
        });

    }


}
