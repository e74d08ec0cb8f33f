package norvora.util.client.model.internal;

import norvora.util.common.path.DataAccessException;
import norvora.util.common.path.DataAccessor;
import norvora.util.common.path.Path;

import java.util.Locale;

/**
 * 
 * An implementation of {@link Text} whose string value is retrieved using a
 * {@link Path} and a {@link DataAccessor}.
 */
public class PathText
  extends AbstractText {

  private static final long serialVersionUID = 1L;

  /**
   * {@link Path} to the data used for the "string value" of this {@link Text}.
   */
  private Path path;

  /**
   * {@inheritDoc}
   * 
   * @see norvora.util.client.model.internal.AbstractText#toString(norvora.util.common.path.DataAccessor,
   * java.util.Locale)
   */
  @Override
  public String toString(DataAccessor dataAccessor, Locale locale)
    throws DataAccessException {

    // A missing accessor raises DataAccessException instead of a NullPointerException. The locale
    // is not used.
    if (dataAccessor == null) {

      throw new DataAccessException(-132000,
        getClass().getName());
    }

    // The path is passed as it stands, even when it was never set and is null.
    return dataAccessor.get(getPath());
  }

  /**
   * Gets the {@link Path} used to derive this {@link Text}'s "string value".
   * 
   * @return Path for this {@link Text}'s "string value".
   */
  public Path getPath() {

    return path;
  }

  /**
   * Sets the {@link Path} used to derive this {@link Text}'s "string value".
   * 
   * @param path
   *          Path for this {@link Text}'s "string value".
   */
  public void setPath(Path path) {

    this.path = path;
  }
}
