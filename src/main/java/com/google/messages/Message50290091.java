/*
 * Declares Message50290091 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message50290091 extends MessageMicro {
}
