/*
 * Declares Message49483894 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message49483894 extends MessageMicro {
}
