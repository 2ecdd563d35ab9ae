/*
 * Shows a bottom sheet of options from which one can be picked and confirmed. showDialog()
 * inflates the content view once and reuses it, loads the list into the adapter and binds the
 * handlers. Tapping an item records it in multiSelectInfo and makes it the only item marked as
 * chosen, and confirm passes that choice to the listener. The window is pinned to the bottom, full
 * width and 300 dp tall. It opens only while the activity is alive and the dialog is not already
 * showing.
 */
package com.fendelio.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.common.R;
import com.fendelio.common.adapter.MultipleChoiceAdapter;
import com.fendelio.common.bean.MultiSelectInfo;
import com.fendelio.common.utils.Utils;

import java.util.List;

/**
 * 多个选项，但是只能选择一个
 */
public class MultipleChoiceDialog extends Dialog {
    private Activity mContext;
    private MultipleChoiceAdapter multipleChoiceAdapter;
    private View mSelectorView;
    /**
     * The item currently picked, or null before any tap and after each confirm.
     */
    private MultiSelectInfo multiSelectInfo;
    public OnMultipleItemClickListener onMultipleItemClickListener;

    public void setOnMultipleItemClickListener(OnMultipleItemClickListener onMultipleItemClickListener) {
        this.onMultipleItemClickListener = onMultipleItemClickListener;
    }

    public interface OnMultipleItemClickListener {
        void onItemClick(MultiSelectInfo multiSelectInfo);
    }

    public MultipleChoiceDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        // Starts with no data; the list is supplied on each showDialog() call.
        multipleChoiceAdapter = new MultipleChoiceAdapter(null);
    }

    public void showDialog(List<MultiSelectInfo> multiSelectInfoList, String multipleTitleStr, OnMultipleItemClickListener onTopItemClick) {
        if (mSelectorView == null) {
            mSelectorView = LayoutInflater.from(mContext).inflate(R.layout.dialog_multiple_choice, null);
        }
        // A listener set through the setter takes priority. The argument is used only when none is
        // set yet, and once used it stays for later calls.
        if (onMultipleItemClickListener == null) {
            onMultipleItemClickListener = onTopItemClick;
        }
        TextView tvCancel = mSelectorView.findViewById(R.id.tv_dialog_list_cancel);
        TextView tvTitle = mSelectorView.findViewById(R.id.tv_dialog_list_title);
        TextView tvConfirm = mSelectorView.findViewById(R.id.tv_dialog_list_confirm);
        RecyclerView mRlvList = mSelectorView.findViewById(R.id.rlv_dialog_list);
        if (!TextUtils.isEmpty(multipleTitleStr)) {
            tvTitle.setText(multipleTitleStr);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm reaches the listener even with nothing picked; in that case the listener
                // receives null and the dialog stays open.
                if (onMultipleItemClickListener != null) {
                    onMultipleItemClickListener.onItemClick(multiSelectInfo);
                }
                // Choice flags are cleared and the selection reset so the next opening starts with
                // nothing marked; the list is not redrawn here.
                for (MultiSelectInfo info : multipleChoiceAdapter.getData()) {
                    info.setChoice(false);
                }
                if (multiSelectInfo != null) {
                    dismiss();
                }
                multiSelectInfo = null;
            }
        });
        mRlvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRlvList.setAdapter(multipleChoiceAdapter);
        multipleChoiceAdapter.setNewData(multiSelectInfoList);
        multipleChoiceAdapter.addChildClickViewIds(R.id.tv_item_multiple_choice);
        multipleChoiceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Flags on all items are cleared before marking the tapped one, so at most one
                // item is chosen; the full refresh redraws every row's state.
                multiSelectInfo = multipleChoiceAdapter.getItem(position);
                for (MultiSelectInfo info : multipleChoiceAdapter.getData()) {
                    info.setChoice(false);
                }
                multiSelectInfo.setChoice(true);
                multipleChoiceAdapter.notifyDataSetChanged();
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2x(mContext, 300));
        mSelectorView.setLayoutParams(layoutParams);
        setContentView(mSelectorView);
        setShowPosition();
        if (null != mContext && !mContext.isFinishing() && !isShowing()) {
            show();
        }
    }

    private void setShowPosition() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomAnimation);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        // Setting y to the display height pushes the window to its lowest position; the width and
        // height match the content view.
        layoutParams.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = Utils.dp2x(mContext, 300);
        onWindowAttributesChanged(layoutParams);
        setCanceledOnTouchOutside(true);
    }
}
