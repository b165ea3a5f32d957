package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class ConfigContainer extends MessageMicro {
	private boolean hasConfig;
	private ConfigBlock config = null;
	private boolean hasSettings;
	private SettingsBlock settings = null;

	private int cachedSize = -1;

	@Override
	public MessageMicro mergeFrom(
			final CodedInputStreamMicro input) {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0:
				return this;
			// 47879824 * 8 + 2 = 383038594, so this case reads field 47879824 as a
			// length-delimited block, the number written in writeTo(output).
			case 383038594:
				ConfigBlock configBlock = new ConfigBlock();
				input.readMessage(configBlock);

				if (configBlock == null) {
					throw new NullPointerException();
				}

				hasConfig = true;
				config = configBlock;
				break;

			// Likewise 52052136 * 8 + 2 = 416417090 for the settings block. A repeat replaces the
			// earlier one.
			case 416417090:
				SettingsBlock settingsBlock = new SettingsBlock();
				input.readMessage(settingsBlock);

				if (settingsBlock == null) {
					throw new NullPointerException();
				}

				hasSettings = true;
				settings = settingsBlock;
				break;

			default:
				if (!input.skipField(tag)) {
					return this;
				}
				break;
			}

		}
	}

	/**
	 * getSerializedSize() must sum exactly the fields written here, under the same flags, for the cached size to
	 * hold.
	 */
	@Override
	public void writeTo(final CodedOutputStreamMicro output) throws IOException {
		if (hasConfig) {
			output.writeMessage(47879824, config);
		}

		if (hasSettings) {
			output.writeMessage(52052136, settings);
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

		if (hasConfig) {
			size += CodedOutputStreamMicro.computeMessageSize(47879824, config);
		}

		if (hasSettings) {
			size += CodedOutputStreamMicro.computeMessageSize(52052136, settings);
		}

		cachedSize = size;
		return size;
	}
}
