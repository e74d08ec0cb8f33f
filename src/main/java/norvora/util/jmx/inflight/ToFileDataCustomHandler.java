package norvora.util.jmx.inflight;

import norvora.util.codesecurity.CodeSecurity;
import norvora.util.configuration.NorvoraConfigurationUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.collections4.CollectionUtils;

/**
 * <p>
 * class which sends in flight data records information to a set of files stored
 * into a configured folder.
 * </p>
 * <p>
 * Folder name can be specified by the
 * norvora.jmx.in_flight_statistics_custom_handler_to_file_output_folder property
 * else no action is performed.
 * </p>
 * <p>
 * File size (MB) is limited by the
 * norvora.jmx.in_flight_statistics_custom_handler_to_file_max_file_size property.
 */
public class ToFileDataCustomHandler implements InFlightDataCustomHandler {

  /**
   * Standard Java logger.
   */
  private static final Logger kLog = Logger
    .getLogger(ToFileDataCustomHandler.class.getName());

  /**
   * Folder where this class will save statistics information. Performance
   * optimization is not required since this folder reference is not going to
   * be changed.
   */
  private static File stFolder;

  /**
   * Maximum file size. Performance optimization is not required since this
   * value is not going to be changed.
   */
  private static long stFileSizeLimit;

  /**
   * Index which is used when constructing out file.
   */
  private static AtomicInteger stOutFileIndex = new AtomicInteger();

  // Class fields are not synchronized as this plugin should be used only from
  // a single thread.

  /**
   * Out file where records will be saved.
   */
  private File outFile;

  /**
   * Buffer writer for the out file.
   */
  private BufferedWriter outFileWriter;

  /**
   * Number of calls of the method which returns output file. It is used to
   * speedup checking of the output file size since checking doesn't have to
   * occur for each incoming call.
   */
  private long numberOfInvocations;

  static {
    // Runs once per class load, so the folder and size limit are shared by every handler instance.
    // A missing folder property leaves stFolder null, which turns handle() into a no-op.
    final String folder = NorvoraConfigurationUtil.getConfiguration().getString(
      "norvora.jmx.in_flight_statistics_custom_handler_to_file_output_folder");

    if (folder != null) {
      stFolder = new File(CodeSecurity.sanitizeFileSystemPath(folder));
      // An existing folder is accepted. If the folder cannot be created, opening the file later
      // throws, and handle() logs that.
      stFolder.mkdirs();

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest(
          "Folder for the ToFile data custom handler: " + stFolder.getPath());
      }
    } else if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Folder is not configured for ToFile data custom handler: "
        + folder);
    }

    Integer max = NorvoraConfigurationUtil.getConfiguration()
      .getInt("norvora.jmx.in_flight_statistics_custom_handler_to_file_max_file_size");

    // Defaults to 100 MB when the property is absent. 100 becomes 100 * 2^20 = 104,857,600 bytes
    // in the line below.
    if (max == null) {
      max = 100;
    }

    // Storing limit in bytes.
    stFileSizeLimit = (long) (max * Math.pow(2, 20));

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest(
        "File size limit for the ToFile data custom handler (bytes): "
          + stFileSizeLimit);
    }
  }

  /**
   * Saves passed records information to the file.
   *
   * @param records
   *          Empty or null records are skipped.
   */
  @Override
  public void handle(final Collection<InFlightDataRecord> records) {

    // No folder set for plugin so do nothing.
    if (stFolder == null) {
      // Without a folder, records are dropped silently.
      return;
    }

    // Don't allow empty/wrongly handled input to occur.
    if (CollectionUtils.isEmpty(records)) {
      return;
    }

    // Any Throwable, including Errors, is logged and swallowed so the caller keeps running. A
    // failing batch may be only partly written.
    try {
      // This call may roll the file over before this batch is written.
      final BufferedWriter writer = getOutputFileWriter();

      for (InFlightDataRecord record : records) {
        writer.write(record.toString());
        writer.newLine();
      }
      // Flushing each batch keeps outFile.length() in line with what was written, which the size
      // check depends on.
      writer.flush();
    } catch (final Throwable e) {
      // Do not allow errors happening in below code to affect system. Log
      // information to allow later investigation.
      kLog.log(Level.SEVERE,
        "Failed to write in flight data records to buffered writer", e);
    }
  }

  /**
   * Returns output file writer and if needed creates it.
   * <p>
   * It is not synchronized since the custom plugin should be invoked only from
   * a single thread.
   *
   * @return BufferedWriter type
   * @throws IOException
   *           IOException type
   */
  protected BufferedWriter getOutputFileWriter() throws IOException {

    // The writer is created lazily. outFile is fixed on first use, so one instance always writes
    // to one name. The static counter gives separate instances distinct names: ifd-1.log,
    // ifd-2.log, and so on.
    if (outFileWriter == null) {
      // First time flow, initialize the writer.
      if (outFile == null) {
        // Very first time flow, construct the filename to write.
        outFile = new File(stFolder,
          "ifd-" + stOutFileIndex.incrementAndGet() + ".log");
      }

      // FileOutputStream opened without append truncates any existing file. Every newly opened
      // file starts with the header line.
      outFileWriter = new BufferedWriter(
        new OutputStreamWriter(new FileOutputStream(outFile), "UTF-8"));
      outFileWriter.write(InFlightDataRecord.toStringHeader());
      outFileWriter.newLine();

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Setup file " + outFile);
      }
    }

    ++numberOfInvocations;

    // Checking file size can affect system since it may require system I/O
    // calls therefore requesting actual information is done on periodic
    // bases.
    if (numberOfInvocations >= 10) {
      numberOfInvocations = 0;

      // The size is only read on every tenth call, so the file can pass the limit by whatever is
      // written between checks.
      if (outFile.length() > stFileSizeLimit) {
        // Overload output file size, close current buffer and reopen the file.
        outFileWriter.flush();
        outFileWriter.close();
        // A null writer makes the recursive call reopen. outFile is still set, so the same name is
        // reused and the earlier content is discarded. The recursion goes one level deep because
        // the counter was just reset.
        outFileWriter = null;

        if (kLog.isLoggable(Level.FINEST)) {
          kLog.finest("Rolling over file " + outFile);
        }

        // Reopen the output file, truncating it.
        return getOutputFileWriter();
      }
    }

    return outFileWriter;
  }
}
