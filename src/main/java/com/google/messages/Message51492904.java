/*
 * Declares Message51492904 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message51492904 extends MessageMicro {
}
