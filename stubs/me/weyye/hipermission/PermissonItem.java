/* Stand-in for the HiPermission library's PermissonItem: one permission to ask for, with the name
 * and icon the explanation dialog shows for it. */
package me.weyye.hipermission;

public class PermissonItem {
    public final String Permission;
    public final String PermissionName;
    public final int PermissionIconRes;

    public PermissonItem(String permission, String permissionName, int permissionIconRes) {
        Permission = permission;
        PermissionName = permissionName;
        PermissionIconRes = permissionIconRes;
    }
}
