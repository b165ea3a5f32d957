/*
 * Declares Message50858890 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message50858890 extends MessageMicro {
}
