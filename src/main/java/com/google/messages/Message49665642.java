/*
 * Declares Message49665642 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message49665642 extends MessageMicro {
}
