/*
 * Shows the list of square types passed in by the caller and returns the index the user taps.
 * setInitView reads the list from the intent and fills the adapter. setOthers then wires the close
 * button, the cancel area and item taps, so it must run after setInitView has created typeAdapter.
 * Tapping the item already marked selected, or either dismiss control, finishes without setting a
 * result. Tapping any other item returns RESULT_OK with that index.
 */
package com.welrevan.hljk.square.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.square.adapter.SquareChooseTypeAdapter;
import com.welrevan.hljk.square.entity.SquareType;

import java.util.List;

public class ReleaseSquareTypeActivity extends BaseActivity{

    @BindView(R.id.v_cancel)
    View v_cancel;//取消
    @BindView(R.id.iv_choose_close)
    ImageView iv_choose_close;//关闭
    @BindView(R.id.rv_choose_type)
    RecyclerView rv_choose_type;//列表

    private List<SquareType> list;
    private SquareChooseTypeAdapter typeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_square_choose_type;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setInitView() {
        // The caller must put a serializable list of SquareType under "list"; the unchecked cast
        // trusts that the extra holds that type.
        list=(List<SquareType>) getIntent().getSerializableExtra("list");

        rv_choose_type.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        typeAdapter=new SquareChooseTypeAdapter();
        rv_choose_type.setAdapter(typeAdapter);

        // The same list object is the adapter's data, so click positions index straight into what
        // the caller sent.
        typeAdapter.setNewInstance(list);
    }

    @Override
    public void setOthers() {
        // The close icon and the cancel view both finish without calling setResult, so the caller
        // receives Android's default RESULT_CANCELED.
        iv_choose_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        v_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Choosing the type that is already selected changes nothing, so the screen closes
                // with no result, just as on cancel.
                if (typeAdapter.getData().get(position).isSelect()){
                    finish();
                }else{
                    Intent intent=new Intent();
                    // "posi" is the row index in the list the caller passed; for example, tapping
                    // the third row returns 2, which the caller can use to index its own copy.
                    intent.putExtra("posi",position);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void showData(int code, Object info) {

    }
}
