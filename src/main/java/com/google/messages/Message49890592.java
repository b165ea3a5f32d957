/*
 * Declares Message49890592 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message49890592 extends MessageMicro {
}
