package norvora.util.tools.generator;

import norvora.common.util.xml.dom.DOMException;
import norvora.common.util.xml.dom.Document;
import norvora.common.util.xml.dom.input.SAXBuilder;
import norvora.util.resources.XMLParserCache;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.modelgen.callback.ModelGenCallback;
import norvora.util.tools.modelgen.callback.ModelGenCallbackSingleton;

import java.io.File;

/**
 * Phase 2 of the code generator: parse the XML input
 */
class Phase2Parse {

  /**
   * Parse the DOM document.
   * 
   * @param docName
   *          must not be null
   */
  Document parse(String docName) throws GeneratorException {
    Document document = null;
    ModelGenCallback callback = ModelGenCallbackSingleton.getInstance();
    // A document supplied through the callback takes precedence. The file named by docName is
    // parsed only when there is no callback or the callback has no document.
    if (callback != null) {
      // use document that came from the API caller.
      document = callback.getInputModel();
      if (document != null) {
        return document;
      }
    }
    File inputFile = new File(docName);
    // This builder is set to disallow every DTD, so an input that declares one is rejected here.
    SAXBuilder builder = XMLParserCache.getSAXBuilderDisallowAllDTD();
    try {
      document = builder.build(inputFile);
    } catch (DOMException e) {
      // If report returns instead of throwing, null is returned.
      MsgFactory.msg(40000).arg(e.getMessage())
          .report();
      // If report does not halt generation, just keep going
    }
    return document;
  }

}
