/*
 * Outcome of a patcher: whether its part of the patch is in effect.
 */
package com.taobao.sophix.core.dex;

public enum PatchStatus {
    UNPATCHED, PATCHED
}
