// Stand-in for the adapter interface of the bottom-sheet library
// (com.arthurivanets bottom sheets, with its adapter kit; not served as a usable jar).
package j0;

public interface a_2 {
}
