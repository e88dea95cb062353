/*
 * Base of the messages that arrive through the board's message channel (chat messages).
 */
package com.zalrerex.sdk.module;

import com.zalrerex.sdk.data.DisplayableEntity;

public abstract class HtBaseMessageEntity implements DisplayableEntity {
}
