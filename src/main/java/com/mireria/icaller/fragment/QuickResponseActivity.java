/*
 * Shows an editable list of quick-response messages kept through PrefsStore, with an adaptive
 * banner ad above it. onCreate loads the saved list, seeds and saves four default messages if it
 * is empty, binds the adapter with this activity as its listener, and applies dark or light
 * colours. The add button opens a dialog whose AddMessageListener takes the new text. An item
 * callback opens the same dialog layout in edit mode, and EditMessageListener receives that item's
 * position. The ad view follows the activity through pause, resume and destroy.
 */
package com.mireria.icaller.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MessageAndFavoriteAdapter;
import adapters.MessageRemoveListener;

import app.ads.AdManager;

import com.google.android.material.textfield.TextInputLayout;
import com.mireria.icaller.R;

import java.util.ArrayList;

import app.ui2.PrefsStore;

import app.dialpad.DialogDismissListener;
import app.dialpad.DialogCancelListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import quickresponse.EditMessageListener;
import quickresponse.AddMessageListener;

import theme.DarkModeChecker;

public class QuickResponseActivity extends AppCompatActivity implements View.OnClickListener, MessageRemoveListener {


    public TextView backButton;
    public TextView addButton;
    public PrefsStore responseStorage;
    /**
     * Raw list of message strings, handed to the adapter and read by the dialogs by position.
     */
    public ArrayList responses;
    public RecyclerView responseList;
    public MessageAndFavoriteAdapter responseAdapter;
    public static final int defaultValue = 0;
    public RelativeLayout rootLayout;
    public TextView messageText;
    public FrameLayout banner_container;
    public AdView adView;

    @Override
    public final void onCreate(Bundle SavedInstanceState) {
        super.onCreate(SavedInstanceState);
        setContentView(R.layout.activity_quick_response);
        banner_container=findViewById(R.id.banner_container);
        // The ad view is built in code and placed inside banner_container rather than declared in
        // the layout.
        adView = new AdView(this);
        adView.setAdUnitId(AdManager.bannerUnitId);
        banner_container.addView(adView);
        AdSize adSize = getAdSize();
        AdRequest adRequest =null;
        // The size is set before loadAd is called, which the ads library needs for a load.
        adView.setAdSize(adSize);
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = builder.build();

        adView.loadAd(adRequest);

        responseStorage = new PrefsStore(this);
        responses = new ArrayList<>();
        backButton = findViewById(R.id.txtBack);
        addButton = findViewById(R.id.txtAdd);
        responseList = findViewById(R.id.rcvResponse);
        rootLayout = findViewById(R.id.relative);
        messageText = findViewById(R.id.text);
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // The stored list replaces the empty one created just above.
        responses = responseStorage == null ? null : responseStorage.getList();

        // On an empty store the four default messages are added and written back, so later
        // launches read them from storage.
        if (getResponses().size() <= 0) {
            getResponses().add(getString(R.string.response1));
            getResponses().add(getString(R.string.response2));
            getResponses().add(getString(R.string.response3));
            getResponses().add(getString(R.string.response4));
            if (responseStorage != null) {
                responseStorage.saveList(getResponses());
            }
        }
        // The adapter gets the same list object that getResponses returns, in mode 0.
        responseAdapter = new MessageAndFavoriteAdapter(QuickResponseActivity.this, getResponses(), 0);
        // Every adapter mode reports item clicks to this activity.
        switch (responseAdapter.type) {
            case 0:
                responseAdapter.listener = this;
                break;
            default:
                responseAdapter.listener = this;
                break;
        }
        responseList.setAdapter(responseAdapter);

        boolean isDarkModeOn = new DarkModeChecker(this).isDarkMode();
        if (isDarkModeOn) {
            rootLayout.setBackgroundColor(getColor(R.color.blckbg));
            responseList.setBackgroundColor(getColor(R.color.blckbg));
            messageText.setTextColor(Color.WHITE);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.blckbg));
            // Clearing every flag removes the light-status-bar flag, so status icons are drawn
            // light on the dark bar.
            getWindow().getDecorView().setSystemUiVisibility(0);
            getWindow().setStatusBarColor(getResources().getColor(R.color.blckbg));
        } else {
            rootLayout.setBackgroundColor(Color.WHITE);
            responseList.setBackgroundColor(Color.WHITE);
            messageText.setTextColor(Color.BLACK);
            // The navigation bar uses the dark colour in both modes.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.blckbg));
            getWindow().setStatusBarColor(Color.WHITE);
            // The light-status-bar flag makes the status icons dark so they show on the white bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
    }

    private AdSize getAdSize() {
        // The screen width in dp is used as the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Width in dp is pixels divided by density and truncated, for example 1080 / 2.75 = 392.7
        // gives 392.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density));
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtBack) {
            onBackPressed();
        } else if (view.getId() == R.id.txtAdd) {
            // The dialog is not cancelable, so only its own Add or Cancel buttons close it, not
            // back or an outside touch.
            Dialog addDialog = new Dialog(QuickResponseActivity.this, R.style.AlertDialog2);
            addDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (addDialog.getWindow() != null) {
                // A transparent window background lets the popup layout's own shape show instead
                // of the default dialog frame.
                addDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            addDialog.setContentView(R.layout.add_quick_response_popup_layout);
            addDialog.setCancelable(false);
            addDialog.show();
            EditText edtMsg = addDialog.findViewById(R.id.edtMessage);
            edtMsg.setHint(getString(R.string.message));
            edtMsg.requestFocus();
            TextView txtAdd = addDialog.findViewById(R.id.txtAdd);
            // AddMessageListener receives the input, its TextInputLayout, this activity and the
            // dialog, so it can handle the text and close the dialog.
            txtAdd.setOnClickListener(new AddMessageListener(edtMsg, (TextInputLayout) addDialog.findViewById(R.id.textInputMessage), QuickResponseActivity.this, addDialog));
            TextView txtCancel = addDialog.findViewById(R.id.txtCancel);
            txtCancel.setOnClickListener(new DialogDismissListener(addDialog));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Back closes the activity directly with finish.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }

    public final ArrayList getResponses() {
        return responses != null ? responses : null;
    }

    /**
     * Reuses the add popup layout, retitled and with its button relabelled for editing the message
     * at position.
     */
    @Override
    public final void onItemRemoved(int position) {
        Dialog editDialog = new Dialog(QuickResponseActivity.this, R.style.AlertDialog2);
        editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (editDialog.getWindow() != null) {
            editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        editDialog.setContentView(R.layout.add_quick_response_popup_layout);
        editDialog.setCancelable(false);
        editDialog.show();
        EditText edMsg = editDialog.findViewById(R.id.edtMessage);
        TextView txtCancel = editDialog.findViewById(R.id.txtCancel);
        TextView txtAdd = editDialog.findViewById(R.id.txtAdd);
        TextView headerTitle = editDialog.findViewById(R.id.txtTitle);
        headerTitle.setText(getString(R.string.edit_quick_response));
        // position must be a valid index into the list, or get throws IndexOutOfBoundsException.
        edMsg.setText((CharSequence) getResponses().get(position));
        txtAdd.setText(getString(R.string.update));
        // The position is passed on so EditMessageListener can address the entry shown in the
        // dialog.
        txtAdd.setOnClickListener(new EditMessageListener(edMsg, (TextInputLayout) editDialog.findViewById(R.id.textInputMessage), QuickResponseActivity.this, position, editDialog));
        txtCancel.setOnClickListener(new DialogCancelListener(editDialog));
    }
}
