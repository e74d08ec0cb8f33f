package norvora.util.client.model;

import norvora.util.common.path.DataAccessException;
import norvora.util.common.path.DataAccessor;

import java.io.Serializable;
import java.util.Locale;

/**
 * An object that represents user readable text in a
 * client side environment that could present localized
 * text.
 */
public interface Text
  extends Serializable {

  /**
   * If this text contains rich text.
   * 
   * @return if this text contains rich content
   */
  public boolean isRichText();

  /**
   * Use a {@link DataAccessor} to obtain the value of this text. It could also
   * retrieve a value from a localization storage process.
   * 
   * @param accessor a data accessor implementation that can retrieve values
   * from an (application defined) path.
   * 
   * @param locale requested locale to use for retrieving the text value.
   * 
   * @return the value of the text held after the process of transforming it. A
   * null value is valid.
   * 
   * @throws DataAccessException in case the data access could not be completed.
   */
  public String toString(DataAccessor accessor, Locale locale)
    throws DataAccessException;
}
