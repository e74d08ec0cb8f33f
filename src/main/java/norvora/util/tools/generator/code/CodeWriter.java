package norvora.util.tools.generator.code;

import norvora.util.tools.generator.Generator;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.Msg;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.modelgen.callback.ModelGenCallback;
import norvora.util.tools.modelgen.callback.ModelGenCallbackSingleton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.zip.CRC32;

/**
 * A PrintWriter for one generated file. The text is buffered in memory, every
 * printed string has its tokens replaced from the {@link TokenTable}, and
 * {@link #doClose()} writes the file below the output directory unless its
 * checksum shows that the file on disk is unchanged.
 */
public class CodeWriter extends PrintWriter {

  // ___________________________________________________________________________
  /** The output (root) directory, absolute, with a trailing separator. */
  private static String stRootDirName = "";

  /** Name of the directory that holds the component specific files. */
  private static final String kComponentsDir = "components"; //$NON-NLS-1$

  /** The in-memory buffer of the generated text. */
  private final StringWriter buffer;

  /** The file name as given by the generator. */
  private final String fileName;

  /** The component of the generated class, or null. */
  private final String component;

  /** True if the project package directories are not added. */
  private boolean suppressJavaDirectories;

  /** True if the file goes below the parent of the root directory. */
  private boolean useRootParentDir;

  /** True once the file has been written. */
  private boolean closed;

  // ___________________________________________________________________________
  private CodeWriter(final StringWriter buffer, final String fileName,
    final String component) {
    // All printed text goes to the in-memory buffer; nothing reaches the disk before doClose.
    super(buffer);
    this.buffer = buffer;
    this.fileName = fileName;
    this.component = component;
  }

  // ___________________________________________________________________________
  /**
   * Creates a writer for one generated file.
   *
   * @param fileName
   *          the file name relative to the output directory.
   * @param component
   *          the component of the generated class, or null.
   * @return the new writer.
   */
  public static CodeWriter newCodeWriter(final String fileName,
    final String component) {
    return new CodeWriter(new StringWriter(), fileName, component);
  }

  // ___________________________________________________________________________
  /**
   * Sets the output directory and creates it if it does not exist.
   *
   * @param dir
   *          the output directory.
   */
  public static void setRootDir(final String dir) {
    final File root = new File(dir).getAbsoluteFile();
    root.mkdirs();
    // The trailing separator lets callers append a relative name directly.
    stRootDirName = root.getPath() + File.separator;
  }

  // ___________________________________________________________________________
  /**
   * Returns the output directory.
   *
   * @return the absolute output directory, ending with a separator.
   */
  public static String getRootDirName() {
    return stRootDirName;
  }

  // ___________________________________________________________________________
  /**
   * Sets whether the project package directories are left out of the path.
   *
   * @param suppress
   *          true to leave them out.
   */
  public void setSuppressJavaDirectories(final boolean suppress) {
    suppressJavaDirectories = suppress;
  }

  // ___________________________________________________________________________
  /**
   * Sets whether the file goes below the parent of the output directory.
   *
   * @param useParent
   *          true to use the parent directory.
   */
  public void setUseRootParentDir(final boolean useParent) {
    useRootParentDir = useParent;
  }

  // ___________________________________________________________________________
  /**
   * Prints a string after replacing its tokens.
   *
   * @param s
   *          the string to print.
   */
  @Override
  public void print(final String s) {
    // Null is passed through unchanged, so PrintWriter prints "null" and token replacement is
    // skipped.
    super.print(s == null ? s : TokenTable.getInstance().replaceToken(s));
  }

  // ___________________________________________________________________________
  /**
   * Terminates the line with a newline character.
   */
  @Override
  public void println() {
    // Always writes '\n' whatever the platform's line separator is, so the bytes and checksum are
    // the same on every platform.
    write('\n');
  }

  // ___________________________________________________________________________
  /**
   * Writes the buffered text to its file, unless the file exists with the same
   * checksum. Records the checksum and tells the callback about the write.
   * Calling it again does nothing.
   *
   * @throws GeneratorException
   *           if the file cannot be written.
   */
  public void doClose() throws GeneratorException {
    if (closed) {
      return;
    }
    // The flag is set before anything else, so a failed write is not retried by a second call.
    closed = true;
    close();

    final String relative = getRelativeName();
    final File root = new File(stRootDirName);
    // For example, root /out/gen with component "core" gives /out/components/core/<relative>. This
    // layout applies only when component generation is on and the component is non-empty.
    final boolean inComponent = !useRootParentDir
      && Generator.isComponentCodeGeneration() && component != null
      && component.length() > 0;
    final File baseDir;
    if (useRootParentDir) {
      baseDir = root.getParentFile();
    } else if (inComponent) {
      baseDir = new File(new File(root.getParentFile(), kComponentsDir),
        component);
    } else {
      baseDir = root;
    }
    final File file = new File(baseDir, relative);

    // The key always uses '/' and is prefixed with the root directory's name, e.g.
    // "gen/pkg/A.java", unless the file goes below the parent.
    String key = relative.replace(File.separatorChar, '/');
    if (!useRootParentDir) {
      key = root.getName() + "/" + key; //$NON-NLS-1$
    }
    Generator.getChecksumsReadFromDisk().remove(key);

    // The same UTF-8 bytes are checksummed and written, so the recorded checksum matches the file
    // content.
    final byte[] content = buffer.toString().getBytes(StandardCharsets.UTF_8);
    final CRC32 crc = new CRC32();
    crc.update(content);
    // Hex text without leading zeros, e.g. 0xABCD gives "abcd". Stored and compared only in this
    // form.
    final String checksum = Long.toHexString(crc.getValue());

    Properties checksums = Generator.getAllCheckSums();
    if (Generator.isComponentCodeGeneration()) {
      // Under component generation, files outside a component share the table under the null key.
      final String mapKey = inComponent ? component : null;
      checksums = Generator.getChecksumByComponent().get(mapKey);
      if (checksums == null) {
        checksums = new Properties();
        Generator.getChecksumByComponent().put(mapKey, checksums);
      }
    }
    final String previous = checksums.getProperty(key);
    // The new checksum is recorded in both tables before deciding whether to write.
    checksums.setProperty(key, checksum);
    Generator.getAllCheckSums().setProperty(key, checksum);

    // Only the recorded checksum is compared and the file itself is not read. A deleted file is
    // regenerated, but a hand-edited file with an unchanged checksum is left alone.
    if (file.exists() && checksum.equals(previous)) {
      return;
    }

    final File dir = file.getParentFile();
    if (!dir.exists()) {
      if (Generator.getProgressLevel() >= 2) {
        MsgFactory.msg(Msg.kIdCreatingDirectory).arg(dir.getPath()).report();
      }
      dir.mkdirs();
    }
    if (file.exists() && Generator.getProgressLevel() >= 2) {
      MsgFactory.msg(Msg.kRewritingOutputFile).arg(file.getPath()).report();
    }
    // A write failure is reported, not thrown. The checksum stays recorded and the callback still
    // runs.
    try (OutputStream out = new FileOutputStream(file)) {
      out.write(content);
    } catch (IOException e) {
      MsgFactory.msg(Msg.kIdErrorWritingFile).arg(file.getPath()).report();
    }

    final ModelGenCallback callback = ModelGenCallbackSingleton.getInstance();
    if (callback != null) {
      callback.fileWrite(file);
    }
  }

  // ___________________________________________________________________________
  /**
   * The file name relative to the base directory: leading separators removed,
   * duplicate ones collapsed, and prefixed with the project package directory
   * for Java files and names starting with a separator.
   */
  private String getRelativeName() {
    String name = fileName.replace('/', File.separatorChar);
    if (!suppressJavaDirectories
      && (name.endsWith(".java") || name.startsWith(File.separator))) { //$NON-NLS-1$
      name = Generator.getProjectDirectoryName() + File.separator + name;
    }
    final StringBuilder result = new StringBuilder(name.length());
    // Drops leading separators and collapses runs. For example, with '/' as separator,
    // "//pkg//A.java" becomes "pkg/A.java", and "/x" becomes "<project dir>/x".
    for (int i = 0; i < name.length(); i++) {
      final char c = name.charAt(i);
      if (c != File.separatorChar || (result.length() > 0
        && result.charAt(result.length() - 1) != File.separatorChar)) {
        result.append(c);
      }
    }
    return result.toString();
  }
}
