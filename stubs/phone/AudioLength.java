/*
 * Part of the phone stand-in: the length of an Ogg Vorbis or MP3 sound, read from its own bytes, for
 * Robolectric's media player, which plays no sound and needs to be told how long each one lasts.
 */
package phone;

import java.nio.ByteBuffer;

final class AudioLength {

	private static final int[] MPEG1_KBPS = { 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 };
	private static final int[] MPEG2_KBPS = { 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 };
	private static final int[] MPEG1_RATES = { 44100, 48000, 32000 };

	private AudioLength() {
	}

	/** Milliseconds of sound at the start of the little-endian buffer; 0 for what it cannot read. */
	static int millis(ByteBuffer b) {
		if (b.remaining() > 40 && b.get(0) == 'O' && b.get(1) == 'g' && b.get(2) == 'g' && b.get(3) == 'S') {
			return ogg(b);
		}
		return mp3(b);
	}

	/** Walks the Ogg pages to the last one; its granule position counts samples at the stream's rate. */
	private static int ogg(ByteBuffer b) {
		int page = 27 + b.get(26);
		int rate = b.getInt(page + 12);
		long samples = 0;
		for (int at = 0; at + 27 <= b.limit() && b.getInt(at) == 0x5367674f;) {
			samples = b.getLong(at + 6);
			int segments = b.get(at + 26) & 0xff;
			int size = 27 + segments;
			for (int i = 0; i < segments; i++) {
				size += b.get(at + 27 + i) & 0xff;
			}
			if ((b.get(at + 5) & 4) != 0) {
				break;
			}
			at += size;
		}
		return rate <= 0 ? 0 : (int) (samples * 1000 / rate);
	}

	/** Adds up the MPEG layer III frames after any ID3v2 tag, up to the first byte that is not one. */
	private static int mp3(ByteBuffer b) {
		int at = 0;
		if (b.limit() > 10 && b.get(0) == 'I' && b.get(1) == 'D' && b.get(2) == '3') {
			at = 10 + ((b.get(6) & 0x7f) << 21 | (b.get(7) & 0x7f) << 14 | (b.get(8) & 0x7f) << 7 | (b.get(9) & 0x7f));
		}
		double seconds = 0;
		while (at + 4 <= b.limit()) {
			int h = (b.get(at) & 0xff) << 24 | (b.get(at + 1) & 0xff) << 16 | (b.get(at + 2) & 0xff) << 8 | (b.get(at + 3) & 0xff);
			int version = h >>> 19 & 3, layer = h >>> 17 & 3, bitrate = h >>> 12 & 15, rateIndex = h >>> 10 & 3;
			if ((h >>> 21) != 0x7ff || version == 1 || layer != 1 || bitrate == 0 || bitrate == 15 || rateIndex == 3) {
				break;
			}
			boolean mpeg1 = version == 3;
			int rate = MPEG1_RATES[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
			int kbps = (mpeg1 ? MPEG1_KBPS : MPEG2_KBPS)[bitrate];
			at += (mpeg1 ? 144 : 72) * kbps * 1000 / rate + (h >>> 9 & 1);
			seconds += (mpeg1 ? 1152.0 : 576.0) / rate;
		}
		return (int) (seconds * 1000);
	}
}
