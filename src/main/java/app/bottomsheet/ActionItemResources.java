package app.bottomsheet;

/**
 * Has no members; it serves as the factory type that ActionItem expects.
 */
public class ActionItemResources implements l0.a_2 {
}
