/*
 * Base64 (RFC 2045 alphabet) on top of StreamEncoder: three bytes make an atom of four characters,
 * a short last atom is padded with '='.
 */
package d.k.a.pdf.base64;

import java.io.IOException;
import java.io.OutputStream;

public class Base64Encoder extends StreamEncoder {
  private static final char[] ALPHABET =
      "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

  public int bytesPerAtom() {
    return 3;
  }

  public int bytesPerLine() {
    return 57;
  }

  public void encodeAtom(OutputStream outStream, byte data[], int offset, int len) throws IOException {
    int bits = 0;
    for (int i = 0; i < 3; i++) {
      bits = (bits << 8) | (i < len ? data[offset + i] & 0xff : 0);
    }
    for (int i = 0; i < 4; i++) {
      outStream.write(i <= len ? ALPHABET[(bits >> (18 - 6 * i)) & 0x3f] : '=');
    }
  }
}
