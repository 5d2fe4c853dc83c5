package coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * Adds no members of its own to CoroutineContext.Element.
 */
public interface ContextElement extends CoroutineContext.Element {
}
