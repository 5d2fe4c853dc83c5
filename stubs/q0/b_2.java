// Stand-in for the sheet dismiss listener of the bottom-sheet library
// (com.arthurivanets bottom sheets, with its adapter kit; not served as a usable jar).
package q0;

public interface b_2 {
    void a(Object sheet);
}
