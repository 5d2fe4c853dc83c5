// Stand-in for the item selection listener of the bottom-sheet library
// (com.arthurivanets bottom sheets, with its adapter kit; not served as a usable jar).
package w0;

public interface a_2 {
    void a(Object item);
}
