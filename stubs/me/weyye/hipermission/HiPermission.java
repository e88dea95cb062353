/*
 * Stand-in for the HiPermission library's HiPermission: checks a list of runtime permissions. When
 * all are granted it calls onFinish at once. Otherwise it shows a dialog listing the missing ones
 * (icon and name); confirming makes the system ask for them through a headless fragment added to
 * the Activity given to create(), which reports onGuarantee/onDeny per permission and then onFinish
 * when all were granted, or onClose when one was refused. Closing the dialog calls onClose.
 */
package me.weyye.hipermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {
    private final Context context;
    private List<PermissonItem> items;

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission permissions(List<PermissonItem> items) {
        this.items = items;
        return this;
    }

    public void checkMutiPermission(final PermissionCallback callback) {
        final List<PermissonItem> missing = new ArrayList<>();
        for (PermissonItem item : items) {
            if (ContextCompat.checkSelfPermission(context, item.Permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item);
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad / 2, pad, 0);
        for (PermissonItem item : missing) {
            TextView row = new TextView(context);
            row.setText(item.PermissionName);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablesWithIntrinsicBounds(item.PermissionIconRes, 0, 0, 0);
            row.setCompoundDrawablePadding(pad / 2);
            row.setPadding(0, pad / 4, 0, pad / 4);
            list.addView(row);
        }
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("为了正常使用，需要开启以下权限")
                .setView(list)
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RequestFragment f = new RequestFragment();
                        f.items = items;
                        f.missing = missing;
                        f.callback = callback;
                        ((Activity) context).getFragmentManager().beginTransaction().add(f, "hipermission").commitAllowingStateLoss();
                    }
                })
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onClose();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onClose();
                    }
                })
                .show();
    }

    /** Asks the system for the missing permissions and hands the answers to the callback. */
    public static class RequestFragment extends Fragment {
        private List<PermissonItem> items, missing;
        private PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Re-created by the system without its caller: nothing to report to.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            String[] names = new String[missing.size()];
            for (int i = 0; i < names.length; i++) names[i] = missing.get(i).Permission;
            requestPermissions(names, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean all = permissions.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                int position = 0;
                while (position < items.size() && !items.get(position).Permission.equals(permissions[i])) position++;
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    callback.onGuarantee(permissions[i], position);
                } else {
                    all = false;
                    callback.onDeny(permissions[i], position);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (all) callback.onFinish();
            else callback.onClose();
        }
    }
}
