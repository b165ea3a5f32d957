/*
 * Declares Message50922968 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message50922968 extends MessageMicro {
}
