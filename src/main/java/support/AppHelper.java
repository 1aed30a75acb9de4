/*
 * Static helpers with no shared state: a check that combines a runtime permission with its app-op
 * mode into one code, a fixed list of hex colour strings, and a pair of Bundle read and write
 * helpers. The permission check asks the Context first and consults AppOpsManager only when the
 * permission itself is granted and maps to an app op.
 */
package support;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AppHelper {
    // Returns 0 if granted, -1 if the permission is denied, -2 if its app op is denied.
    public static int checkPermissionOp(Context context, String permission) {
        // Both ids belong to this process, so the check is always about the app itself.
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int checkResult = context.checkPermission(permission, pid, uid);
        // -1 matches PackageManager.PERMISSION_DENIED, the value checkPermission returns for a
        // refused permission.
        byte denied = -1;
        if (checkResult == denied) {
            return denied;
        } else {
            // permissionToOp returns null for permissions that have no app op, so the granted
            // permission alone decides the result.
            String op = AppOpsManager.permissionToOp(permission);
            if (op == null) {
                return 0;
            } else {
                // With no package name, the first package sharing this uid is used; a uid with no
                // packages counts as denied.
                if (packageName == null) {
                    String[] packages = context.getPackageManager().getPackagesForUid(uid);
                    if (packages == null || packages.length <= 0) {
                        return denied;
                    }

                    packageName = packages[0];
                }

                boolean isSelf;
                // uid always equals myUid here, so isSelf depends only on whether packageName is
                // the context's own package.
                if (android.os.Process.myUid() == uid && Objects.equals(context.getPackageName(), packageName)) {
                    isSelf = true;
                } else {
                    isSelf = false;
                }

                int mode;
                if (isSelf) {
                    // On API 29 and up the mode is only checked, not noted: first for the calling
                    // uid, then, if that is allowed (0), for this uid under the op package name.
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                        mode = appOpsManager.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
                        if (mode == 0) {
                            mode = appOpsManager.checkOpNoThrow(op, uid, context.getOpPackageName());
                        }
                    } else {
                        mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
                    }
                } else {
                    mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
                }

                // Any mode other than 0 (allowed) yields -2; for example a mode of 1 (ignored)
                // returns -2.
                if (mode != 0) {
                    return -2;
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * Builds a new list on each call: five greys, then 24 groups of four, 101 strings in this
     * fixed order.
     */
    public static List<String> getColorPalette() {
        ArrayList<String> colorPalettes = new ArrayList<>();
        colorPalettes.add("#FFFFFF");
        colorPalettes.add("#BBBBBB");
        colorPalettes.add("#4E4E4E");
        colorPalettes.add("#212121");
        colorPalettes.add("#000000");
        ListUtils.addQuad(colorPalettes, "#FFD7CD", "#F9AB9D", "#EC5C60", "#CB3243");
        ListUtils.addQuad(colorPalettes, "#CD181F", "#FF0000", "#FFF2CA", "#FDE472");
        ListUtils.addQuad(colorPalettes, "#F3AF59", "#FC7F3D", "#ED3F0F", "#FFF1F1");
        ListUtils.addQuad(colorPalettes, "#FFE1E4", "#FFA4B9", "#FF679F", "#FB2C78");
        ListUtils.addQuad(colorPalettes, "#E7D5E7", "#D3A6D8", "#BA66AF", "#A53B8E");
        ListUtils.addQuad(colorPalettes, "#65218C", "#99D2F9", "#81ADEA", "#2961A9");
        ListUtils.addQuad(colorPalettes, "#0E2E89", "#171982", "#A5E7F6", "#7CE3FF");
        ListUtils.addQuad(colorPalettes, "#00B0D0", "#058BC0", "#08447E", "#DEEEE9");
        ListUtils.addQuad(colorPalettes, "#B3D0C5", "#4DAF9D", "#21887C", "#0F664E");
        ListUtils.addQuad(colorPalettes, "#D3E5A6", "#AACE87", "#A3AF38", "#6D822B");
        ListUtils.addQuad(colorPalettes, "#366131", "#E4D9C0", "#D6C392", "#A3815A");
        ListUtils.addQuad(colorPalettes, "#72462F", "#3E3129", "#A7A7A7", "#995452");
        ListUtils.addQuad(colorPalettes, "#E1D6D7", "#CCBFD4", "#A67C80", "#D4D3CF");
        ListUtils.addQuad(colorPalettes, "#7A7185", "#6E5055", "#666563", "#F0E4FB");
        ListUtils.addQuad(colorPalettes, "#EED0D5", "#E1CCD1", "#C3C9DF", "#929493");
        ListUtils.addQuad(colorPalettes, "#807D5C", "#E2E4E1", "#8596A4", "#ECECEC");
        ListUtils.addQuad(colorPalettes, "#96A48C", "#AFB0B2", "#BEC0BF", "#B7C5B3");
        ListUtils.addQuad(colorPalettes, "#A0A7BA", "#FFFAF7", "#7D8970", "#FF7063");
        ListUtils.addQuad(colorPalettes, "#FF3274", "#3EA2D7", "#FFA258", "#F22D52");
        ListUtils.addQuad(colorPalettes, "#F2A0B6", "#7285F2", "#3ADB7C", "#F2C4CD");
        ListUtils.addQuad(colorPalettes, "#129AEF", "#0278A6", "#0D8C39", "#5639A5");
        ListUtils.addQuad(colorPalettes, "#A482F4", "#4AE3D2", "#00D28E", "#FA4848");
        ListUtils.addQuad(colorPalettes, "#434882", "#730068", "#729D38", "#C6E377");
        ListUtils.addQuad(colorPalettes, "#022D3C", "#900C3F", "#FF5733", "#FFC300");
        return colorPalettes;
    }

    /**
     * A missing key or null value returns defaultValue. A present value must be an instance of
     * type or a subclass: an Integer passes for Number but throws for String.
     */
    public static Object getBundleValue(Bundle bundle, String key, Class type, Object defaultValue) {
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        } else if (type.isAssignableFrom(value.getClass())) {
            return value;
        } else {
            throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", key, type.getCanonicalName(), value.getClass().getCanonicalName()));
        }
    }

    /**
     * Stores under the fixed key "value". Double and Long keep their type; anything else is stored
     * as its toString text, so Integer 5 becomes the string "5". value must not be null.
     */
    public static void putBundleValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", (Double) value);
        } else if (value instanceof Long) {
            bundle.putLong("value", (Long) value);
        } else {
            bundle.putString("value", value.toString());
        }

    }
}
