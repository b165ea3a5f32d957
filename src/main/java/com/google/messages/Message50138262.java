/*
 * Declares Message50138262 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message50138262 extends MessageMicro {
}
