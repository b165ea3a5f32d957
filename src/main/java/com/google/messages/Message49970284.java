/*
 * Declares Message49970284 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message49970284 extends MessageMicro {
}
