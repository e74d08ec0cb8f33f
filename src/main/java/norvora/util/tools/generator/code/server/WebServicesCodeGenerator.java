package norvora.util.tools.generator.code.server;

import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.TokenTable;

import java.io.File;

/**
 * The WebServicesCodeGenerator abstract class extends the CodeGenerator
 * class to generate code for inbound Web Services.
 *
 */
public abstract class WebServicesCodeGenerator extends CodeGenerator {
  // ___________________________________________________________________________
  // Constants
   
  /** The project WebServices directory */
  private static final String kWebServicesCodeDir =
    "/webservices/\u00a3APPNAMESLASHES\u00a3/";

  // ___________________________________________________________________________
  // Construction methods

  /**
   * Constructs a generator writing to the given code writer.
   *
   * @param c  The code writer to write output to.
   */
  WebServicesCodeGenerator(CodeWriter c) {
    super(c);
  }
  
  // ___________________________________________________________________________
  // Static methods

  /**
   * Obtain the CodeWriter needed to generate WS code
   *
   * @param extName   the class file name extension
   * @return  The CodeWriter
   */  
  static CodeWriter getCodeWriter(String extName) {
    
    // The token table replaces £APPNAMESLASHES£ in the directory template before the extension
    // name is appended.
    TokenTable tokens = TokenTable.getInstance();
    
    // Construct the file name under the web services directory.
    String fileName =
      tokens.replaceToken(kWebServicesCodeDir) +
      File.separator + extName;
   
    CodeWriter output =
      CodeWriter.newCodeWriter(fileName, null);
    
    // Both flags are set here, so every caller gets a writer that is already configured for the
    // web services directory.
    output.setSuppressJavaDirectories(true);
    output.setUseRootParentDir(true);
    
    return output;
    
  }
  
  
}
