/*
 * Selects items from a content list; each implementation chooses the result's element type.
 */
package norvora.common.util.xml.dom.filter;

import norvora.common.util.xml.dom.Content;

import java.util.List;

public interface Filter {

  List<?> filter(List<Content> content);
}
