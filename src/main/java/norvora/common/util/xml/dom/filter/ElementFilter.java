/*
 * Returns the Element items of a content list whose name equals the name given at construction, as
 * a new list in input order.
 */
package norvora.common.util.xml.dom.filter;

import norvora.common.util.xml.dom.Content;
import norvora.common.util.xml.dom.Element;

import java.util.ArrayList;
import java.util.List;

public class ElementFilter implements Filter{

  private final String elementName;
  
  public ElementFilter(String elementName) {
    this.elementName = elementName;
  }
  
  @Override
  public List<Element> filter(List<Content> content) {

    List<Element> filtered = new ArrayList<Element>();
    
    // Items that are not Elements are skipped; the name match is exact and case-sensitive.
    for(Content c : content)
      if(c instanceof Element){
        Element e = (Element)c;
        if(e.getName().equals(elementName))
          filtered.add(e);
        }
    return filtered;
  }
}
