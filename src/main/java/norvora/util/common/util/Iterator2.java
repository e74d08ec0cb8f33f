package norvora.util.common.util;

import java.util.Iterator;

/**
 * Extension to java.util.Iterator. This interface is the combination of both
 * iterator and iterable, so now it is just one interface.
 * 
 *
 * @param <T> The class of object in the iteration. This parallels the typed
 *   iterator of Java 5.
 */
public interface Iterator2<T> extends Iterator<T>, Iterable<T> {
	// Interface definition only
}
