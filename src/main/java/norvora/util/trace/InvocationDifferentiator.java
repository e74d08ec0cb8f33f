/*
 * Gives a suffix that tells one labelled invocation apart from others.
 */
package norvora.util.trace;

public interface InvocationDifferentiator {
  
  String createDifferentiator(String invocationLabel, Object... invocation);

}
