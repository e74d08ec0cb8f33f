/*
 * Captures servlet output in memory instead of passing it to the wrapped response, so the body can
 * be read back as text. getWriter and getOutputStream each create their buffer on first call and
 * return the same object afterwards. getContent prefers the character buffer, otherwise decodes
 * the byte buffer with the response's character encoding, and returns null when neither was
 * requested.
 */
package norvora.util.internal.perfinf.web;

import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.logging.Logger;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Wrapper that stores the text output in an internal buffer.
 * 
 */
public class BufferedSerlvetResponse extends HttpServletResponseWrapper {

  private static final Logger kLog = Logger
    .getLogger(BufferedSerlvetResponse.class.getName());

  private PrintWriter writer;

  private CharArrayWriter bufferChars;

  /**
   * Holds the bytes written through outStream; stays null until getOutputStream is first called.
   */
  private ByteArrayOutputStream bufferBin;

  private ServletOutputStream outStream;

  public BufferedSerlvetResponse(final HttpServletResponse response)
    throws IOException {

    super(response);
  }

  @Override
  public PrintWriter getWriter() throws IOException {

    if (writer == null) {

      bufferChars = new CharArrayWriter();
      writer = new PrintWriter(bufferChars);

    }

    return writer;

  }

  @Override
  public ServletOutputStream getOutputStream() throws IOException {

    if (outStream == null) {

      bufferBin = new ByteArrayOutputStream();

      outStream = new ServletOutputStream() {

        @Override
        public void write(final int b) throws IOException {

          BufferedSerlvetResponse.this.bufferBin.write(b);

        }

        @Override
        public boolean isReady() {

          // Writes go straight to memory and never block, so the stream always reports ready.
          return true;

        }

        @Override
        public void setWriteListener(final WriteListener writeListener) {

          // Non-blocking write listeners are rejected; callers must write synchronously.
          throw new UnsupportedOperationException();

        }
      };
    }

    return outStream;

  }

  public String getContent() {

    // If both getWriter and getOutputStream were used, only the character output is returned.
    if (bufferChars != null) {

      return bufferChars.toString();

    }
    else if (bufferBin != null) {

      try {

        // An encoding name the platform does not know lands in the catch below and yields null.
        return bufferBin.toString(getCharacterEncoding());

      } catch (final UnsupportedEncodingException e) {

        kLog.warning("The binary data could not be converted to string "
          + "using the encoding specified in the response");

        return null;
      }

    }

    return null;

  }

}
