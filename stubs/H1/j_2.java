package H1;

/**
 * Stand-in for Play services' TaskCompletionSource: c(result) (setResult) or setException
 * completes its task.
 */
public final class j_2 {
    private final i_2 task = new i_2();

    public i_2 getTask() {
        return task;
    }

    public void c(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
