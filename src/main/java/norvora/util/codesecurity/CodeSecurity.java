package norvora.util.codesecurity;

import norvora.util.common.util.JavaScriptEscaper;

public final class CodeSecurity {

  private CodeSecurity() {}

  /**
   * Removes elements from a file system path that might potentially be used as
   * exploits.
   *
   * Given a string representation of a FileSystem Path, remove the following:
   * - any occurrence of the '..' sequence - any occurrence of a '.' directly
   * before or after a path separator - any occurrence of duplicated path
   * separators, i.e. '\\' or '//'
   *
   * If no exploits are found (i.e., the file system path provided is secure),
   * the same string is returned as a result.
   *
   * @param fsp
   *          String containing a file system path
   * @return A file system path with possibly malicious elements removed.
   */
  public static String sanitizeFileSystemPath(String fsp) {

    // Null input is returned as null.
    if (fsp == null) {
      return null;
    }

    // Each replacement runs once, left to right, on the result of the previous one; for example
    // "a/./b" loses "./" and becomes "a/b".
    String sanitizedFsp =
        fsp.replace("..", "").replace("\\\\", "\\").replace("//", "/")
            .replace(".\\", "").replace("./", "").replace("/.", "")
            .replace("\\.", "");

    return sanitizedFsp;
  }

  /**
   * Escapes a url so that html/javascript strings are removed from the url such
   * that is will not be comprimissing.
   *
   * @param url
   *          url to escape
   * @return the url escaped
   */
  public static String sanitizeURLForJS(String url) {

    // Null passes through as null instead of reaching the escaper.
    if (url == null) {
      return null;
    }

    String sanitizedUrl =
        JavaScriptEscaper.escapeText(url, true);

    return sanitizedUrl;
  }
}
