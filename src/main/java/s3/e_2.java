package s3;

/**
 * Adds no members of its own to Z2.d_2.a_2.
 */
public interface e_2 extends Z2.d_2.a_2 {
}
