/*
 * Declares Message51779799 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message51779799 extends MessageMicro {
}
