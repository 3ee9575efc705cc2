/*
 * Searches goods by keyword and shows the first page of results in a two-column grid. Each press
 * of the search button clears the current results and rejects a blank word with a message.
 * Otherwise it requests page 1 and fills the adapter. The message view shows the empty-word,
 * no-result or unreachable-server text, and it is hidden when results exist.
 */
package com.jalrito.shoppingguide.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app513230.R;
import com.jalrito.shoppingguide.adapter.GoodsAdapter;
import com.jalrito.shoppingguide.util.HttpUtil;
import com.jalrito.shoppingguide.util.SpaceItemDecoration;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品搜索: 输入的词在商品标题中搜索
 */
public class GoodsSearchActivity extends Activity implements View.OnClickListener {

    private EditText searchEdit;
    private TextView messageText;
    private GoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        searchEdit = findViewById(R.id.edit_goods_search);
        messageText = findViewById(R.id.tv_goods_search_message);
        RecyclerView recyclerView = findViewById(R.id.recycler_goods_search);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(10004, 8));
        // One adapter serves the activity's whole life, and each search replaces its goods array;
        // no banners are ever set, so every row is a goods item.
        adapter = new GoodsAdapter();
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_goods_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Trimmed, so a word made only of spaces counts as empty.
        final String word = searchEdit.getText().toString().trim();
        // Cleared before any request, so old results never show beside a new message.
        adapter.setGoods(new JSONArray());
        if (word.isEmpty()) {
            showMessage(getString(R.string.search_empty_word));
            return;
        }
        // Encoded so that spaces and symbols stay inside the keyword parameter.
        HttpUtil.getJson(this, "goods?page=1&keyword=" + Uri.encode(word), new HttpUtil.Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                adapter.setGoods(result.optJSONArray("list"));
                // A total of 0 shows the no-goods message with the word; any other total passes
                // null, which hides the message.
                showMessage(result.optInt("total") == 0 ? getString(R.string.search_no_goods, word) : null);
            }

            @Override
            public void onFailure(Exception e) {
                // The results stay cleared after a failure.
                showMessage(getString(R.string.server_unreachable));
            }
        });
    }

    private void showMessage(String message) {
        messageText.setText(message);
        // A null message hides the view; any text makes it visible.
        messageText.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }
}
