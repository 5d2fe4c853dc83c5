package H1;

/**
 * Stand-in for Play services' Task: the outcome of an asynchronous call, set once by its
 * completion source (H1.j_2).
 */
public final class i_2 {
    private boolean complete;
    private Object result;
    private Exception exception;

    i_2() {
    }

    void complete(Object result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
        this.result = result;
        this.exception = exception;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Object getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
