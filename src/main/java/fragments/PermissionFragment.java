package fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mireria.icaller.MainActivity;
import com.mireria.icaller.R;

import app.util.CallUtils;

/**
 * Shown by Permission_Activity while something the app needs is missing. It asks to become the
 * default phone app (the answer comes back through the activity's onActivityResult), then for the
 * call log, contacts, phone state and media permissions, and opens MainActivity once all are held.
 */
public class PermissionFragment extends Fragment {
    public static final int REQUEST_PERMISSIONS = 103;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView message = new TextView(requireContext());
        message.setText(R.string.startup_dialog_message);
        message.setPadding(48, 48, 48, 48);
        return message;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!CallUtils.isDefaultDialer(requireContext())) {
            CallUtils.requestDefaultDialer(requireActivity());
        } else {
            requestPermissions(getNeededPermissions(), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the role answer, the single permissions are asked next.
        if (requestCode == 320 && isAdded()) {
            requestPermissions(getNeededPermissions(), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || !isAdded()) {
            return;
        }
        for (String permission : getNeededPermissions()) {
            if (requireContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        startActivity(new Intent(requireContext(), MainActivity.class));
        requireActivity().finish();
    }

    /**
     * The permissions Permission_Activity checks; media images and video from Android 13 on,
     * external storage before.
     */
    public static String[] getNeededPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
                    Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
    }
}
