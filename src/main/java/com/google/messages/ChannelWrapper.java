package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class ChannelWrapper extends MessageMicro {
	private boolean hasChannel;
	private ChannelBlock channel = null;
	private int cachedSize = -1;

	@Override
	public MessageMicro mergeFrom(
			CodedInputStreamMicro input) {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0:
				return this;
			// 51967489 * 8 + 2 = 415739914, the tag for the field written under 51967489. The last
			// occurrence wins.
			case 415739914:
				ChannelBlock channelBlock = new ChannelBlock();
				input.readMessage(channelBlock);

				if (channelBlock == null) {
					throw new NullPointerException();
				}

				this.hasChannel = true;
				channel = channelBlock;
				break;
			default:
				if (!input.skipField(tag)) {
					return this;
				}
				break;
			}

		}
	}

	@Override
	public void writeTo(CodedOutputStreamMicro output) throws IOException {
		if (hasChannel) {
			output.writeMessage(51967489, channel);
		}
	}

	// Returns the cached size, computing it first if it is not known yet.
	@Override
	public int getCachedSize() {
		// -1 marks the size as not yet computed, and getSerializedSize() fills it on the first call.
		if (cachedSize < 0) {
			getSerializedSize();
		}
		return cachedSize;
	}

	@Override
	public int getSerializedSize() {
		int size = 0;

		if (hasChannel) {
			size += CodedOutputStreamMicro.computeMessageSize(51967489, channel);
		}

		cachedSize = size;
		return size;
	}
}
