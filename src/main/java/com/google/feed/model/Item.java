/*
 * Declares a protobuf micro message type with no fields of its own.
 */
package com.google.feed.model;

import com.google.protobuf.micro.MessageMicro;

public final class Item extends MessageMicro {
}
