package com.zalrerex.sdk.event;

/**
 * Description :当前的Activity页面需要的资源错误
 */

public class NotifyResMissEvent {
}
