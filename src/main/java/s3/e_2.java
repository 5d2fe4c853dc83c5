package s3;

import kotlin.coroutines.CoroutineContext;

/**
 * Adds no members of its own to CoroutineContext.Element.
 */
public interface e_2 extends CoroutineContext.Element {
}
