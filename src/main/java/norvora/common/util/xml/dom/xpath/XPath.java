package norvora.common.util.xml.dom.xpath;

import norvora.common.util.xml.dom.Content;
import norvora.common.util.xml.dom.DOMException;
import norvora.common.util.xml.dom.DOMUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.DocumentHelper;
import org.jaxen.JaxenException;
import org.jaxen.SimpleNamespaceContext;
import org.jaxen.SimpleVariableContext;
import org.jaxen.dom.DOMXPath;
import org.w3c.dom.Node;

/**
 * The <code>XPath</code> class can be used to wrap underlying <code>XPath</code>
 * implementation.
 * <br>
 * A <code>Content</code> context is evaluated with the Dom4j XPath; any other
 * context is evaluated with the W3C DOM XPath.
 */
public class XPath {
  // Underlying Dom4j XPath object instance
  private final org.dom4j.XPath dom4jXPathObj;
  // Underlying W3C DOM XPath object instance
  private DOMXPath w3cXPathObj;
  // All namespace mappings so far (the dom4j XPath takes them as a whole)
  private final Map<String, String> namespaces = new HashMap<String, String>();

  /**
   * Creates the XPath wrapper for the given expression.
   * @param xpathExpression
   */
  public XPath(final String xpathExpression) {
    // Initialize all the underlying objects

    dom4jXPathObj = DocumentHelper.createXPath(xpathExpression);

    // The W3C DOM XPath is left null if the expression cannot be parsed
    try {
      // Both evaluators are built from the same expression text; a failure in the dom4j one above
      // is not caught and ends construction.
      w3cXPathObj = new DOMXPath(xpathExpression);
    } catch(final JaxenException jaxenE) {
      // The failure is only printed, and construction still succeeds without a W3C evaluator.
      jaxenE.printStackTrace();
      w3cXPathObj = null;
    }
  }

  /**
   * Evaluates the XPath expression using the given context.
   * 
   * @param context   The context to evaluate the XPath expression.
   * @return          The evaluated result object of the expression.
   * @throws Exception
   */
  public Object evaluate(final Object context)
    throws Exception {
    // A Content context is unwrapped to its dom4j node; any other context goes to the W3C
    // evaluator as given.
    if(context instanceof Content){
      return dom4jXPathObj.evaluate(((Content)context).getNodeObject());
    } else {
      return w3cXPathObj.evaluate(context);    
    }
  }

  /**
   * Evaluates the XPath expression using the given context and returns the
   * boolean result.
   */
  public boolean booleanValueOf(final Object context)
    throws Exception {
    // Any failure from either evaluator is rethrown as DOMException, carrying the original message
    // and cause.
    try {
    	if(context instanceof Content){
        return dom4jXPathObj.booleanValueOf(((Content)context).getNodeObject());
      } else {
        return w3cXPathObj.booleanValueOf(context);    
      }
    } catch(final Exception e) {
      throw new DOMException(e.getMessage(), e.getCause());
    }
  }

  /**
   * Evaluates the XPath expression using the given context and returns the
   * value the result object refers to.
   * 
   * The value of the result object is evaluated by a standard conversion
   * and the output as string is generated.
   *
   * @param   context    The object to be used as context for evaluating the result object.
   * @return  String     The string value of the result object.
   * @throws  DOMException
   *
   */
  public String valueOf(final Object context)
    throws DOMException {
    try {
    	if(context instanceof Content){
    	  return dom4jXPathObj.valueOf(((Content)context).getNodeObject());
      } else {
        return w3cXPathObj.stringValueOf(context);    
      }
    } catch(final Exception e) {
      throw new DOMException(e.getMessage(), e.getCause());
    }
  }

  /**
   * Sets the namespace uris of the XPath.
   * Usage: If the namespace mappings of the XPath expression needs to be
   * set from outside.
   * The same namespace mapping must be used when the XPath expression is evaluated
   *
   * @param uris    The URIs to be set for the namespace prefixes
   */
  public void setNamespaceURIs(final Map<String, String> uris) {
    // This replaces every earlier mapping and keeps the local map in step, so a later addNamespace
    // extends this set.
    namespaces.clear();
    namespaces.putAll(uris);
    dom4jXPathObj.setNamespaceURIs(uris);
    w3cXPathObj.setNamespaceContext(new SimpleNamespaceContext(uris));
  }
  
  /**
   * Sets the namespace mapping for the prefix.
   * Usage: If the namespace mappings of the XPath expression needs to be
   * set from outside.
   * The same namespace mapping must be used when the XPath expression is evaluated.
   *
   * @param prefix
   * @param uri    The URI to be set for the namespace prefixes
   */
  public void addNamespace(final String prefix, final String uri)
    throws DOMException{
    try {
      // The W3C evaluator is updated first; if it throws, the local map and the dom4j evaluator
      // keep their previous mappings.
      w3cXPathObj.addNamespace(prefix, uri);
      namespaces.put(prefix, uri);
      dom4jXPathObj.setNamespaceURIs(namespaces);
    } catch(final Exception e) {
      throw new DOMException(e.getMessage(), e.getCause());
    }
  }

  /**
   * Method to select the single W3C DOM Node instance from the given context.
   */
  public Node selectSingleNode(final Object context)
    throws DOMException {
    
    try {
      // This always uses the W3C evaluator, even for a Content context, and casts the result to
      // Node.
      return (Node)w3cXPathObj.selectSingleNode(context);
    } catch(final Exception e) {
      throw new DOMException(e.getMessage(), e.getCause());
    }
  }

  /**
   * Select all the nodes from the given context using the XPath expression.
   */
  public List<?> selectNodes(final Object context)
    throws DOMException {
    
    try {
    	if(context instanceof Content){
    	  // Results from a Content context are collected into a new list in the same order.
    	  List<?> nodes = null;
        final List<Object> retList = new ArrayList<Object>();    
    		
        nodes = dom4jXPathObj.selectNodes(((Content)context).getNodeObject());
        for(final Object n: nodes) {
          // Booleans are kept as they are and dom4j nodes are converted to W3C DOM; any other
          // result type is left out of the list.
          if(n instanceof Boolean) {
            retList.add(n);
          } else if(n instanceof org.dom4j.Node) {
            retList.add(DOMUtils.convertDom4jNodeToDOM((org.dom4j.Node)n));
          }
        }
        return retList;
      } else {
        return w3cXPathObj.selectNodes(context);    
      }
    } catch(final Exception e) {
      throw new DOMException(e.getMessage(), e.getCause());
    }
  }

  /**
   * Method to select the single W3C DOM Node instance from the given context.
   */
  public Object selectSingleDOMNode(final Object context)
    throws DOMException {
    
    try {
    	if(context instanceof Content){
        final org.dom4j.Node result = dom4jXPathObj.selectSingleNode(((Content)context).getNodeObject());
        return DOMUtils.convertDom4jNodeToDOM(result);
      } else {
        return w3cXPathObj.selectSingleNode(context);
      }
    } catch(final Exception e) {
      throw new DOMException(e.getMessage(), e.getCause());
    }
  }

  /**
   * Sets variable in the underlying XPath evaluator implementation.
   */
  public void setVariable(final String name, final Object value)
    throws IllegalArgumentException {

    // A variable is set only when the dom4j variable context is a SimpleVariableContext; then the
    // same name and value go to both evaluators, with no namespace URI.
    final Object xDom4VariableContext = dom4jXPathObj.getVariableContext();
    final Object xw3cDom4VariableContext = w3cXPathObj.getVariableContext();
    if(xDom4VariableContext instanceof SimpleVariableContext) {
      ((SimpleVariableContext)xDom4VariableContext).setVariableValue(null, name, value);
      ((SimpleVariableContext)xw3cDom4VariableContext).setVariableValue(null, name, value);
    }
  }

  /**
   * Overridden method of the super class.
   * @param xp
   */
  @Override
  public boolean equals(final Object xp) {
    if(!(xp instanceof XPath)) {
      return false;
    }
    // Equality and hash code both rest only on the dom4j XPath object, which keeps them consistent
    // with each other.
    return this.dom4jXPathObj.equals(((XPath)xp).dom4jXPathObj);
  }

  /**
   * Overridden method of the super class.
   */
  @Override
  public int hashCode() {
    return this.dom4jXPathObj.hashCode();
  }

  /**
   * Overridden method of the super class.
   */
  @Override
  public String toString() {
    // This gives the expression text as the dom4j XPath holds it.
    return this.dom4jXPathObj.getText();
  }
}
