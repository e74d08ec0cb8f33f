package norvora.util.tools.generator.code.server;

import norvora.util.tools.generator.Generator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;

import java.util.Vector;

/**
 * Generates the EJB deployment descriptor META-INF/ejb-jar.xml with one
 * stateless session bean per generated facade.
 */
public final class GenerateDeploymentDesc {

  /** The deployment descriptor file. */
  private static final String kFileName = "META-INF/ejb-jar.xml"; //$NON-NLS-1$

  /** The resource references of every facade bean: name and type. */
  private static final String[][] kResourceRefs = {
    {"jdbc/curamdb", "javax.sql.DataSource"}, //$NON-NLS-1$ //$NON-NLS-2$
    {"jms/NorvoraQueueConnectionFactory", "javax.jms.QueueConnectionFactory"}, //$NON-NLS-1$ //$NON-NLS-2$
    {"jms/NorvoraTopicConnectionFactory", "javax.jms.TopicConnectionFactory"}, //$NON-NLS-1$ //$NON-NLS-2$
  };

  private GenerateDeploymentDesc() {
    // static members only
  }

  // ___________________________________________________________________________
  /**
   * Writes the deployment descriptor for the classes that get a facade bean;
   * writes nothing if there are none.
   *
   * @throws GeneratorException
   *           if the file cannot be written.
   */
  public static void generateAllFiles() throws GeneratorException {
    GenerateRemoteClass.collectUserDrivenBusinessObjects();
    final Vector<UMLClass> facades = new Vector<UMLClass>();
    for (UMLClass cls : GenerateRemoteClass.getUserDrivenBusinessObjects()) {
      if (GenerateRemoteInterfaceBean.isEnableFacadeGeneration()
        || ((UMLInterfaceClass) cls).getOptionGenerateFacadeBean()) {
        facades.add(cls);
      }
    }
    if (facades.isEmpty()) {
      return;
    }

    final CodeWriter output = CodeWriter.newCodeWriter(kFileName, null);
    output.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"); //$NON-NLS-1$
    output.println("<ejb-jar xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\"" //$NON-NLS-1$
      + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" //$NON-NLS-1$
      + " xsi:schemaLocation=\"http://xmlns.jcp.org/xml/ns/javaee" //$NON-NLS-1$
      + " http://xmlns.jcp.org/xml/ns/javaee/ejb-jar_3_2.xsd\" version=\"3.2\">"); //$NON-NLS-1$
    output.println("  <enterprise-beans>"); //$NON-NLS-1$
    for (UMLClass cls : facades) {
      final String remotePackage = Generator.getProjectPackageName() + "." //$NON-NLS-1$
        + CodeWriterTools.getSubpackageName(cls, ".", false) + "remote."; //$NON-NLS-1$ //$NON-NLS-2$
      output.println("    <session>"); //$NON-NLS-1$
      output.println("      <ejb-name>" + cls.getName() + "</ejb-name>"); //$NON-NLS-1$ //$NON-NLS-2$
      output.println("      <business-remote>" + remotePackage + cls.getName() //$NON-NLS-1$
        + "</business-remote>"); //$NON-NLS-1$
      output.println("      <ejb-class>" + remotePackage + cls.getName() //$NON-NLS-1$
        + "Bean</ejb-class>"); //$NON-NLS-1$
      output.println("      <session-type>Stateless</session-type>"); //$NON-NLS-1$
      output.println("      <transaction-type>Bean</transaction-type>"); //$NON-NLS-1$
      for (String[] ref : kResourceRefs) {
        output.println("      <resource-ref>"); //$NON-NLS-1$
        output.println("        <res-ref-name>" + ref[0] + "</res-ref-name>"); //$NON-NLS-1$ //$NON-NLS-2$
        output.println("        <res-type>" + ref[1] + "</res-type>"); //$NON-NLS-1$ //$NON-NLS-2$
        output.println("        <res-auth>Application</res-auth>"); //$NON-NLS-1$
        output.println("      </resource-ref>"); //$NON-NLS-1$
      }
      output.println("      <security-role-ref>"); //$NON-NLS-1$
      output.println("        <role-name>everyone</role-name>"); //$NON-NLS-1$
      output.println("        <role-link>everyone</role-link>"); //$NON-NLS-1$
      output.println("      </security-role-ref>"); //$NON-NLS-1$
      output.println("    </session>"); //$NON-NLS-1$
    }
    output.println("  </enterprise-beans>"); //$NON-NLS-1$
    output.println("  <assembly-descriptor>"); //$NON-NLS-1$
    output.println("    <security-role>"); //$NON-NLS-1$
    output.println("      <role-name>everyone</role-name>"); //$NON-NLS-1$
    output.println("    </security-role>"); //$NON-NLS-1$
    output.println("  </assembly-descriptor>"); //$NON-NLS-1$
    output.println("</ejb-jar>"); //$NON-NLS-1$
    output.doClose();
  }
}
