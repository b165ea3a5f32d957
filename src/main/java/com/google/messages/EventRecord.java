package com.google.messages;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

/**
 * Up to nine optional fields: three longs (1 to 3), four strings (4 to 7) and two nested blocks
 * (8, 9). Unset fields keep their defaults and are neither written nor counted.
 */
public final class EventRecord extends com.google.protobuf.micro.c {
	private boolean hasStartTime;
	private boolean hasEndTime;
	private boolean hasDuration;
	private boolean hasName;
	private boolean hasLabel;
	private boolean hasNote;
	private boolean hasTag;
	private boolean hasDetails;
	private boolean hasOptions;

	private long startTime = 0L;
	private long endTime = 0L;
	private long duration = 0L;
	private String name = "";
	private String label = "";
	private String note = "";
	private String tag = "";
	private StatusBlock details = null;
	private TimeRange options = null;

	private int cachedSize = -1;

	@Override
	public com.google.protobuf.micro.c a(
			final com.google.protobuf.micro.b input) {
		while (true) {
			final int tag = input.a();
			switch (tag) {
			case 0:
				return this;
			// 8 = 1 * 8 + 0, so fields 1 to 3 are varints. From 34 = 4 * 8 + 2 onward, fields are
			// length-delimited strings and blocks.
			case 8:
				final long startTime = input.c();

				this.hasStartTime = true;
				this.startTime = startTime;
				break;
			case 16:
				long endTime = input.c();
				hasEndTime = true;
				this.endTime = endTime;
				break;
			case 24:
				final long duration = input.c();

				hasDuration = true;
				this.duration = duration;
				break;
			case 34:
				final String name = input.f();

				hasName = true;
				this.name = name;
				break;
			case 42:
				final String label = input.f();

				hasLabel = true;
				this.label = label;
				break;
			case 50:
				final String note = input.f();

				hasNote = true;
				this.note = note;
				break;
			case 58:
				final String tagValue = input.f();

				hasTag = true;
				this.tag = tagValue;
				break;
			case 66:
				StatusBlock statusBlock = new StatusBlock();
				input.a(statusBlock);
				if (statusBlock == null) {
					throw new NullPointerException();
				}

				hasDetails = true;
				details = statusBlock;
				break;

			case 74:
				final TimeRange timeRange = new TimeRange();
				input.a(timeRange);
				if (timeRange == null) {
					throw new NullPointerException();
				}

				hasOptions = true;
				options = timeRange;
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
	 * Getters return the default (0 or "") when a field was absent, so a zero value cannot be told
	 * apart from an unset one here.
	 */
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

	public boolean hasDetails() {
		return hasDetails;
	}

	/**
	 * Returns null unless hasDetails() is true. The same holds for getOptions() and hasOptions().
	 */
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
	public void a(final CodedOutputStreamMicro output) throws IOException {
		if (hasStartTime) {
			output.b(1, startTime);
		}

		if (hasEndTime) {
			output.b(2, endTime);
		}

		if (hasDuration) {
			output.b(3, duration);
		}

		if (hasName) {
			output.a(4, name);
		}

		if (hasLabel) {
			output.a(5, label);
		}

		if (hasNote) {
			output.a(6, note);
		}

		if (hasTag) {
			output.a(7, tag);
		}

		if (hasDetails) {
			output.a(8, details);
		}

		if (hasOptions) {
			output.a(9, options);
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
	 * Longs are sized with d(), strings and blocks with b(). Each call must match its write in
	 * a(output).
	 */
	@Override
	public int b() {
		int size = 0;

		if (hasStartTime) {
			size += CodedOutputStreamMicro.d(1, startTime);
		}

		if (hasEndTime) {
			size += CodedOutputStreamMicro.d(2, endTime);
		}

		if (hasDuration) {
			size += CodedOutputStreamMicro.d(3, duration);
		}

		if (hasName) {
			size += CodedOutputStreamMicro.b(4, name);
		}

		if (hasLabel) {
			size += CodedOutputStreamMicro.b(5, label);
		}

		if (hasNote) {
			size += CodedOutputStreamMicro.b(6, note);
		}

		if (hasTag) {
			size += CodedOutputStreamMicro.b(7, tag);
		}

		if (hasDetails) {
			size += CodedOutputStreamMicro.b(8, details);
		}

		if (hasOptions) {
			size += CodedOutputStreamMicro.b(9, options);
		}

		cachedSize = size;
		return size;
	}
}
