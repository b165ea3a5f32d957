package com.google.messages;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Record with fields 2 to 15. Fields 2, 4 and 13 repeat and keep input order; the rest keep only
 * their last value. Write and size steps run in ascending field order, each gated by the same flag
 * or list.
 */
public final class SessionRecord extends com.google.protobuf.micro.c {
	private boolean hasHeader;
	private boolean hasTitle;
	private boolean hasLabel;
	private boolean hasStatus;
	private boolean hasReport;
	private boolean hasStartRange;
	private boolean hasEndRange;
	private boolean hasLevel;
	private boolean hasKind;
	private boolean hasChannel;
	private boolean hasSource;

	/**
	 * Lists start as the shared immutable Collections.emptyList(). The parser swaps in an
	 * ArrayList before the first add, since adding to the empty list throws.
	 */
	private List entries = Collections.emptyList();
	private SourceWrapper header = null;
	private List items = Collections.emptyList();
	private String title = "";
	private String label = "";
	private StatusBlock status = null;
	private ReportBlock report = null;
	private TimeRange startRange = null;
	private TimeRange endRange = null;
	/**
	 * level defaults to 1 and kind to 0. Neither is written unless it was read from input.
	 */
	private int level = 1;
	private int kind = 0;
	private List notes = Collections.emptyList();
	private ItemWrapper channel = null;
	private ChannelWrapper source = null;

	private int cachedSize = -1;

	@Override
	public com.google.protobuf.micro.c a(
			com.google.protobuf.micro.b input) {
		while (true) {
			int tag = input.a();
			switch (tag) {
			case 0:
				return this;
			// Tags here are field number * 8 + wire type. 18 = 2 * 8 + 2 is a length-delimited
			// entry, appended to the list.
			case 18:
				// entries
				EntryMessage entryMessage = new EntryMessage();
				input.a(entryMessage);

				if (entryMessage == null) {
					throw new NullPointerException();
				}
				if (entries.isEmpty()) {
					entries = new ArrayList();
				}
				entries.add(entryMessage);
				break;

			case 26:
				// header
				SourceWrapper sourceMessage = new SourceWrapper();
				input.a(sourceMessage);

				if (sourceMessage == null) {
					throw new NullPointerException();
				}

				hasHeader = true;
				header = sourceMessage;
				break;

			case 34:
				DetailWrapper detailMessage = new DetailWrapper();
				input.a(detailMessage);
				if (detailMessage == null) {
					throw new NullPointerException();
				}
				if (items.isEmpty()) {
					items = new ArrayList();
				}
				items.add(detailMessage);
				break;

			case 42:
				String f1 = input.f();

				hasTitle = true;
				title = f1;
				break;

			case 50:
				String f2 = input.f();

				hasLabel = true;
				label = f2;
				break;

			case 58:
				StatusBlock statusMessage = new StatusBlock();
				input.a(statusMessage);
				if (statusMessage == null) {
					throw new NullPointerException();
				}

				hasStatus = true;
				status = statusMessage;
				break;

			case 66:
				ReportBlock reportBlock = new ReportBlock();
				input.a(reportBlock);
				if (reportBlock == null) {
					throw new NullPointerException();
				}

				hasReport = true;
				report = reportBlock;
				break;

			case 74:
				TimeRange startTimeRange = new TimeRange();
				input.a(startTimeRange);
				if (startTimeRange == null) {
					throw new NullPointerException();
				}

				hasStartRange = true;
				startRange = startTimeRange;
				break;

			case 82:
				TimeRange endTimeRange = new TimeRange();
				input.a(endTimeRange);
				if (endTimeRange == null) {
					throw new NullPointerException();
				}

				hasEndRange = true;
				endRange = endTimeRange;
				break;

			// 88 = 11 * 8 + 0: wire type 0, a varint rather than a nested block. Tag 96 is field
			// 12 in the same way.
			case 88:
				int level = input.d();

				hasLevel = true;
				this.level = level;
				break;

			case 96:
				int kind = input.d();

				hasKind = true;
				this.kind = kind;
				break;

			case 106:
				NoteMessage noteMessage = new NoteMessage();
				input.a(noteMessage);
				if (noteMessage == null) {
					throw new NullPointerException();
				}
				if (notes.isEmpty()) {
					notes = new ArrayList();
				}
				notes.add(noteMessage);
				break;

			// Field 14 is stored in channel as an ItemWrapper, and field 15 in source as a
			// ChannelWrapper. a(output) and b() use the same pairing.
			case 114:
				ItemWrapper itemMessage = new ItemWrapper();
				input.a(itemMessage);
				if (itemMessage == null) {
					throw new NullPointerException();
				}

				hasChannel = true;
				channel = itemMessage;
				break;

			case 122:
				ChannelWrapper channelMessage = new ChannelWrapper();
				input.a(channelMessage);
				if (channelMessage == null) {
					throw new NullPointerException();
				}

				hasSource = true;
				source = channelMessage;
				break;
			default:
				if (!input.b(tag)) {
					return this;
				}
				break;
			}

		}
	}

	/**
	 * Repeated fields write one tag per element, in list order. Every step here has a twin in b(),
	 * so the two must change together.
	 */
	@Override
	public void a(final CodedOutputStreamMicro output) throws IOException {
		for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
			EntryMessage entry = (EntryMessage) iterator.next();
			output.a(2, entry);
		}

		if (hasHeader) {
			output.a(3, header);
		}

		for (Iterator iterator1 = items.iterator(); iterator1.hasNext();) {
			DetailWrapper detailMessage = (DetailWrapper) iterator1.next();
			output.a(4, detailMessage);
		}

		if (hasTitle) {
			output.a(5, title);
		}

		if (hasLabel) {
			output.a(6, label);
		}

		if (hasStatus) {
			output.a(7, status);
		}

		if (hasReport) {
			output.a(8, report);
		}

		if (hasStartRange) {
			output.a(9, startRange);
		}

		if (hasEndRange) {
			output.a(10, endRange);
		}

		if (hasLevel) {
			output.a(11, level);
		}

		if (hasKind) {
			output.a(12, kind);
		}

		for (Iterator iterator = notes.iterator(); iterator.hasNext();) {
			NoteMessage noteMessage = (NoteMessage) iterator.next();
			output.a(13, noteMessage);
		}

		if (hasChannel) {
			output.a(14, channel);
		}

		if (hasSource) {
			output.a(15, source);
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
		for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
			EntryMessage entry = (EntryMessage) iterator.next();
			size += CodedOutputStreamMicro.b(2, entry);
		}

		if (hasHeader) {
			size += CodedOutputStreamMicro.b(3, header);
		}

		for (Iterator iterator1 = items.iterator(); iterator1.hasNext();) {
			DetailWrapper detailMessage = (DetailWrapper) iterator1.next();
			size += CodedOutputStreamMicro.b(4, detailMessage);
		}

		if (hasTitle) {
			size += CodedOutputStreamMicro.b(5, title);
		}

		if (hasLabel) {
			size += CodedOutputStreamMicro.b(6, label);
		}

		if (hasStatus) {
			size += CodedOutputStreamMicro.b(7, status);
		}

		if (hasReport) {
			size += CodedOutputStreamMicro.b(8, report);
		}

		if (hasStartRange) {
			size += CodedOutputStreamMicro.b(9, startRange);
		}

		if (hasEndRange) {
			size += CodedOutputStreamMicro.b(10, endRange);
		}

		// Fields 11 and 12 are ints and are sized with c() rather than b().
		if (hasLevel) {
			size += CodedOutputStreamMicro.c(11, level);
		}

		if (hasKind) {
			size += CodedOutputStreamMicro.c(12, kind);
		}

		for (Iterator iterator = notes.iterator(); iterator.hasNext();) {
			NoteMessage noteMessage = (NoteMessage) iterator.next();
			size += CodedOutputStreamMicro.b(13, noteMessage);
		}

		if (hasChannel) {
			size += CodedOutputStreamMicro.b(14, channel);
		}

		if (hasSource) {
			size += CodedOutputStreamMicro.b(15, source);
		}

		cachedSize = size;
		return size;
	}
}
