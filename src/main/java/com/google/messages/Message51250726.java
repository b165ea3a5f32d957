/*
 * Declares Message51250726 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message51250726 extends MessageMicro {
}
