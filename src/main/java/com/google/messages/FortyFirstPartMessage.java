/*
 * Declares FortyFirstPartMessage as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class FortyFirstPartMessage extends MessageMicro {
}
