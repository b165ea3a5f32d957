package com.google.messages;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class ChannelWrapper extends com.google.protobuf.micro.c {
	private boolean hasChannel;
	private ChannelBlock channel = null;
	private int cachedSize = -1;

	@Override
	public com.google.protobuf.micro.c a(
			com.google.protobuf.micro.b input) {
		while (true) {
			int tag = input.a();
			switch (tag) {
			case 0:
				return this;
			// 51967489 * 8 + 2 = 415739914, the tag for the field written under 51967489. The last
			// occurrence wins.
			case 415739914:
				ChannelBlock channelBlock = new ChannelBlock();
				input.a(channelBlock);

				if (channelBlock == null) {
					throw new NullPointerException();
				}

				this.hasChannel = true;
				channel = channelBlock;
				break;
			default:
				if (!input.b(tag)) {
					return this;
				}
				break;
			}

		}
	}

	@Override
	public void a(CodedOutputStreamMicro output) throws IOException {
		if (hasChannel) {
			output.a(51967489, channel);
		}
	}

	// Returns the cached size, computing it first if it is not known yet.
	@Override
	public int a() {
		// -1 marks the size as not yet computed, and b() fills it on the first call.
		if (cachedSize < 0) {
			b();
		}
		return cachedSize;
	}

	@Override
	public int b() {
		int size = 0;

		if (hasChannel) {
			size += CodedOutputStreamMicro.b(51967489, channel);
		}

		cachedSize = size;
		return size;
	}
}
