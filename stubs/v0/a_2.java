// Stand-in for the sheet config type of the bottom-sheet library
// (com.arthurivanets bottom sheets, with its adapter kit; not served as a usable jar).
package v0;

public interface a_2 {
}
