/*
 * Single no-argument callback, finash, for implementers to handle.
 */
package com.bralabex.wheateandtest.call;

/**
 * 答题卡接口通知
 */

public interface SheetCall {
  public void finash();
}
