package u0;

/**
 * Has no members; it serves as the factory type that u0.a_2 expects.
 */
public class d_2 implements l0.a_2 {
}
