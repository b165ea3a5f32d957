package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class ItemWrapper extends MessageMicro {
	private boolean hasItem;
	private ItemBlock item = null;

	private int cachedSize = -1;

	@Override
	public MessageMicro mergeFrom(
			final CodedInputStreamMicro input) {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0:
				return this;
			// 51669508 * 8 + 2 = 413356066, the tag for the one item field. A later item block
			// replaces an earlier one.
			case 413356066:
				ItemBlock itemBlock = new ItemBlock();
				input.readMessage(itemBlock);

				if (itemBlock == null) {
					throw new NullPointerException();
				}

				hasItem = true;
				item = itemBlock;
				break;
			// Any other tag goes to input.skipField. A false result ends parsing with what was read.
			default:
				if (!input.skipField(tag)) {
					return this;
				}
				break;
			}

		}
	}

	@Override
	public void writeTo(final CodedOutputStreamMicro output) throws IOException {
		if (hasItem) {
			output.writeMessage(51669508, item);
		}
	}

	// Returns the cached size, computing it first if it is not known yet.
	@Override
	public int getCachedSize() {
		if (cachedSize < 0) {
			getSerializedSize();
		}
		return cachedSize;
	}

	@Override
	public int getSerializedSize() {
		int size = 0;

		if (hasItem) {
			size += CodedOutputStreamMicro.computeMessageSize(51669508, item);
		}

		cachedSize = size;
		return size;
	}
}
