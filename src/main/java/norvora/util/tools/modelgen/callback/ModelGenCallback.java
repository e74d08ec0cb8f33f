/*
 * Callback contract: report written or deleted files, and supply an input Document.
 */
package norvora.util.tools.modelgen.callback;

import norvora.common.util.xml.dom.Document;

import java.io.File;

public interface ModelGenCallback {
  
  void fileWrite(File file);
  
  void fileDelete(File file);
  
  Document getInputModel();
  
}
