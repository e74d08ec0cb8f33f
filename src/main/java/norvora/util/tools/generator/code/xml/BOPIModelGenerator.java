package norvora.util.tools.generator.code.xml;

import norvora.util.common.util.xml.XMLEscaper;
import norvora.util.tools.generator.Generator;
import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;

import java.io.File;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.Adler32;
import java.util.zip.Checksum;

/**
 *
 * The generator which made the bopi-model format from the problem UML-MODEL.
 *
 */
public class BOPIModelGenerator extends CodeGenerator {

  /**
   * Constant FileNameBOPIModel.
   */
  public static final String kFileName = "bopi-model.xml";

  /** The Temperary header of the generation. */
  private static final String kTempHeader =
    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

  /** The Temperary opening rootname of the generation. */
  private static final String kTempOpenRoot =
    "<dd:domains " +
      "xmlns:dd=\"http://www.vendor.example/util/common/domain-def\">\n";

  /** The Temperary closing rootname of the generation. */
  private static final String kTempCloseRoot = "</dd:domains>";

  /** The Temperary indention of the generation. */
  private static final String kIndent = "\t";

  /** The array of root domain names */
  private static final String[] kRootDomainNames = { "SVR_BLOB",
    "SVR_BOOLEAN", "SVR_CHAR", "SVR_DATE", "SVR_DATETIME", "SVR_DOUBLE",
    "SVR_FLOAT", "SVR_INT8", "SVR_INT16", "SVR_INT32", "SVR_INT64",
    "SVR_MONEY", "SVR_STRING", "SVR_UNBOUNDED_STRING" };

  /** The list of all domains in the model */
  private List<UMLDomainClass> domains;

  /**
   * The StringBuffer containing the options for the current code object.
   */
  private final StringBuffer optionsBuffer = new StringBuffer(512);

  /**
   * Constructor for BOPIModelGenerator.
   * @param output the output stream to write to.
   */
  public BOPIModelGenerator(CodeWriter output) {

    super(output);
  }

  /**
   * Creates a new instance of BOPIModelGenerator to handle the actual code
   * generation.
   *
   * @param output
   *          The output stream to write to.
   * @return The generator to use.
   */
  public static BOPIModelGenerator createInstance(CodeWriter output) {

    return new BOPIModelGenerator(output);
  }

  /**
   * This method generate the BOPI format from the problem model
   *
   */
  public void generate() {

    UMLDomainClass[] domainsArray =
      UMLModelExt.getDefaultModel().getSortedDomains();

    domains = new ArrayList<UMLDomainClass>(domainsArray.length);

    int i;

    for (i = 0; i < domainsArray.length; i++) {

      domains.add(domainsArray[i]);
    }

    getOutput().print(kTempHeader);
    getOutput().print(kTempOpenRoot);

    for (i = 0; i < kRootDomainNames.length; i++) {

      generateRootDomain(kRootDomainNames[i], getOutput(), kIndent);
    }

    getOutput().print(kTempCloseRoot);
  }

  /**
   * This method prints the roots of the (potential) trees of domains to the
   * outputstream rooted by that domain.
   * @param rootDomainName the names of the root domains to generate.
   * @param out the outputwriter to write output to.
   * @param indent the desired indent for the XML.
   */
  private void generateRootDomain(String rootDomainName, PrintWriter out,
    String indent) {

    Iterator<UMLDomainClass> i = getChildDomains(rootDomainName).iterator();

    Checksum rootChecksum = new Adler32();

    updateChecksum(rootChecksum, rootDomainName.hashCode());

    out.print(indent);
    out.print("<dd:domain name=\"");
    out.print(rootDomainName);
    out.print("\">\n");

    while (i.hasNext()) {

      generateDomain(i.next(), out, indent + kIndent, rootChecksum);
    }
    out.print(indent);
    out.print("</dd:domain>\n");
  }

  /**
   * This method writes a domain with the correct indent to the
   * outputstream. And continues looping through all the domains
   * until there are no more to be generated and sorted.
   * @param domain the domain to be generated.
   * @param out the outputwriter to write output to.
   * @param indent the desired indent for the XML.
   * @param parentChecksum the checksum of the parent domain.
   */
  private void generateDomain(UMLDomainClass domain, PrintWriter out,
    String indent, Checksum parentChecksum) {

    Iterator<UMLDomainClass> i =
      getChildDomains(domain.getName()).iterator();

    Checksum domainChecksum = new Adler32();

    String domainName =
      UMLModelExt.removeUMLLengthSpecifier(domain.getFullName());

    updateChecksum(domainChecksum, (int) parentChecksum.getValue());
    updateChecksum(domainChecksum, domainName.hashCode());

    generateOptions(domain, indent + kIndent, domainChecksum);

    out.print(indent);
    out.print("<dd:domain name=\"");
    out.print(domainName);
    out.print("\" crc=\"");
    out.print(Long.toHexString(domainChecksum.getValue()));
    out.print("\">\n");

    if (optionsBuffer.length() > 0) {

      out.print(indent);
      out.print(kIndent);
      out.print("<dd:options>\n");
      out.print(optionsBuffer.toString()); // The indent is already part of the
      // XML
      out.print(indent);
      out.print(kIndent);
      out.print("</dd:options>\n");
    }

    while (i.hasNext()) {

      generateDomain(i.next(), out, indent + kIndent, domainChecksum);
    }
    out.print(indent);
    out.print("</dd:domain>\n");
  }

  /**
   * A helper method so that we can keep a track of the domains
   * to be generated and sorted.
   * @param domainName the parent domain name to find children for.
   * @return subDomainsList a list of the subdomain children of the
   *         domainName.
   */
  private List<UMLDomainClass> getChildDomains(String domainName) {

    // Assume 100 will be enough for most cases
    List<UMLDomainClass> childDomains =
      new ArrayList<UMLDomainClass>(100);

    Iterator<UMLDomainClass> i = domains.iterator();

    while (i.hasNext()) {

      UMLDomainClass domain = i.next();

      if (UMLModelExt.removeUMLLengthSpecifier(
        domain.getUnwoundTypeName()).equals(domainName)) {
        childDomains.add(domain);
        i.remove();
      }
    }
    return childDomains;
  }

  /**
   * For the domain XML object we need to generate the different options,
   * some are optional so the conditionals for their inclusion are coded here.
   * @param domain the domain object to copy data from.
   * @param indent the indentation for output
   * @param checksum the checksum to update
   */
  private void generateOptions(UMLDomainClass domain, String indent,
    Checksum checksum) {

    int size =
      UMLModelExt.getStringLengthSpecifier(domain.getUnwoundTypeName());

    optionsBuffer.setLength(0);

    if (size > 0) {

      generateOption("max-size", String.valueOf(size), indent + kIndent,
        checksum);
    }
    if (UMLDomainClass.getOptionDefaultIsCodeTableRoot() != domain
      .getOptionIsCodeTableRoot()) {
      generateOption("code-table-root",
        String.valueOf(domain.getOptionIsCodeTableRoot()),
        indent + kIndent, checksum);
    }
    if (!UMLDomainClass.getOptionDefaultCodeTableName().equals(
      domain.getOptionCodeTableName())) {
      generateOption("code-table-name",
        domain.getOptionCodeTableName(), indent + kIndent, checksum);
    }
    if (UMLDomainClass.getOptionDefaultMinchar() != domain.getOptionMinchar()) {
      generateOption("min-size",
        String.valueOf(domain.getOptionMinchar()), indent + kIndent,
        checksum);
    }
    if (!UMLDomainClass.getOptionDefaultMinimum().equals(
      domain.getOptionMinimum())) {
      generateOption("minimum", domain.getOptionMinimum(),
        indent + kIndent, checksum);
    }
    if (!UMLDomainClass.getOptionDefaultMaximum().equals(
      domain.getOptionMaximum())) {
      generateOption("maximum", domain.getOptionMaximum(),
        indent + kIndent, checksum);
    }
    if (!UMLDomainClass.getOptionDefaultPattern().equals(
      domain.getOptionPattern())) {
      generateOption("pattern", domain.getOptionPattern(),
        indent + kIndent, checksum);
    }
    if (!UMLDomainClass.getOptionDefaultDefault().equals(
      domain.getOptionDefault())) {
      generateOption("default", domain.getOptionDefault(),
        indent + kIndent, checksum);
    }
    if (!UMLDomainClass.getOptionDefaultCustom().equals(
      domain.getOptionCustom())) {
      generateOption("custom-method", domain.getOptionCustom(),
        indent + kIndent, checksum);
    }
    if (UMLDomainClass.getOptionDefaultLeading() != domain.getOptionLeading()) {
      generateOption("trim-leading",
        String.valueOf(domain.getOptionLeading()), indent + kIndent,
        checksum);
    }
    if (UMLDomainClass.getOptionDefaultTrailing() != domain
      .getOptionTrailing()) {
      generateOption("trim-trailing",
        String.valueOf(domain.getOptionTrailing()), indent + kIndent,
        checksum);
    }
    if (UMLDomainClass.getOptionDefaultCompress() != domain
      .getOptionCompress()) {
      generateOption("compress",
        String.valueOf(domain.getOptionCompress()), indent + kIndent,
        checksum);
    }
    if (UMLDomainClass.getOptionDefaultUpper() != domain.getOptionUpper()) {
      generateOption("to-upper", String.valueOf(domain.getOptionUpper()),
        indent + kIndent, checksum);
    }
  }

  /**
   * Constructs an <dd:option> XML element.
   *
   * @param optionName the name of the option
   * @param optionValue the value of the option.
   * @param indent the indenter for the output.
   * @param checksum the checksum to update.
   */
  private void generateOption(String optionName, String optionValue,
    String indent, Checksum checksum) {

    updateChecksum(checksum, optionName.hashCode());
    updateChecksum(checksum, optionValue.hashCode());

    optionsBuffer.append(indent)
      .append("<dd:option name=\"")
      .append(optionName)
      .append("\">")
      .append(XMLEscaper.escapeXML(optionValue))
      .append("</dd:option>\n");
  }

  /**
   * Adds the four bytes of a value to a checksum: Checksum.update(int) only
   * takes its low byte.
   *
   * @param checksum the checksum to update.
   * @param value the value to add.
   */
  private static void updateChecksum(Checksum checksum, int value) {

    checksum.update(ByteBuffer.allocate(4).putInt(value).array(), 0, 4);
  }

  /**
   * File Generation for the BOPI-MODEL.
   * @throws GeneratorException
   */
  public static void generateXML() throws GeneratorException {

    String path =
      Generator.getProjectPackageName().replace('.', '/');

    CodeWriter output =
      CodeWriter.newCodeWriter(path + File.separator + kFileName, null);

    BOPIModelGenerator bopiGenerator =
      BOPIModelGenerator.createInstance(output);

    bopiGenerator.generate();
    output.doClose();
  }
}
