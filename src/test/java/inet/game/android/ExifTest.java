/*
 * Feeds Exif.getOrientation hand-built JPEG starts in both TIFF byte orders. It checks the mapping
 * of orientation codes 6, 3, 8 and 1 to 90, 180, 270 and 0 degrees. null, non-JPEG bytes and
 * cut-off input must all give 0.
 */
package inet.game.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExifTest {

    /** A JPEG start with one APP1 segment holding an EXIF orientation entry. */
    private static byte[] jpeg(boolean littleEndian, int orientation) {
        byte[] tiff = littleEndian
            ? new byte[] {0x49, 0x49, 0x2a, 0, 8, 0, 0, 0, 1, 0, 0x12, 0x01, 3, 0, 1, 0, 0, 0, (byte) orientation, 0, 0, 0}
            : new byte[] {0x4d, 0x4d, 0, 0x2a, 0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, (byte) orientation, 0, 0};
        // The array holds four leading bytes, the two-byte length, the six-byte Exif header, the
        // 22-byte TIFF block and two closing bytes: 36 bytes in all.
        byte[] jpeg = new byte[4 + 2 + 6 + tiff.length + 2];
        jpeg[0] = (byte) 0xff;
        jpeg[1] = (byte) 0xd8;
        jpeg[2] = (byte) 0xff;
        jpeg[3] = (byte) 0xe1;
        // The segment length counts its own two bytes plus the header and the TIFF block, 2 + 6 +
        // 22 = 30, stored high byte first.
        int length = 2 + 6 + tiff.length;
        jpeg[4] = (byte) (length >> 8);
        jpeg[5] = (byte) length;
        // The header goes right after the length field, at index 6, and the TIFF block follows at
        // index 12.
        System.arraycopy(new byte[] {'E', 'x', 'i', 'f', 0, 0}, 0, jpeg, 6, 6);
        System.arraycopy(tiff, 0, jpeg, 12, tiff.length);
        jpeg[jpeg.length - 2] = (byte) 0xff;
        jpeg[jpeg.length - 1] = (byte) 0xda;
        return jpeg;
    }

    @Test
    public void orientationTurnsIntoDegreesInBothByteOrders() {
        assertEquals(90, Exif.getOrientation(jpeg(false, 6)));
        assertEquals(180, Exif.getOrientation(jpeg(true, 3)));
        assertEquals(270, Exif.getOrientation(jpeg(true, 8)));
        assertEquals(0, Exif.getOrientation(jpeg(false, 1)));
    }

    @Test
    public void unreadablePicturesAreNotTurned() {
        assertEquals(0, Exif.getOrientation(null));
        assertEquals(0, Exif.getOrientation(new byte[] {(byte) 0x89, 'P', 'N', 'G'}));
        byte[] cut = jpeg(false, 6);
        // Keeping 20 of 36 bytes ends the data eight bytes into the TIFF block, before the
        // orientation value at block index 18 or 19.
        assertEquals(0, Exif.getOrientation(java.util.Arrays.copyOf(cut, 20)));
    }
}
