/*
 * Wraps a dom4j processing instruction as Content, built either around an existing dom4j node or
 * through the shared DocumentFactory from a target and its data.
 */
package norvora.common.util.xml.dom;

import java.util.Map;

import org.dom4j.DocumentFactory;
import org.dom4j.Node;

public class ProcessingInstruction extends Content {

  private final org.dom4j.ProcessingInstruction processingInstructionObj;

  public ProcessingInstruction(
    final org.dom4j.ProcessingInstruction processingInstructionObj) {
    this.processingInstructionObj = processingInstructionObj;
  }

  public ProcessingInstruction(final String target,
    final Map<String, String> values) {
    // The map form lets dom4j build the instruction's data from name and value pairs.
    processingInstructionObj = DocumentFactory.getInstance()
      .createProcessingInstruction(target, values);
  }

  public ProcessingInstruction(final String target, final String values) {
    // The string form passes the data through as given.
    processingInstructionObj = DocumentFactory.getInstance()
      .createProcessingInstruction(target, values);
  }

  /**
   * Returns the target of the processing instruction.
   *
   * @return String representing the target of the processing instruction.
   */
  public String getTarget() {
    return processingInstructionObj.getTarget();

  }

  /**
   * Returns the values of the processing instruction.
   *
   * @return String representing the values of the processing instruction.
   */
  public String getValues() {
    // The values are whatever text the dom4j node holds for this instruction.
    return processingInstructionObj.getText();

  }

  @Override
  public org.dom4j.ProcessingInstruction getNodeObject() {
    return processingInstructionObj;
  }

  public static short getNodeType() {
    return Node.PROCESSING_INSTRUCTION_NODE;
  }

  @Override
  public boolean equals(final Object obj) {

    if (!(obj instanceof ProcessingInstruction)) {
      return false;
    }

    // Two wrappers are equal when their dom4j nodes are equal, and hashCode uses the same node, so
    // equal wrappers share a hash.
    return getNodeObject()
      .equals(((ProcessingInstruction) obj).getNodeObject());
  }

  @Override
  public int hashCode() {
    return getNodeObject().hashCode();
  }

}
