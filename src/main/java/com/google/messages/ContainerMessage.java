package com.google.messages;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

/**
 * Holds up to seven nested blocks, each under a large field number. A block is written and counted
 * only while its has-flag is set, so an unset block stays null and is never touched.
 */
public final class ContainerMessage extends com.google.protobuf.micro.c {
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
	public com.google.protobuf.micro.c a(
			final com.google.protobuf.micro.b input) {
		// Each case value is the field number times eight plus wire type 2, e.g. 45063311 * 8 + 2
		// = 360506490 for header. Keep each case in step with the number used in a(output) and
		// b().
		while (true) {
			int tag = input.a();
			switch (tag) {
			case 0:
				return this;
			case 360506490:
				// header
				HeaderBlock headerBlock = new HeaderBlock();
				input.a(headerBlock);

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
				input.a(trailerBlock);

				if (trailerBlock == null) {
					throw new NullPointerException();
				}

				hasTrailer = true;
				trailer = trailerBlock;
				break;

			case 404722202:
				// footer
				FooterBlock footerMessage = new FooterBlock();
				input.a(footerMessage);

				if (footerMessage == null) {
					throw new NullPointerException();
				}

				hasFooter = true;
				footer = footerMessage;
				break;

			case 405858210:
				// meta
				MetaBlock metaMessage = new MetaBlock();
				input.a(metaMessage);

				if (metaMessage == null) {
					throw new NullPointerException();
				}

				hasMeta = true;
				meta = metaMessage;
				break;

			case 406233570:
				// extra
				ExtraBlock extraBlock = new ExtraBlock();
				input.a(extraBlock);

				if (extraBlock == null) {
					throw new NullPointerException();
				}

				hasExtra = true;
				extra = extraBlock;
				break;

			case 410218066:
				// detail
				DetailBlock detailMessage = new DetailBlock();
				input.a(detailMessage);
				if (detailMessage == null) {
					throw new NullPointerException();
				}

				hasDetail = true;
				detail = detailMessage;
				break;

			case 412337938:
				TailBlock tailMessage = new TailBlock();
				input.a(tailMessage);
				if (tailMessage == null) {
					throw new NullPointerException();
				}

				hasTail = true;
				tail = tailMessage;
				break;

			// Any tag not listed goes to input.b. A false result ends parsing and keeps whatever
			// fields were read so far.
			default:
				if (!input.b(tag)) {
					return this;
				}
				break;
			}

		}
	}

	/**
	 * Writes the set fields in ascending field-number order, not declaration order. b() must cover
	 * the same fields under the same flags, or the cached size will not match the bytes written.
	 */
	@Override
	public void a(final CodedOutputStreamMicro output) throws IOException {
		if (hasHeader) {
			output.a(45063311, header);
		}

		if (hasTrailer) {
			output.a(50577878, trailer);
		}

		if (hasFooter) {
			output.a(50590275, footer);
		}

		if (hasMeta) {
			output.a(50732276, meta);
		}

		if (hasExtra) {
			output.a(50779196, extra);
		}

		if (hasDetail) {
			output.a(51277258, detail);
		}

		if (hasTail) {
			output.a(51542242, tail);
		}
	}

	// Returns the cached size, computing it first if it is not known yet.
	@Override
	public int a() {
		// cachedSize starts at -1, so the first call always computes it and later calls reuse the
		// value.
		if (cachedSize < 0) {
			b();
		}
		return cachedSize;
	}

	@Override
	public int b() {
		int size = 0;

		if (hasHeader) {
			size += CodedOutputStreamMicro.b(45063311, header);
		}

		if (hasTrailer) {
			size += CodedOutputStreamMicro.b(50577878, trailer);
		}

		if (hasFooter) {
			size += CodedOutputStreamMicro.b(50590275, footer);
		}

		if (hasMeta) {
			size += CodedOutputStreamMicro.b(50732276, meta);
		}

		if (hasExtra) {
			size += CodedOutputStreamMicro.b(50779196, extra);
		}

		if (hasDetail) {
			size += CodedOutputStreamMicro.b(51277258, detail);
		}

		if (hasTail) {
			size += CodedOutputStreamMicro.b(51542242, tail);
		}

		cachedSize = size;
		return size;
	}
}
