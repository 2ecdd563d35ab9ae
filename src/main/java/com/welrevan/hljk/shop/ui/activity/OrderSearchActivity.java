/*
 * Lets the user search orders by number and keeps a local search history shown as tappable tags. A
 * search can start from the keyboard's search action, the search button or a history tag. Each of
 * these stores the keyword through updateHistory and opens OrderSearchResultActivity with the
 * keyword under "key". querySearchHistory rebuilds the tags and the delete icon's visibility from
 * DBOrderSearchHelper whenever the history changes or the screen resumes again.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.stub.InputEditText;
import cn.melvalix.library.baseui.stub.TagFlowView;
import cn.melvalix.library.baseui.util.DensityUtil;
import cn.melvalix.library.db.DBOrderSearchHelper;
import cn.melvalix.library.db.Search;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchActivity extends BaseActivity {
    private InputEditText editText;
    private TextView textView;
    private ImageView imageView;
    private TagFlowView tagflow_history;
    /**
     * Lets the first onResume skip the reload, leaving the initial load to setOthers; every later
     * resume reloads the history.
     */
    private boolean first = true;
    private List<Search> searchHistoryList;

    @Override
    public void setInitView() {
        setTopBarTitle("搜索");
        editText = findViewById(R.id.edit_search);
        editText.setHint("输入订单编号搜索");
        textView = findViewById(R.id.tv_search);
        imageView = findViewById(R.id.iv_search_del);
        tagflow_history = findViewById(R.id.tagflow_history);
    }

    @Override
    public void setOthers() {
        querySearchHistory();
        textView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search, and empty input is ignored
                // so no blank keyword is stored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = editText.getText().toString();
                    if (!TextUtils.isEmpty(key)) {
                        updateHistory(key);
                        Intent intent = new Intent(mContext, OrderSearchResultActivity.class);
                        intent.putExtra("key", key);
                        startActivity(intent);
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (first) {
            first = false;
        } else {
            querySearchHistory();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void showData(int method, Object object) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_del:
                showDialogDeleteHistory();
                break;
            case R.id.tv_search:
                String key = editText.getText().toString();
                if (!TextUtils.isEmpty(key)) {
                    updateHistory(key);
                    Intent intent = new Intent(mContext, OrderSearchResultActivity.class);
                    intent.putExtra("key", key);
                    startActivity(intent);
                }
                break;
            default:
                break;

        }
    }

    private void querySearchHistory() {
        searchHistoryList = DBOrderSearchHelper.querySearchList();
        // A null result from the database is treated as an empty history.
        if (searchHistoryList == null) {
            searchHistoryList = new ArrayList<>();
        }
        // The clear-all icon is shown only when there is history to clear.
        if (searchHistoryList.size() > 0) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Clearing first stops repeated reloads from stacking duplicate tags.
        tagflow_history.removeAllViews();
        // One params object with the same margin on every side is shared by all tags. Because the
        // tags are inflated without a parent, their size and spacing come from this object when
        // addView is called.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtil.dip2px(mContext, 5);
        lp.setMargins(margin, margin, margin, margin);
        for (int i = 0; i < searchHistoryList.size(); i++) {
            Search vo = searchHistoryList.get(i);
            View view = getLayoutInflater().inflate(
                    R.layout.view_gv_item_serach_history, null);
            TextView keywordText = view.findViewById(R.id.tv_keyword);
            keywordText.setText(vo.getName());
            // Tapping a tag fills the search box with its keyword, moves the cursor to the end and
            // runs the same search as the button.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String key = vo.getName();
                    editText.setText(key);
                    editText.setSelection(key.length());
                    updateHistory(key);
                    Intent intent = new Intent(mContext, OrderSearchResultActivity.class);
                    intent.putExtra("key", key);
                    startActivity(intent);
                }
            });
            tagflow_history.addView(view, lp);
        }
    }

    private void updateHistory(String keyword) {
        // Removes every stored entry with the same keyword before adding a fresh one, so each
        // keyword is kept once and its time reflects the latest search. For example, searching "A"
        // twice leaves one "A" row stamped with the second search's time.
        List<Search> searches = DBOrderSearchHelper.querySearchListByKeyword(keyword);
        if (searches != null) {
            for (Search search : searches) {
                DBOrderSearchHelper.del(search.getId());
            }
        }
        Search search = new Search();
        search.setName(keyword);
        search.setSearchTime(System.currentTimeMillis());
        DBOrderSearchHelper.add(search);
        // Redraws the tags right away, so the change shows without waiting for a resume.
        querySearchHistory();
    }

    private void showDialogDeleteHistory() {
        // Only the confirm button clears the history; the cancel button has no listener of its
        // own.
        BaseDialog.showDelDialog(mContext, "确定要清除所有的搜索记录吗？", "取消", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every stored search, then reloads, which empties the tag area and hides
                // the icon.
                DBOrderSearchHelper.deleteAll();
                querySearchHistory();
            }
        }, false);
    }
}
