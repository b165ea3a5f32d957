/*
 * Describes a session as a protocol buffer message with three repeated message fields (entries 2,
 * items 4, notes 13), two strings, two int32 values and several single nested messages.
 * mergeFrom(input) reads them, writeTo(output) writes them and getSerializedSize() sizes them.
 * Each singular field has a has-flag, and that flag alone decides whether the field is written.
 * The repeated fields are written whenever their lists hold elements. getCachedSize() returns the
 * total last stored by getSerializedSize(), so the sizing pass and the writing pass must cover the
 * same fields in the same way.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SessionRecord extends MessageMicro {
	/**
	 * Flags exist only for singular fields. The three lists need none, because an empty list
	 * writes nothing.
	 */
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
	 * The lists start as the shared Collections.emptyList(), which rejects add(), so mergeFrom
	 * swaps in an ArrayList before the first element is added.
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
	 * level starts at 1 and kind at 0. Until tag 88 or tag 96 arrives, their flags stay false and
	 * neither value is written.
	 */
	private int level = 1;
	private int kind = 0;
	private List notes = Collections.emptyList();
	private ItemWrapper channel = null;
	private ChannelWrapper source = null;

	/**
	 * -1 means not yet computed. getSerializedSize() sets it on every call.
	 */
	private int cachedSize = -1;

	@Override
	public MessageMicro mergeFrom(
			CodedInputStreamMicro input) {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0:
				return this;
			// Tag 18 is field 2 length-delimited (2*8+2). Each occurrence parses a new
			// EntryMessage and appends it, so the elements keep their wire order.
			case 18:
				// entries
				EntryMessage entryMessage = new EntryMessage();
				input.readMessage(entryMessage);

				if (entryMessage == null) {
					throw new NullPointerException();
				}
				// Replaces the immutable empty list on the first element. After that the list is
				// non-empty and is kept.
				if (entries.isEmpty()) {
					entries = new ArrayList();
				}
				entries.add(entryMessage);
				break;

			case 26:
				// header
				SourceWrapper sourceMessage = new SourceWrapper();
				input.readMessage(sourceMessage);

				if (sourceMessage == null) {
					throw new NullPointerException();
				}

				// Singular fields take the last occurrence: a second tag 26 replaces header
				// instead of merging into it.
				hasHeader = true;
				header = sourceMessage;
				break;

			case 34:
				DetailWrapper detailMessage = new DetailWrapper();
				input.readMessage(detailMessage);
				if (detailMessage == null) {
					throw new NullPointerException();
				}
				if (items.isEmpty()) {
					items = new ArrayList();
				}
				items.add(detailMessage);
				break;

			case 42:
				String f1 = input.readString();

				hasTitle = true;
				title = f1;
				break;

			case 50:
				String f2 = input.readString();

				hasLabel = true;
				label = f2;
				break;

			case 58:
				StatusBlock statusMessage = new StatusBlock();
				input.readMessage(statusMessage);
				if (statusMessage == null) {
					throw new NullPointerException();
				}

				hasStatus = true;
				status = statusMessage;
				break;

			case 66:
				ReportBlock reportBlock = new ReportBlock();
				input.readMessage(reportBlock);
				if (reportBlock == null) {
					throw new NullPointerException();
				}

				hasReport = true;
				report = reportBlock;
				break;

			case 74:
				TimeRange startTimeRange = new TimeRange();
				input.readMessage(startTimeRange);
				if (startTimeRange == null) {
					throw new NullPointerException();
				}

				hasStartRange = true;
				startRange = startTimeRange;
				break;

			case 82:
				TimeRange endTimeRange = new TimeRange();
				input.readMessage(endTimeRange);
				if (endTimeRange == null) {
					throw new NullPointerException();
				}

				hasEndRange = true;
				endRange = endTimeRange;
				break;

			case 88:
				// Tag 88 is field 11 as a varint (11*8+0). Once it is read, hasLevel makes level
				// written even when its value equals the starting value 1.
				int level = input.readInt32();

				hasLevel = true;
				this.level = level;
				break;

			case 96:
				int kind = input.readInt32();

				hasKind = true;
				this.kind = kind;
				break;

			case 106:
				NoteMessage noteMessage = new NoteMessage();
				input.readMessage(noteMessage);
				if (noteMessage == null) {
					throw new NullPointerException();
				}
				if (notes.isEmpty()) {
					notes = new ArrayList();
				}
				notes.add(noteMessage);
				break;

			// Field 14 is stored in channel as an ItemWrapper, and field 15 in source as a
			// ChannelWrapper. writeTo(output) and getSerializedSize() use the same pairing.
			case 114:
				ItemWrapper itemMessage = new ItemWrapper();
				input.readMessage(itemMessage);
				if (itemMessage == null) {
					throw new NullPointerException();
				}

				hasChannel = true;
				channel = itemMessage;
				break;

			case 122:
				ChannelWrapper channelMessage = new ChannelWrapper();
				input.readMessage(channelMessage);
				if (channelMessage == null) {
					throw new NullPointerException();
				}

				hasSource = true;
				source = channelMessage;
				break;
			// Skipped tags are not stored anywhere in this class, so writeTo(output) does not
			// reproduce them.
			default:
				if (!input.skipField(tag)) {
					return this;
				}
				break;
			}

		}
	}

	/**
	 * Repeated fields write one tag per element, in list order. Every step here has a twin in getSerializedSize(),
	 * so the two must change together.
	 */
	@Override
	public void writeTo(final CodedOutputStreamMicro output) throws IOException {
		// The raw List is cast back to EntryMessage. mergeFrom is the only place that adds to it,
		// and that keeps the cast valid.
		for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
			EntryMessage entry = (EntryMessage) iterator.next();
			output.writeMessage(2, entry);
		}

		if (hasHeader) {
			output.writeMessage(3, header);
		}

		for (Iterator iterator1 = items.iterator(); iterator1.hasNext();) {
			DetailWrapper detailMessage = (DetailWrapper) iterator1.next();
			output.writeMessage(4, detailMessage);
		}

		if (hasTitle) {
			output.writeString(5, title);
		}

		if (hasLabel) {
			output.writeString(6, label);
		}

		if (hasStatus) {
			output.writeMessage(7, status);
		}

		if (hasReport) {
			output.writeMessage(8, report);
		}

		if (hasStartRange) {
			output.writeMessage(9, startRange);
		}

		if (hasEndRange) {
			output.writeMessage(10, endRange);
		}

		if (hasLevel) {
			output.writeInt32(11, level);
		}

		if (hasKind) {
			output.writeInt32(12, kind);
		}

		// notes are written after the int fields and before field 14, which keeps the output in
		// ascending field-number order.
		for (Iterator iterator = notes.iterator(); iterator.hasNext();) {
			NoteMessage noteMessage = (NoteMessage) iterator.next();
			output.writeMessage(13, noteMessage);
		}

		if (hasChannel) {
			output.writeMessage(14, channel);
		}

		if (hasSource) {
			output.writeMessage(15, source);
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
		// Repeated fields add one computeMessageSize per element, with its tag and length prefix
		// included. For example, two entries cost two tag headers plus their two bodies.
		int size = 0;
		for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
			EntryMessage entry = (EntryMessage) iterator.next();
			size += CodedOutputStreamMicro.computeMessageSize(2, entry);
		}

		if (hasHeader) {
			size += CodedOutputStreamMicro.computeMessageSize(3, header);
		}

		for (Iterator iterator1 = items.iterator(); iterator1.hasNext();) {
			DetailWrapper detailMessage = (DetailWrapper) iterator1.next();
			size += CodedOutputStreamMicro.computeMessageSize(4, detailMessage);
		}

		if (hasTitle) {
			size += CodedOutputStreamMicro.computeStringSize(5, title);
		}

		if (hasLabel) {
			size += CodedOutputStreamMicro.computeStringSize(6, label);
		}

		if (hasStatus) {
			size += CodedOutputStreamMicro.computeMessageSize(7, status);
		}

		if (hasReport) {
			size += CodedOutputStreamMicro.computeMessageSize(8, report);
		}

		if (hasStartRange) {
			size += CodedOutputStreamMicro.computeMessageSize(9, startRange);
		}

		if (hasEndRange) {
			size += CodedOutputStreamMicro.computeMessageSize(10, endRange);
		}

		// Fields 11 and 12 are ints and are sized with computeInt32Size rather than computeMessageSize.
		if (hasLevel) {
			size += CodedOutputStreamMicro.computeInt32Size(11, level);
		}

		if (hasKind) {
			size += CodedOutputStreamMicro.computeInt32Size(12, kind);
		}

		for (Iterator iterator = notes.iterator(); iterator.hasNext();) {
			NoteMessage noteMessage = (NoteMessage) iterator.next();
			size += CodedOutputStreamMicro.computeMessageSize(13, noteMessage);
		}

		if (hasChannel) {
			size += CodedOutputStreamMicro.computeMessageSize(14, channel);
		}

		if (hasSource) {
			size += CodedOutputStreamMicro.computeMessageSize(15, source);
		}

		// Stores the total so getCachedSize() can answer without walking the nested messages
		// again.
		cachedSize = size;
		return size;
	}
}
