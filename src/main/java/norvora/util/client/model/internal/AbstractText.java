/*
 * Base for text values that holds only the flag saying whether the text is rich; the content
 * itself is left to subclasses.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.Text;

public abstract class AbstractText implements Text {

  private static final long serialVersionUID = 1L;

  private boolean richText;

  public boolean isRichText() {
    return richText;
  }

  public void setRichText(boolean richText) {
    this.richText = richText;
  }

}
