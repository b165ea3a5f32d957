/*
 * Declares Message47241482 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message47241482 extends MessageMicro {
}
