/*
 * Loads the square categories once on start and lists them. Tapping one opens
 * ReleaseSquareActivity with the whole list and the tapped index, then closes this screen. The
 * back icon only finishes the activity.
 */
package com.welrevan.hljk.square.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvalix.library.baseui.stub.EmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.square.adapter.SquareTypeAdapter;
import com.welrevan.hljk.square.api.PresenterSquare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SquareTypeActivity extends BaseActivity {

    @BindView(R.id.iv_square_type)
    ImageView iv_square_type;
    @BindView(R.id.rv_square_type)
    RecyclerView rv_square_type;

    private SquareTypeAdapter typeAdapter;

    private PresenterSquare presenterSquare;

    @Override
    public void setInitView() {
        presenterSquare = new PresenterSquare(this);

        rv_square_type.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        typeAdapter = new SquareTypeAdapter();
        rv_square_type.setAdapter(typeAdapter);

        // showData ignores tagNum, so this tag-0 request is the only result it expects.
        presenterSquare.getSquareType(0, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_square_type;
    }

    @Override
    public void setOthers() {
        iv_square_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(mContext, ReleaseSquareActivity.class);
                // The adapter's own list is cast and sent as an extra, so the list and its items
                // have to be Serializable, or putting it in the intent fails.
                intent.putExtra("list", (Serializable) typeAdapter.getData());
                intent.putExtra("posi", position);
                startActivity(intent);
                // Finishing here means Back from the release screen skips the category list.
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showData(int tagNum, Object object) {
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        // The empty view is set before the data so it shows whenever the list stays empty.
        typeAdapter.setEmptyView(new EmptyView(mContext));
        if (object != null) {
            List dataBeans = (List) object;
            // A non-null but empty result leaves the adapter's data unchanged; only a null result
            // sets an empty list.
            if (dataBeans.size() > 0) {
                typeAdapter.setNewInstance(dataBeans);
            }
        } else {
            typeAdapter.setNewInstance(new ArrayList<>());
        }

    }
}
