/*
 * Search entry screen that keeps a history of past keywords in a local store and opens
 * SearchGoodActivity with a keyword. A search can start from the keyboard's search action, the
 * search button, or a history tag. Each of these first moves the keyword to a fresh history
 * record, then launches the results screen with the keyword under "key". querySearchHistory
 * rebuilds all tags and the delete icon's visibility from the store after every change, and
 * clearing all history goes through a confirmation dialog.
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
import cn.melvalix.library.db.DBSearchHelper;
import cn.melvalix.library.db.Search;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块：搜索界面。
 */

public class SearchActivity extends BaseActivity {

    private InputEditText editText;
    private TextView textView;
    /**
     * Delete-history icon, visible only while at least one saved search exists.
     */
    private ImageView imageView;

    private TagFlowView tagflow_history;

    /**
     * Snapshot from the last querySearchHistory call. After that call it is never null, since a
     * null query result is replaced by an empty list.
     */
    private List<Search> searchHistoryList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("搜索");
        editText = (InputEditText) findViewById(R.id.edit_search);
        textView = (TextView) findViewById(R.id.tv_search);
        imageView = (ImageView) findViewById(R.id.iv_search_del);
        tagflow_history = (TagFlowView) findViewById(R.id.tagflow_history);
    }

    @Override
    public void setOthers() {

        // History is loaded before any listener is attached, so the tags and delete icon are
        // correct on first display.
        querySearchHistory();

        textView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is acted on, and an empty field does nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = editText.getText().toString();
                    if (!TextUtils.isEmpty(key)) {
                        // 加入到历史记录库中
                        updateHistory(key);
                        Intent intent = new Intent(mContext, SearchGoodActivity.class);
                        intent.putExtra("key", key);
                        startActivity(intent);
                    }
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        String key;
        switch (v.getId()) {
            // 搜索
            case R.id.tv_search:
                key = editText.getText().toString();
                // Empty input is ignored. Otherwise the keyword is recorded before the results
                // screen opens, so it shows up as a tag on return.
                if (!TextUtils.isEmpty(key)) {
                    // 加入到历史记录库中
                    updateHistory(key);
                    Intent intent = new Intent(mContext, SearchGoodActivity.class);
                    intent.putExtra("key", key);
                    startActivity(intent);
                }
                break;
            // 删除搜索历史
            case R.id.iv_search_del:
                showDialogDeleteHistory();
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(int id, Object object) {

    }

    // 查询历史记录库中的数据
    private void querySearchHistory() {
        searchHistoryList = DBSearchHelper.querySearchList();
        if (searchHistoryList == null) {
            searchHistoryList = new ArrayList<>();
        }
        if (searchHistoryList.size() > 0) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Tags are rebuilt from scratch on every call, so calling this after any store change
        // keeps the tags in step with the database.
        tagflow_history.removeAllViews();
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One 5 dp margin, converted by DensityUtil.dip2px, is applied to all four sides of every
        // tag through a single shared params object.
        int margin = DensityUtil.dip2px(mContext, 5.0F);
        lp.setMargins(margin, margin, margin, margin);

        for (int i = 0; i < searchHistoryList.size(); i++) {
            final Search vo = searchHistoryList.get(i);
            // Inflating with a null root drops the item layout's own root parameters, so the
            // shared lp passed to addView sets each tag's size and margins.
            View view = getLayoutInflater().inflate(R.layout.view_gv_item_serach_history, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_keyword);
            textView.setText(vo.getName());
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String key = vo.getName();
                    // 将搜索词赋予给输入框，并将光标置于结尾
                    editText.setText(key);
                    // The cursor goes after the last character, so a tag of length 4 puts the
                    // selection at index 4.
                    editText.setSelection(key.length());
                    updateHistory(key);
                    // 启动搜索
                    Intent intent = new Intent(mContext, SearchGoodActivity.class);
                    intent.putExtra("key", key);
                    startActivity(intent);
                }
            });
            tagflow_history.addView(view, lp);
        }
    }

    /**
     * 添加或更新历史记录
     */
    private void updateHistory(String key) {
        //先清除匹配项
        List<Search> searchList = DBSearchHelper.querySearchListByKeyword(key);
        // Each record the keyword query returns is deleted first, so searching the same term twice
        // leaves one entry stamped with the newer time.
        if (searchList != null) {
            for (Search search : searchList) {
                DBSearchHelper.del(search.getId());
            }
        }
        Search search = new Search();
        search.setName(key);
        search.setSearchTime(System.currentTimeMillis());
        DBSearchHelper.add(search);
        // Rebuilds the tags, which re-creates every history view, including the one that may have
        // just been tapped.
        querySearchHistory();
    }

    /**
     * 删除所有历史记录
     */
    private void showDialogDeleteHistory() {
        BaseDialog.showDelDialog(mContext, "确定要清除所有的搜索记录吗？", "取消", "确定", null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs only when the dialog's confirm button is pressed, and then
                        // refreshes the tags so that the delete icon hides.
                        DBSearchHelper.deleteAll();
                        querySearchHistory();
                    }
                }, false);
    }

}
