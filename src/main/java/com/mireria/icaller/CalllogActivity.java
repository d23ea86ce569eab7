/*
 * Shows call history by putting a new HistoryFragment into the fram_calllog container when the
 * activity is created.
 */
package com.mireria.icaller;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import history.HistoryFragment;

public class CalllogActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calllog);
        HistoryFragment mCallLogFragment = new HistoryFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Replace, not add, so a fragment restored after recreation is swapped out rather than
        // stacked.
        fragmentTransaction.replace(R.id.fram_calllog, mCallLogFragment);
        fragmentTransaction.commit();

    }
}
