package com.google.messages;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class SourceWrapper extends com.google.protobuf.micro.c {
	private boolean hasSource;
	private SourceBlock source = null;

	private int cachedSize = -1;

	@Override
	public com.google.protobuf.micro.c a(
			final com.google.protobuf.micro.b input) {
		while (true) {
			int tag = input.a();
			switch (tag) {
			case 0:
				return this;
			// 51249284 * 8 + 2 = 409994274, pairing this case with the field number written in
			// a(output) and counted in b().
			case 409994274:
				SourceBlock sourceBlock = new SourceBlock();
				input.a(sourceBlock);

				if (sourceBlock == null) {
					throw new NullPointerException();
				}

				hasSource = true;
				source = sourceBlock;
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
	public void a(final CodedOutputStreamMicro output) throws IOException {
		if (hasSource) {
			output.a(51249284, source);
		}
	}

	// Returns the cached size, computing it first if it is not known yet.
	@Override
	public int a() {
		if (cachedSize < 0) {
			b();
		}
		return cachedSize;
	}

	/**
	 * Size is 0 when no source block is set, so an empty wrapper writes nothing.
	 */
	@Override
	public int b() {
		int size = 0;
		if (hasSource) {
			size += CodedOutputStreamMicro.b(51249284, source);
		}

		cachedSize = size;
		return size;
	}
}
