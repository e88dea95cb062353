/* Stand-in for the HiPermission library's PermissionCallback: onGuarantee or onDeny for each asked
 * permission (position is its index in the list given to HiPermission), then onFinish when all are
 * granted or onClose when the user closed the dialog or refused one. */
package me.weyye.hipermission;

public interface PermissionCallback {
    void onClose();

    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
