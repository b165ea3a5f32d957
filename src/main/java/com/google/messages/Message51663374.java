/*
 * Declares Message51663374 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message51663374 extends MessageMicro {
}
