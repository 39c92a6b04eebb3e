/*
 * Template for byte-to-text encoders. A subclass defines how one atom is encoded and how many
 * bytes make an atom and a line. encodeStream then cuts the input into lines and atoms and calls
 * the hooks in a fixed order. beginEncoding must run first, because it creates the printStream
 * that encodeLineSuffix writes through.
 */
package d.k.a.pdf.base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class StreamEncoder {
  public abstract void    encodeAtom      (OutputStream outStream
                                  , byte data[], int offset, int len)
                                                throws IOException;
  public abstract int     bytesPerAtom    ();
  public abstract int     bytesPerLine    ();

  public void beginEncoding(OutputStream outputStream) throws IOException {

    this.printStream = new PrintStream(outputStream);

  }


  public void endEncoding(OutputStream outputStream) throws IOException {}


  /**
   * Any exception is rethrown as an Error, and the output bytes are read back as ISO-8859-1, one
   * char per byte.
   */
  public String encode (byte data[]) {
    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    ByteArrayInputStream  inStream  = new ByteArrayInputStream (data);

    try {
      encodeStream (inStream, outStream);
      return (outStream.toString ("8859_1"));
    } catch (Exception e) {
      throw new Error ("CharacterEncoder.encode internal error");
    }
  }

  // Reads the input line by line and encodes each line atom by atom.
  public void encodeStream (InputStream pStream, OutputStream oStream) throws IOException {
    int        atomLen;

    byte buffer[] = new byte [bytesPerLine ()];
    beginEncoding (oStream);

    while (true) {
      if ((atomLen = readInput (pStream, buffer)) == 0) break;

      encodeLinePrefix(oStream,atomLen);

      for (int j = 0; j < atomLen; j += bytesPerAtom ()) {
        if ((j + bytesPerAtom ()) <= atomLen)
          encodeAtom (oStream, buffer, j, bytesPerAtom ());
        else
          encodeAtom (oStream, buffer, j, (atomLen) - j);
      }

      // Only a full line gets a suffix, and a short line ends the stream. With 3-byte atoms and
      // 57-byte lines, 60 bytes give a 19-atom line plus a newline, then a one-atom line with no
      // newline.
      if (atomLen < bytesPerLine ())break;
      else encodeLineSuffix(oStream);
    }

    endEncoding (oStream);
  }



  public PrintStream printStream;

  public void encodeLinePrefix(OutputStream outputStream, int atomLen) throws IOException {
    // NOOP by default
  }

  public void encodeLineSuffix(OutputStream outputStream) throws IOException {
    printStream.println();

  }

  /**
   * Fills the buffer byte by byte until it is full or the stream ends, then returns the count,
   * which is 0 at end of input.
   */
  public int readInput (InputStream is, byte buffer[]) throws IOException {
    int index;

    for (index = 0; index < buffer.length; index++) {
      int i = is.read();
      if ( i == -1 ) break;
      buffer[index] = (byte) i;
    }

    return (index == 0) ? 0 : index;
  }
}
