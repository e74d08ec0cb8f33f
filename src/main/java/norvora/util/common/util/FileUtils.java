package norvora.util.common.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.zip.Adler32;
import java.util.zip.Checksum;

import org.apache.commons.io.IOUtils;

/**
 * Various utility methods that can be useful for locating files within your
 * project and for manipulating file contents.
 *
 */
public final class FileUtils {

  /**
   * Empty constructor to enforce non-instantiability.
   */
  private FileUtils() {
  }

  /**
   * Returns the Adler32 checksum of the file.
   *
   * @param file
   *            File to checksum.
   * @return A checksum for the file, or 0 if the file could not be read.
   */
  public static long getChecksum(File file) {
    long value;
    InputStream is = null;
    // Adler32 over the raw bytes, read in 8 KB chunks. An empty file gives 1, the Adler32 starting
    // value.
    Checksum crc = new Adler32();

    byte[] buf = new byte[8192];

    try {
      is = new FileInputStream(file);
      int ret = 0;
      // read may return fewer bytes than the buffer holds, so only ret bytes are fed to the
      // checksum.
      while ((ret = is.read(buf)) != -1) {
        crc.update(buf, 0, ret);
      }
    } catch (IOException e) {
      return 0L;
    } finally {
      // Also runs when 0 is returned for a read error; a close error does not change the result.
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          // Ignore close error
        }
      }
    }

    value = crc.getValue();
    return (value);
  }

  /**
   * Determine whether the destination file is up to date with respect to a set
   * of source files.
   *
   * @param sourceFiles
   *            Source files
   * @param targetFile
   *            Destination file
   *
   * @return <code>true</code> if the list of files is up to date with respect
   *         to the supplied list of files, <code>false</code> otherwise.
   */
  public static boolean upToDate(List<File> sourceFiles, File targetFile) {
    // A missing target is never up to date. A missing source has lastModified 0 and so never
    // counts as newer.
    if (!targetFile.exists()) {
      return false;
    } else {
      long targetLastModified = targetFile.lastModified();
      for (File file : sourceFiles) {
        // Strictly newer only: a source with the same timestamp as the target counts as up to
        // date, and an empty list gives true.
        if (file.lastModified() > targetLastModified) {
          return false;
        }
      }
      return true;
    }
  }

  /**
   * Merges the contents of a list of text files into a single text file,
   * writing a line separator after each file.
   *
   * @param srcFiles
   *            List of source files to be concatenated
   * @param dstFile
   *            Destination file.
   */
  public static void mergeTextFiles(List<File> srcFiles, File dstFile)
      throws IOException {
    String lineTermination = System.getProperty("line.separator");
    // The separator is encoded in the platform charset and written after every file, the last one
    // included.
    byte[] newLine = lineTermination.getBytes(Charset.defaultCharset());
    FileInputStream inputStream;
    // Opening the destination truncates it before any source is read.
    FileOutputStream outputStream = new FileOutputStream(dstFile);
    try {
      for (File file : srcFiles) {
        inputStream = new FileInputStream(file);
        // Copies bytes unchanged; only the separator goes through a charset.
        IOUtils.copy(inputStream, outputStream);
        outputStream.write(newLine);
        outputStream.flush();
        try {
          inputStream.close();
        }
        //Ignore close error
        catch (IOException e) {
        }
      }

    } finally {
      try {
        outputStream.close();
      }
      //Ignore close error
      catch (IOException e) {
      }
    }
  }

  /**
   * Slurps in all of the content of an entire file, located relative to the
   * current working directory.
   *
   * @param filename
   *            Name of the file.
   * @return String contents read from the file.
   *
   * @throws IOException
   */
  public static String getFileContents(String filename) throws IOException {
    BufferedReader buff = null;
    File inFile = null;
    StringWriter buffer = null;
    inFile = getProjectFile(filename);
    // Sized from the file length in bytes, which only approximates the character count after
    // decoding.
    buffer = new StringWriter((int) inFile.length() + 1);// set initial length
    buff = new BufferedReader(new InputStreamReader(new FileInputStream(inFile),
        Charset.defaultCharset()));
    int character;

    while ((character = buff.read()) > -1) {
      buffer.write(character);
    }
    buff.close();
    return buffer.toString();
  } // method: getFileContents(String)

  /**
   * Returns the file represented by a relative path, this can be a folder or
   * file.
   *
   * @param relativePath
   *            The relative path to the file from the cwd.
   * @return The file for the given path.
   */
  public static File getProjectFile(String relativePath) {
    return new File(relativePath);
  }

  /**
   * Returns the file contents, i.e. the same as
   * {@link #getFileContents(String)}, but prefixes the test data folder first.
   *
   * @param testDataFilePath
   *            path of the test data file
   * @return String contents read from the file
   *
   * @throws IOException
   */
  public static String getTestDataFileContents(String testDataFilePath)
      throws IOException {
    return getFileContents(getTestDataFilePath(testDataFilePath));
  }

  /**
   * Returns the test data file path with the default test data file folder
   * prepended.
   *
   * @param testDataFilePath
   *            Path of the test data file.
   * @return modified file path
   */
  public static String getTestDataFilePath(String testDataFilePath) {
    return "src/test/resources/" + testDataFilePath;
  }
}
