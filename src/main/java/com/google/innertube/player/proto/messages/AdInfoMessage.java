package com.google.innertube.player.proto.messages;

import com.google.protobuf.micro.MessageMicro;

/**
 * Ad info of a video; none of its fields is read, so they are skipped.
 */
public final class AdInfoMessage extends MessageMicro {
}
