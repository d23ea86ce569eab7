/*
 * Shows the numbers returned by BlockListManager in a RecyclerView, reusing the contact-search
 * layout with its title and message text replaced and its cancel control hidden. An empty list
 * shows the no-data message instead. Screen and system bar colors follow DarkModeChecker, and the
 * system back press ends the activity.
 */
package com.mireria.icaller.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BlockListAdapter;

import blocklist.BlockListManager;

import com.mireria.icaller.R;

import app.dialpad.BlockBackListener;
import app.dialpad.NoOpClickListener;

import java.util.ArrayList;
import java.util.List;

import theme.DarkModeChecker;

public class BlockActivity extends AppCompatActivity {
    public BlockListAdapter adapter;
    /**
     * Being static, this holds the view of whichever instance ran onCreate most recently.
     */
    public static TextView noDataView;
    public List blockedList;
    public RelativeLayout headerLayout, contentLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);

        headerLayout = findViewById(R.id.rel_header);
        noDataView = findViewById(R.id.txtnodata);
        blockedList = new ArrayList<>();

        findViewById(R.id.txtBack).setOnClickListener(new BlockBackListener(this));

        // The cancel control gets a listener that does nothing, and is made invisible below;
        // INVISIBLE keeps its space in the layout.
        findViewById(R.id.tv_cancel).setOnClickListener(new NoOpClickListener());

        contentLayout = findViewById(R.id.ll_block);

        TextView tv_content = findViewById(R.id.tv_content);
        tv_content.setText(getString(R.string.block_content));

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.block_numbers));

        findViewById(R.id.tv_cancel).setVisibility(View.INVISIBLE);

        RecyclerView rvContact = findViewById(R.id.rv_contact);
        // Replaces the empty list created above, and the adapter is given this loaded list.
        blockedList = BlockListManager.getBlockList(this);

        rvContact.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvContact.setAdapter(adapter = new BlockListAdapter(this, blockedList));

        // The RecyclerView stays in place when empty, so this message is the only sign that
        // nothing is blocked.
        if (blockedList.size() == 0) noDataView.setVisibility(View.VISIBLE);
        else noDataView.setVisibility(View.GONE);

        adapter.notifyDataSetChanged();
        if (new DarkModeChecker(this).isDarkMode()) {
            contentLayout.setBackgroundColor(getColor(R.color.blckbg));
            headerLayout.setBackgroundColor(getColor(R.color.blckbg));
            tv_content.setTextColor(Color.WHITE);
            tv_title.setTextColor(Color.WHITE);
            noDataView.setTextColor(Color.WHITE);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.blckbg));
            // Clearing the flags drops the light-status-bar flag, so status icons are drawn light
            // on the dark bar.
            getWindow().getDecorView().setSystemUiVisibility(0);
            getWindow().setStatusBarColor(getResources().getColor(R.color.blckbg));
        } else {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorNavi));
            getWindow().setStatusBarColor(Color.WHITE);
            // Dark status icons to contrast with the white status bar set just above.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }
}
