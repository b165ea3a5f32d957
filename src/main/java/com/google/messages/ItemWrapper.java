package com.google.messages;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class ItemWrapper extends com.google.protobuf.micro.c {
	private boolean hasItem;
	private ItemBlock item = null;

	private int cachedSize = -1;

	@Override
	public com.google.protobuf.micro.c a(
			final com.google.protobuf.micro.b input) {
		while (true) {
			int tag = input.a();
			switch (tag) {
			case 0:
				return this;
			// 51669508 * 8 + 2 = 413356066, the tag for the one item field. A later item block
			// replaces an earlier one.
			case 413356066:
				ItemBlock itemBlock = new ItemBlock();
				input.a(itemBlock);

				if (itemBlock == null) {
					throw new NullPointerException();
				}

				hasItem = true;
				item = itemBlock;
				break;
			// Any other tag goes to input.b. A false result ends parsing with what was read.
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
		if (hasItem) {
			output.a(51669508, item);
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

		if (hasItem) {
			size += CodedOutputStreamMicro.b(51669508, item);
		}

		cachedSize = size;
		return size;
	}
}
