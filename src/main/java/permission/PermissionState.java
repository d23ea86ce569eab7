package permission;

/**
 * Process-wide record of whether the flash screen found its permissions (camera, phone state and
 * internet) granted. FlashOnActivity creates the one instance on first use and sets the flag.
 */
public final class PermissionState {
    public static PermissionState instance;

    public boolean permissionsGranted;
}
