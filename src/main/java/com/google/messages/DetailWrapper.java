package com.google.messages;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class DetailWrapper extends com.google.protobuf.micro.c {
	private boolean hasDetail;
	private ItemDetail detail = null;

	private int cachedSize = -1;

	@Override
	public com.google.protobuf.micro.c a(
			final com.google.protobuf.micro.b input) {
		while (true) {
			int tag = input.a();
			switch (tag) {
			case 0:
				return this;
			// 50807734 * 8 + 2 = 406461874, the tag for the one nested ItemDetail field. A repeat
			// replaces the earlier block.
			case 406461874:
				ItemDetail itemDetail = new ItemDetail();
				input.a(itemDetail);

				if (itemDetail == null) {
					throw new NullPointerException();
				}

				hasDetail = true;
				detail = itemDetail;
				break;

			// Other tags go to input.b. A false result stops parsing and keeps what was read.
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
		if (hasDetail) {
			output.a(50807734, detail);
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

	@Override
	public int b() {
		int size = 0;

		if (hasDetail) {
			size += CodedOutputStreamMicro.b(50807734, detail);
		}

		cachedSize = size;
		return size;
	}
}
