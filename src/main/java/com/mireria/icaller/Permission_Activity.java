/*
 * Decides at launch whether the app can go straight to MainActivity or must first show
 * PermissionFragment in the framper container. When PermissionHelper.isReady reports true, five
 * permission checks are made: call log read and write, contacts write, phone state, and storage or
 * media read chosen by Android version. If all five are granted, MainActivity is opened and this
 * activity finishes; otherwise the fragment is shown. Activity results are forwarded to every
 * attached fragment, so a fragment that launched an activity for result receives the outcome.
 */
package com.mireria.icaller;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import helpers.PermissionHelper;
import fragments.PermissionFragment;

public class Permission_Activity extends AppCompatActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager childFragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();

        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        ImageView imageView = findViewById(R.id.imgNext);
        try {
            if (PermissionHelper.isReady(this.getApplicationContext())) {

                boolean isPermissionAccessCallLog = false;
                boolean isPermissionWriteCallLog = false;
                boolean isWriteContacts = false;
                boolean isReadPhoneState = false;
                boolean isReadStorage = false;

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                    isPermissionAccessCallLog = true;
                }

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                    isPermissionWriteCallLog = true;
                }

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    isWriteContacts = true;
                }

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    isReadPhoneState = true;
                }

                // From Android 13 (TIRAMISU) storage access is split into media permissions, so
                // both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO must be granted; older versions
                // check READ_EXTERNAL_STORAGE alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The double negation reduces to a plain granted check for each permission.
                    if (!(ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
                            && !(ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED)) {
                        isReadStorage = true;
                    }
                } else {
                    if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                        isReadStorage = true;
                    }
                }

                if (isReadPhoneState && isPermissionAccessCallLog && isPermissionWriteCallLog && isWriteContacts && isReadStorage) {
                    Intent intent = new Intent(Permission_Activity.this, MainActivity.class);
                    startActivity(intent);
                    // finish removes this activity from the back stack, so Back from MainActivity
                    // does not return here.
                    finish();
                } else {
                    Fragment fragment = new PermissionFragment();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.framper, fragment);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragmentTransaction.commit();
                }
            } else {
                // When isReady is false the individual permissions are not checked and the
                // fragment is shown directly.
                Fragment permissionFragment = new PermissionFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.framper, permissionFragment);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
