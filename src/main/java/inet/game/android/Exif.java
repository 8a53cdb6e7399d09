/*
 * Finds how far a JPEG must be turned. getOrientation walks the segments to the EXIF block,
 * orientation reads the TIFF directory inside it, and read turns bytes into numbers in either byte
 * order.
 */
package inet.game.android;

/**
 * Reads a JPEG's EXIF orientation tag.
 */
public class Exif {

	private static final int TAG_ORIENTATION = 0x0112;

	/**
	 * How many degrees the picture must be turned clockwise to stand upright: 0, 90, 180 or 270.
	 * Pictures with no readable orientation, and null, give 0.
	 */
	public static int getOrientation(byte[] jpeg) {
		// A JPEG must start with the bytes 0xFF 0xD8; anything else is treated as needing no turn.
		if (jpeg == null || jpeg.length < 4 || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8) {
			return 0;
		}
		int offset = 2;
		// Walks the segments up to the image data, looking for APP1 with the "Exif" header.
		while (offset + 4 <= jpeg.length && (jpeg[offset] & 0xff) == 0xff) {
			int marker = jpeg[offset + 1] & 0xff;
			int length = read(jpeg, offset + 2, 2, false);
			// The search ends at the image data (marker 0xDA) or at a length under 2, which could
			// not even cover its own two bytes.
			if (marker == 0xda || length < 2) {
				return 0;
			}
			if (marker == 0xe1 && length >= 8 && read(jpeg, offset + 4, 4, false) == 0x45786966) {
				// The TIFF block starts 10 bytes in, after the marker, the length and the six-byte
				// identifier. The length counts itself but not the marker, so the segment ends at
				// offset + 2 + length, capped at the array's end.
				return orientation(jpeg, offset + 10, Math.min(jpeg.length, offset + 2 + length));
			}
			offset += 2 + length;
		}
		return 0;
	}

	/** Reads the orientation from the TIFF block at start, which ends at end. */
	private static int orientation(byte[] jpeg, int start, int end) {
		if (start + 8 > end) {
			return 0;
		}
		boolean littleEndian = read(jpeg, start, 2, false) == 0x4949;
		int ifd = start + read(jpeg, start + 4, 4, littleEndian);
		if (ifd + 2 > end) {
			return 0;
		}
		int entries = read(jpeg, ifd, 2, littleEndian);
		for (int i = 0; i < entries; i++) {
			// Each directory entry is 12 bytes long, and its value field starts 8 bytes in, where
			// a short value sits first.
			int entry = ifd + 2 + 12 * i;
			if (entry + 12 > end) {
				return 0;
			}
			if (read(jpeg, entry, 2, littleEndian) == TAG_ORIENTATION) {
				switch (read(jpeg, entry + 8, 2, littleEndian)) {
				case 3:
					return 180;
				case 6:
					return 90;
				case 8:
					return 270;
				default:
					return 0;
				}
			}
		}
		return 0;
	}

	private static int read(byte[] bytes, int offset, int length, boolean littleEndian) {
		int value = 0;
		for (int i = 0; i < length; i++) {
			// In little-endian order the bytes are read last to first, so 0x12 0x01 gives 0x0112.
			int b = bytes[offset + (littleEndian ? length - 1 - i : i)] & 0xff;
			value = (value << 8) | b;
		}
		return value;
	}
}
