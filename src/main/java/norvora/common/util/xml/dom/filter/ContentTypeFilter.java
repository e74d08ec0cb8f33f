/*
 * Keeps the content items whose wrapped node reports the node type given at construction,
 * returning them in a new list in their original order.
 */
package norvora.common.util.xml.dom.filter;

import norvora.common.util.xml.dom.Content;

import java.util.ArrayList;
import java.util.List;

public class ContentTypeFilter implements Filter {

  private final short nodeType;

  public ContentTypeFilter(short nodeType) {
    this.nodeType = nodeType;
  }

  @Override
  public List<Content> filter(List<Content> content) {
    List<Content> filtered = new ArrayList<Content>();

    // Input order is kept, and an empty input gives an empty list.
    for (Content c : content)
      if (c.getNodeObject().getNodeType() == nodeType)
        filtered.add(c);

    return filtered;
  }
}
