/*
 * Declares Message48804542 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message48804542 extends MessageMicro {
}
