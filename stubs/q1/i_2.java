package q1;

/**
 * Stand-in for Play services' RemoteCall: a(client, taskCompletionSource) performs the call on
 * the connected client and completes the source.
 */
public interface i_2 {
    void a(Object client, Object source);
}
