/*
 * The status callback the SDK keeps for the app's listener; a PatchCallback.
 */
package com.taobao.sophix.aidl;

public interface IPatchStatusCallback extends PatchCallback {
}
