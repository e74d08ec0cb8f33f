/*
 * Loads a set of InvocationDifferentiator instances, either from class names listed one per line
 * in a stream or from a given set. It then labels an invocation with the first non-null suffix any
 * of them returns.
 */
package norvora.util.trace;

import norvora.util.reflection.ReflectionUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class InvocationDifferentiatorChain {

  private final Set<InvocationDifferentiator> chain;
  
  public InvocationDifferentiatorChain(InputStream resource) throws IOException, ClassNotFoundException, InstantiationException, IllegalAccessException {
    chain = new HashSet<>();
    // Each line is trimmed and blank lines are skipped.
    BufferedReader reader = new BufferedReader(new InputStreamReader(resource, "ISO-8859-1"));
    String line;
    while ((line = reader.readLine()) != null) {
      line = line.trim();
      if (StringUtils.isNotBlank(line)) {
        Class<?> clss = ReflectionUtils.getClass(line);
        // Each listed class must implement InvocationDifferentiator and have an accessible no-arg
        // constructor, or loading fails.
        chain.add((InvocationDifferentiator) clss.newInstance());
      }
    }    
  }
  
  public InvocationDifferentiatorChain(Set<InvocationDifferentiator> diffs) {
    chain = new HashSet<>(diffs);
  }
  
  public String applyDifferentiator(String invocation, Object... invocationCode) {
    String diff = null;
    // A HashSet has no fixed iteration order, so if several differentiators return a suffix, which
    // one wins is not defined.
    for (InvocationDifferentiator id : chain) {
      if ((diff = id.createDifferentiator(invocation, invocationCode)) != null) break;
    }
    // A suffix "A" turns "query" into "query-A". An empty chain, or all-null results, return the
    // label unchanged.
    return diff == null? invocation : invocation+"-"+diff;
  }
}
