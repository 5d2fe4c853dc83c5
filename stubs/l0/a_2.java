// Stand-in for the item resources factory interface of the bottom-sheet library
// (com.arthurivanets bottom sheets, with its adapter kit; not served as a usable jar).
package l0;

public interface a_2 {
}
