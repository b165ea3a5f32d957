package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

/**
 * Holds up to seven nested blocks, each under a large field number. A block is written and counted
 * only while its has-flag is set, so an unset block stays null and is never touched.
 */
public final class ContainerMessage extends MessageMicro {
	private boolean hasHeader;
	private HeaderBlock header = null;
	private boolean hasExtra;
	private ExtraBlock extra = null;
	private boolean hasTail;
	private TailBlock tail = null;
	private boolean hasTrailer;
	private TrailerBlock trailer = null;
	private boolean hasDetail;
	private DetailBlock detail = null;
	private boolean hasFooter;
	private FooterBlock footer = null;
	private boolean hasMeta;
	private MetaBlock meta = null;

	private int cachedSize = -1;

	@Override
	public MessageMicro mergeFrom(
			final CodedInputStreamMicro input) {
		// Each case value is the field number times eight plus wire type 2, e.g. 45063311 * 8 + 2
		// = 360506490 for header. Keep each case in step with the number used in writeTo(output) and
		// getSerializedSize().
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0:
				return this;
			case 360506490:
				// header
				HeaderBlock headerBlock = new HeaderBlock();
				input.readMessage(headerBlock);

				if (headerBlock == null) {
					throw new NullPointerException();
				}

				// A repeated block replaces the earlier one, so the last occurrence wins.
				hasHeader = true;
				header = headerBlock;
				break;

			case 404623026:
				// trailer
				TrailerBlock trailerBlock = new TrailerBlock();
				input.readMessage(trailerBlock);

				if (trailerBlock == null) {
					throw new NullPointerException();
				}

				hasTrailer = true;
				trailer = trailerBlock;
				break;

			case 404722202:
				// footer
				FooterBlock footerMessage = new FooterBlock();
				input.readMessage(footerMessage);

				if (footerMessage == null) {
					throw new NullPointerException();
				}

				hasFooter = true;
				footer = footerMessage;
				break;

			case 405858210:
				// meta
				MetaBlock metaMessage = new MetaBlock();
				input.readMessage(metaMessage);

				if (metaMessage == null) {
					throw new NullPointerException();
				}

				hasMeta = true;
				meta = metaMessage;
				break;

			case 406233570:
				// extra
				ExtraBlock extraBlock = new ExtraBlock();
				input.readMessage(extraBlock);

				if (extraBlock == null) {
					throw new NullPointerException();
				}

				hasExtra = true;
				extra = extraBlock;
				break;

			case 410218066:
				// detail
				DetailBlock detailMessage = new DetailBlock();
				input.readMessage(detailMessage);
				if (detailMessage == null) {
					throw new NullPointerException();
				}

				hasDetail = true;
				detail = detailMessage;
				break;

			case 412337938:
				TailBlock tailMessage = new TailBlock();
				input.readMessage(tailMessage);
				if (tailMessage == null) {
					throw new NullPointerException();
				}

				hasTail = true;
				tail = tailMessage;
				break;

			// Any tag not listed goes to input.skipField. A false result ends parsing and keeps whatever
			// fields were read so far.
			default:
				if (!input.skipField(tag)) {
					return this;
				}
				break;
			}

		}
	}

	/**
	 * Writes the set fields in ascending field-number order, not declaration order. getSerializedSize() must cover
	 * the same fields under the same flags, or the cached size will not match the bytes written.
	 */
	@Override
	public void writeTo(final CodedOutputStreamMicro output) throws IOException {
		if (hasHeader) {
			output.writeMessage(45063311, header);
		}

		if (hasTrailer) {
			output.writeMessage(50577878, trailer);
		}

		if (hasFooter) {
			output.writeMessage(50590275, footer);
		}

		if (hasMeta) {
			output.writeMessage(50732276, meta);
		}

		if (hasExtra) {
			output.writeMessage(50779196, extra);
		}

		if (hasDetail) {
			output.writeMessage(51277258, detail);
		}

		if (hasTail) {
			output.writeMessage(51542242, tail);
		}
	}

	// Returns the cached size, computing it first if it is not known yet.
	@Override
	public int getCachedSize() {
		// cachedSize starts at -1, so the first call always computes it and later calls reuse the
		// value.
		if (cachedSize < 0) {
			getSerializedSize();
		}
		return cachedSize;
	}

	@Override
	public int getSerializedSize() {
		int size = 0;

		if (hasHeader) {
			size += CodedOutputStreamMicro.computeMessageSize(45063311, header);
		}

		if (hasTrailer) {
			size += CodedOutputStreamMicro.computeMessageSize(50577878, trailer);
		}

		if (hasFooter) {
			size += CodedOutputStreamMicro.computeMessageSize(50590275, footer);
		}

		if (hasMeta) {
			size += CodedOutputStreamMicro.computeMessageSize(50732276, meta);
		}

		if (hasExtra) {
			size += CodedOutputStreamMicro.computeMessageSize(50779196, extra);
		}

		if (hasDetail) {
			size += CodedOutputStreamMicro.computeMessageSize(51277258, detail);
		}

		if (hasTail) {
			size += CodedOutputStreamMicro.computeMessageSize(51542242, tail);
		}

		cachedSize = size;
		return size;
	}
}
