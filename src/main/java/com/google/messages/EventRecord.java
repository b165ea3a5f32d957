/*
 * Holds one event as a protocol buffer message with three int64 fields (1 to 3), four strings (4
 * to 7) and two nested messages (8 and 9), each paired with a has-flag. mergeFrom(input) reads
 * tags until it gets tag 0 or a field it cannot skip, and sets each value together with its flag.
 * writeTo(output) emits only the flagged fields, in field-number order. getSerializedSize() sums
 * those same fields and stores the total in cachedSize, which getCachedSize() reuses.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class EventRecord extends MessageMicro {
	/**
	 * Each flag records whether its field was read. writeTo and getSerializedSize test these
	 * flags, not the values, so a field read as 0 or as an empty string is still written.
	 */
	private boolean hasStartTime;
	private boolean hasEndTime;
	private boolean hasDuration;
	private boolean hasName;
	private boolean hasLabel;
	private boolean hasNote;
	private boolean hasTag;
	private boolean hasDetails;
	private boolean hasOptions;

	/**
	 * These are what the getters return when a field never arrived: zero for the longs, an empty
	 * string for the strings and null for the two nested messages.
	 */
	private long startTime = 0L;
	private long endTime = 0L;
	private long duration = 0L;
	private String name = "";
	private String label = "";
	private String note = "";
	private String tag = "";
	private StatusBlock details = null;
	private TimeRange options = null;

	/**
	 * -1 means not yet computed. getSerializedSize() overwrites it on every call.
	 */
	private int cachedSize = -1;

	@Override
	public MessageMicro mergeFrom(
			final CodedInputStreamMicro input) {
		while (true) {
			final int tag = input.readTag();
			switch (tag) {
			case 0:
				return this;
			// Each tag is the field number times eight plus the wire type. For example, 8 is field
			// 1 as a varint (1*8+0), 34 is field 4 length-delimited (4*8+2) and 66 is field 8
			// (8*8+2).
			case 8:
				final long startTime = input.readInt64();

				// A repeated tag overwrites the earlier value, so the last occurrence wins.
				this.hasStartTime = true;
				this.startTime = startTime;
				break;
			case 16:
				long endTime = input.readInt64();
				hasEndTime = true;
				this.endTime = endTime;
				break;
			case 24:
				final long duration = input.readInt64();

				hasDuration = true;
				this.duration = duration;
				break;
			case 34:
				final String name = input.readString();

				hasName = true;
				this.name = name;
				break;
			case 42:
				final String label = input.readString();

				hasLabel = true;
				this.label = label;
				break;
			case 50:
				final String note = input.readString();

				hasNote = true;
				this.note = note;
				break;
			case 58:
				final String tagValue = input.readString();

				hasTag = true;
				this.tag = tagValue;
				break;
			case 66:
				// A fresh StatusBlock is filled from the length-delimited bytes and replaces any
				// earlier details rather than merging into them.
				StatusBlock statusBlock = new StatusBlock();
				input.readMessage(statusBlock);
				if (statusBlock == null) {
					throw new NullPointerException();
				}

				hasDetails = true;
				details = statusBlock;
				break;

			case 74:
				final TimeRange timeRange = new TimeRange();
				input.readMessage(timeRange);
				if (timeRange == null) {
					throw new NullPointerException();
				}

				hasOptions = true;
				options = timeRange;
				break;
			default:
				if (!input.skipField(tag)) {
					return this;
				}
				break;
			}

		}
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public long getDuration() {
		return duration;
	}

	public String getName() {
		return name;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * Check this before getDetails(), which returns null until field 8 has been read.
	 */
	public boolean hasDetails() {
		return hasDetails;
	}

	public StatusBlock getDetails() {
		return details;
	}

	public boolean hasOptions() {
		return hasOptions;
	}

	public TimeRange getOptions() {
		return options;
	}

	@Override
	public void writeTo(final CodedOutputStreamMicro output) throws IOException {
		if (hasStartTime) {
			output.writeInt64(1, startTime);
		}

		if (hasEndTime) {
			output.writeInt64(2, endTime);
		}

		if (hasDuration) {
			output.writeInt64(3, duration);
		}

		if (hasName) {
			output.writeString(4, name);
		}

		if (hasLabel) {
			output.writeString(5, label);
		}

		if (hasNote) {
			output.writeString(6, note);
		}

		if (hasTag) {
			output.writeString(7, tag);
		}

		if (hasDetails) {
			output.writeMessage(8, details);
		}

		if (hasOptions) {
			output.writeMessage(9, options);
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

	/**
	 * Longs are sized with d(), strings and blocks with getSerializedSize(). Each call must match its write in
	 * writeTo(output).
	 */
	@Override
	public int getSerializedSize() {
		// Recomputed in full on each call, and the nested messages are sized again through
		// computeMessageSize.
		int size = 0;

		if (hasStartTime) {
			size += CodedOutputStreamMicro.computeInt64Size(1, startTime);
		}

		if (hasEndTime) {
			size += CodedOutputStreamMicro.computeInt64Size(2, endTime);
		}

		if (hasDuration) {
			size += CodedOutputStreamMicro.computeInt64Size(3, duration);
		}

		if (hasName) {
			size += CodedOutputStreamMicro.computeStringSize(4, name);
		}

		if (hasLabel) {
			size += CodedOutputStreamMicro.computeStringSize(5, label);
		}

		if (hasNote) {
			size += CodedOutputStreamMicro.computeStringSize(6, note);
		}

		if (hasTag) {
			size += CodedOutputStreamMicro.computeStringSize(7, tag);
		}

		if (hasDetails) {
			size += CodedOutputStreamMicro.computeMessageSize(8, details);
		}

		if (hasOptions) {
			size += CodedOutputStreamMicro.computeMessageSize(9, options);
		}

		cachedSize = size;
		return size;
	}
}
