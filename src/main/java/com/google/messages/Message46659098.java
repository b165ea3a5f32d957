/*
 * Declares Message46659098 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message46659098 extends MessageMicro {
}
