package com.google.messages;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class ConfigContainer extends com.google.protobuf.micro.c {
	private boolean hasConfig;
	private ConfigBlock config = null;
	private boolean hasSettings;
	private SettingsBlock settings = null;

	private int cachedSize = -1;

	@Override
	public com.google.protobuf.micro.c a(
			final com.google.protobuf.micro.b input) {
		while (true) {
			int tag = input.a();
			switch (tag) {
			case 0:
				return this;
			// 47879824 * 8 + 2 = 383038594, so this case reads field 47879824 as a
			// length-delimited block, the number written in a(output).
			case 383038594:
				ConfigBlock configBlock = new ConfigBlock();
				input.a(configBlock);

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
				input.a(settingsBlock);

				if (settingsBlock == null) {
					throw new NullPointerException();
				}

				hasSettings = true;
				settings = settingsBlock;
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
	 * b() must sum exactly the fields written here, under the same flags, for the cached size to
	 * hold.
	 */
	@Override
	public void a(final CodedOutputStreamMicro output) throws IOException {
		if (hasConfig) {
			output.a(47879824, config);
		}

		if (hasSettings) {
			output.a(52052136, settings);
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

		if (hasConfig) {
			size += CodedOutputStreamMicro.b(47879824, config);
		}

		if (hasSettings) {
			size += CodedOutputStreamMicro.b(52052136, settings);
		}

		cachedSize = size;
		return size;
	}
}
