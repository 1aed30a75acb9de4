package config;

/**
 * Permissions asked for again when storage is not yet readable.
 */
public class PermissionRequestCodes {
    public static final String[] permissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
}
