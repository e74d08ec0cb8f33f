/*
 * A component holding an ordered list of child components, with a lookup by ID built lazily from
 * that list and rebuilt after any add.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.Component;
import norvora.util.client.model.Container;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DefaultContainer extends DefaultComponent implements Container {

  private static final long serialVersionUID = 1L;

  private final List<Component> components = new ArrayList<Component>();

  private Map<String, Component> componentsByID;

  private boolean isComponentsByIDUpToDate;

  DefaultContainer(DefaultComponentParameters parameters) {
    super(parameters);
  }


  void add(Component component) {
    this.add(component, null);
    this.isComponentsByIDUpToDate = false;
  }

  void add(Component component, Object constraint) {
    components.add(component);
    this.isComponentsByIDUpToDate = false;
  }

  @Override
  public Iterator<Component> iterator() {
    return getComponents().iterator();
  }

  /**
   * Read-only view, so the iterator from iterator() also rejects remove.
   */
  public List<Component> getComponents() {
    return Collections.unmodifiableList(components);
  }

  /**
   * Rebuilds the index only when it is stale, the container is non-empty and id is non-null.
   * Children without an ID are skipped, and on a duplicate ID the later child wins; for example,
   * two children with ID x yield the second. An empty container or a null id returns null.
   */
  public Component getComponentByID(String id) {
    if (!isComponentsByIDUpToDate && components.size() > 0 && id != null) {
      componentsByID = new HashMap<String, Component>();
      for (Component child : components) {
        if (child.getID() != null) {
          componentsByID.put(child.getID(), child);
        }
      }
      isComponentsByIDUpToDate = true;
    }

    return isComponentsByIDUpToDate && id != null
      ? componentsByID.get(id)
      : null;
  }

}
