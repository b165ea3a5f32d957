/*
 * Declares Message51254307 as an empty final MessageMicro subclass, fieldless.
 */
package com.google.messages;

import com.google.protobuf.micro.MessageMicro;

public final class Message51254307 extends MessageMicro {
}
