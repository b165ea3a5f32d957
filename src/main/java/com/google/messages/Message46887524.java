/*
 * Declares Message46887524 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message46887524 extends MessageMicro {
}
