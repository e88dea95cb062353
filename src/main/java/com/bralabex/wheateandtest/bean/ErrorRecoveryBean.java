/*
 * Declares no members, so its state and behaviour are exactly those of BaseBean.
 */
package com.bralabex.wheateandtest.bean;

public class ErrorRecoveryBean extends BaseBean {
}
