package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class DetailWrapper extends MessageMicro {
	private boolean hasDetail;
	private ItemDetail detail = null;

	private int cachedSize = -1;

	@Override
	public MessageMicro mergeFrom(
			final CodedInputStreamMicro input) {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0:
				return this;
			// 50807734 * 8 + 2 = 406461874, the tag for the one nested ItemDetail field. A repeat
			// replaces the earlier block.
			case 406461874:
				ItemDetail itemDetail = new ItemDetail();
				input.readMessage(itemDetail);

				if (itemDetail == null) {
					throw new NullPointerException();
				}

				hasDetail = true;
				detail = itemDetail;
				break;

			// Other tags go to input.skipField. A false result stops parsing and keeps what was read.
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
		if (hasDetail) {
			output.writeMessage(50807734, detail);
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

		if (hasDetail) {
			size += CodedOutputStreamMicro.computeMessageSize(50807734, detail);
		}

		cachedSize = size;
		return size;
	}
}
