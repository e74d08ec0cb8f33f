/*
 * Converts W3C DOM input into the project's Document and Content wrappers by way of dom4j. Whole
 * documents go straight through the shared CustomDOMReader. Other nodes first get an empty dom4j
 * branch picked by node type; the same reader then fills it, and the result is either wrapped or
 * converted back. Attributes skip dom4j and become an Attribute directly.
 */
package norvora.common.util.xml.dom.input;

import norvora.common.util.xml.dom.Attribute;
import norvora.common.util.xml.dom.Content;
import norvora.common.util.xml.dom.DOMUtils;
import norvora.common.util.xml.dom.Document;

import org.dom4j.Branch;
import org.dom4j.DocumentHelper;
import org.w3c.dom.Node;

public class DOMBuilder {

  private final CustomDOMReader domReaderObj = new CustomDOMReader();
  
  public DOMBuilder() {
    
  }
  
  public Document build(org.w3c.dom.Document domDocument){
    
    org.dom4j.Document dom4jDoc = domReaderObj
        .read(domDocument);
        
    return new Document(dom4jDoc);
  }
  
  public Content build(Node node){
    
    // Attributes are handled here because createEmptyDom4jBranchFromNode has no attribute case.
    if(node.getNodeType() == Node.ATTRIBUTE_NODE)
      return new Attribute(node.getNodeName(), node.getNodeValue());
    Branch dom4jNode = buildDom4jBranch(node);
    // Container node types give a dom4j document, whose root element is returned. Element branches
    // instead pass their first content node to DOMUtils, so the filled branch must hold at least
    // one node.
    if(dom4jNode instanceof org.dom4j.Document)
      return new Document((org.dom4j.Document)dom4jNode).getRootElement();
    else 
      //Send through the first child node of the branch
      return DOMUtils.convertDom4jNodeToDOM((org.dom4j.Node)dom4jNode.content().get(0));
      
    
  }
  
  
  public Branch buildDom4jBranch(Node node){
    
    Branch destinationNode = createEmptyDom4jBranchFromNode(node);
    //populate with content
    domReaderObj.readTree(node, destinationNode);
    
    return destinationNode;
  }
  
  private Branch createEmptyDom4jBranchFromNode(Node node){
    String nodeName = node.getNodeName();
    
    // A DOM name such as "#document-fragment" becomes "document-fragment", which can serve as an
    // element name.
    if(nodeName != null)
      nodeName = nodeName.replaceAll("#", "");
    
    
    // Element-like nodes get an element with the node's name. Document, doctype, text, CDATA,
    // comment and processing-instruction nodes get an empty dom4j document as their container.
    switch (node.getNodeType()) {
    case Node.ELEMENT_NODE:
      return DocumentHelper.createElement(nodeName);
    case Node.ENTITY_NODE:
      return DocumentHelper.createElement(nodeName);
    case Node.PROCESSING_INSTRUCTION_NODE:
      return DocumentHelper.createDocument();            
    case Node.ENTITY_REFERENCE_NODE:
      return DocumentHelper.createElement(nodeName);
    case Node.DOCUMENT_NODE:
    case Node.DOCUMENT_TYPE_NODE:
      return DocumentHelper.createDocument();
    case Node.DOCUMENT_FRAGMENT_NODE:
      return DocumentHelper.createElement(nodeName);
    case Node.TEXT_NODE:
      return DocumentHelper.createDocument();
    case Node.CDATA_SECTION_NODE:
      return DocumentHelper.createDocument();
    case Node.COMMENT_NODE:
      return DocumentHelper.createDocument();
    default:
      System.out.println("WARNING: Unknown DOM node type: "  + node.getNodeType());
      return null;
    }
 
   
  }
  
}
