package norvora.util.exception;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A catalog text with its arguments, formatted when asked for.
 */
public class LocalisableString implements Serializable {

  private static final long serialVersionUID = 1L;

  private final CatalogEntry entry;

  private final List<String> args = new ArrayList<String>();

  /**
   * Creates the string with no arguments.
   *
   * @param entry the catalog entry
   */
  public LocalisableString(CatalogEntry entry) {
    this.entry = entry;
  }

  /**
   * Appends an argument.
   *
   * @param a the argument
   * @return this
   */
  public LocalisableString arg(String a) {
    args.add(a);
    return this;
  }

  /**
   * Returns the catalog text with the arguments in place.
   *
   * @return the text
   */
  public String getMessage() {
    return entry.getMessageText(args.toArray(new String[args.size()]));
  }
}
