package validation;

/**
 * How FormValidator shows a failed rule. BASIC: the message is set as the field's error.
 */
public enum ValidationStyle {
    BASIC
}
