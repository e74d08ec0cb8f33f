package norvora.util.common.uim.transformer;

import java.io.File;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.SourceLocator;
import javax.xml.transform.TransformerException;

/**
 * The TransformErrorListener class
 */
public class TransformErrorListener implements ErrorListener {

  /**
   * Both fields may be null. throwError then leaves out the matching part of the message.
   */
  private String stylesheetSystemID;

  private File   source;

  /**
   * Creates a new, empty <code>TransformErrorListener</code>.
   */
  public TransformErrorListener() {
  }

  /**
   * Creates a new <code>TransformErrorListener</code>.
   *
   * @param stylesheet
   *          SystemID of the stylesheet in use.
   * @param source
   *          Location of the resource being transformed.
   */
  public TransformErrorListener(String stylesheet, File source) {
    this.stylesheetSystemID = stylesheet;
    this.source = source;
  }

  /**
   * Creates a new <code>TransformErrorListener</code>.
   *
   * @param stylesheet
   *          SystemID of the stylesheet in use.
   */
  public TransformErrorListener(String stylesheet) {
    this.stylesheetSystemID = stylesheet;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void warning(TransformerException exception) {
    // Just echo to stdout
    System.out.println(exception.getMessage());

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void error(TransformerException exception) throws TransformerException {
    throwError(exception, "Error");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void fatalError(TransformerException exception) throws TransformerException {
    // Uses the same "Error" category as error, so the two cannot be told apart in the message.
    throwError(exception, "Error");
  }

  /**
   * Re-throws the supplied exception with extra context information added to
   * its description, including: logical category of the error, line and
   * column, the source file and the stylesheet.
   */
  public void throwError(TransformerException exception, String category)
    throws TransformerException {

    SourceLocator locator = exception.getLocator();
    String lineNumber;
    String columnNumber;

    if (locator != null) {
      lineNumber = Integer.toString(locator.getLineNumber());
      columnNumber = Integer.toString(locator.getColumnNumber());
    } else {
      lineNumber = "unknown";
      columnNumber = "unknown";
    }
    String newMessage = "\n" + category + ": " + //$NON-NLS-1$ //$NON-NLS-2$
        exception.getMessage() + "\n" //$NON-NLS-1$
        + "  Line " + lineNumber + ", column " + columnNumber //$NON-NLS-1$    //$NON-NLS-2$
        + "\n"; //$NON-NLS-1$
    if (this.source != null) {
      newMessage = newMessage + "  in " + this.source.getPath() + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
    }
    if (this.stylesheetSystemID != null) {
      newMessage = newMessage + "(Stylesheet: " + stylesheetSystemID + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }
    // The original's wrapped exception is carried over, so getCause() still reaches a
    // MessageException thrown from the stylesheet. NorvoraTransformer relies on that to choose
    // -120156.
    TransformerException tex = new TransformerException(newMessage, locator, exception.getException());
    throw tex;
  }

}
