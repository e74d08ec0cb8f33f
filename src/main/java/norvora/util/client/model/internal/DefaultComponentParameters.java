/*
 * String-to-string parameter map for components, based on HashMap, with a nested read-only view.
 * The view keeps the original map as a ComponentParameters for getWithDefault and
 * getOriginalClass, and also wrapped by Collections.unmodifiableMap, to which every Map method
 * delegates. Reads through the view therefore reflect later changes to the original, and writes
 * throw UnsupportedOperationException.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.ComponentParameters;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultComponentParameters extends HashMap<String, String> implements
  ComponentParameters {

  private static final long serialVersionUID = 1L;

  /**
   * Here it is simply the stored value, or null when the name is absent.
   */
  public String getWithDefault(String name) {
    return get(name);
  }

  ComponentParameters unmodifiableComponentParameters() {
    return new UnmodifiableComponentParameters(this);
  }

  public static final class UnmodifiableComponentParameters
    implements
      ComponentParameters {

    private final Map<String, String> unmodifiableParams;

    private final ComponentParameters modifiableParams;

    public UnmodifiableComponentParameters(ComponentParameters parameters) {
      super();
      // Kept unwrapped so getWithDefault dispatches to the wrapped object's own implementation,
      // including any override in a subclass.
      this.modifiableParams = parameters;
      this.unmodifiableParams = Collections.unmodifiableMap(parameters);
    }

    public String getWithDefault(String name) {
      return modifiableParams.getWithDefault(name);
    }

    /**
     * Reports the wrapped map's class, since getClass on the view would return
     * UnmodifiableComponentParameters.
     */
    public Class<? extends ComponentParameters> getOriginalClass() {
      return (Class<? extends ComponentParameters>) modifiableParams.getClass();
    }

    /**
     * Like put, putAll and remove, this throws UnsupportedOperationException.
     */
    public void clear() {
      unmodifiableParams.clear();
    }

    public boolean containsKey(Object key) {
      return unmodifiableParams.containsKey(key);
    }

    public boolean containsValue(Object value) {
      return unmodifiableParams.containsValue(value);
    }

    public Set<Entry<String, String>> entrySet() {
      return unmodifiableParams.entrySet();
    }

    public String get(Object key) {
      return unmodifiableParams.get(key);
    }

    public boolean isEmpty() {
      return unmodifiableParams.isEmpty();
    }

    public Set<String> keySet() {
      return unmodifiableParams.keySet();
    }

    public String put(String key, String value) {
      return unmodifiableParams.put(key, value);
    }

    public void putAll(Map<? extends String, ? extends String> map) {
      unmodifiableParams.putAll(map);
    }

    public String remove(Object key) {
      return unmodifiableParams.remove(key);
    }

    public int size() {
      return unmodifiableParams.size();
    }

    public Collection<String> values() {
      return unmodifiableParams.values();
    }

  }
}
