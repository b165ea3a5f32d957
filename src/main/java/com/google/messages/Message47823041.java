/*
 * Declares Message47823041 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message47823041 extends MessageMicro {
}
