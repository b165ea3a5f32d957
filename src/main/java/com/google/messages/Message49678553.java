/*
 * Declares Message49678553 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message49678553 extends MessageMicro {
}
