package validation;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Rules on form fields. validate() checks every rule, shows the first failing rule's message on
 * each field (on its TextInputLayout when it has one) and clears the error of fields that pass.
 */
public class FormValidator {

    /**
     * A check on a field's whole text.
     */
    public interface Condition {
        boolean isValid(String text);
    }

    private static class Rule {
        final EditText editText;
        final Condition condition;
        final String message;

        Rule(EditText editText, Condition condition, String message) {
            this.editText = editText;
            this.condition = condition;
            this.message = message;
        }
    }

    private final List<Rule> rules = new ArrayList<>();

    /**
     * BASIC is the only style: errors are shown on the fields themselves.
     */
    public FormValidator(ValidationStyle style) {
    }

    public void addCustomValidation(EditText editText, Condition condition, String message) {
        rules.add(new Rule(editText, condition, message));
    }

    /**
     * The whole text must match regex. viewId names a TextInputLayout or an EditText.
     */
    public void addRegexValidation(Activity activity, int viewId, String regex, int messageRes) {
        addPatternValidation(activity, viewId, Pattern.compile(regex), messageRes);
    }

    /**
     * The whole text must match pattern. viewId names a TextInputLayout or an EditText.
     */
    public void addPatternValidation(Activity activity, int viewId, Pattern pattern, int messageRes) {
        View view = activity.findViewById(viewId);
        EditText editText = view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (EditText) view;
        rules.add(new Rule(editText, text -> pattern.matcher(text).matches(), activity.getString(messageRes)));
    }

    /**
     * True when every rule passes.
     */
    public boolean validate() {
        // Each field keeps the message of its first failing rule, or null when all its rules pass.
        Map<View, String> errors = new LinkedHashMap<>();
        for (Rule rule : rules) {
            View field = fieldOf(rule.editText);
            boolean passed = rule.condition.isValid(String.valueOf(rule.editText.getText()));
            if (!passed && errors.get(field) == null) {
                errors.put(field, rule.message);
            } else if (!errors.containsKey(field)) {
                errors.put(field, null);
            }
        }
        boolean valid = true;
        for (Map.Entry<View, String> entry : errors.entrySet()) {
            if (entry.getValue() != null) {
                valid = false;
            }
            if (entry.getKey() instanceof TextInputLayout) {
                ((TextInputLayout) entry.getKey()).setError(entry.getValue());
            } else {
                ((EditText) entry.getKey()).setError(entry.getValue());
            }
        }
        return valid;
    }

    // The TextInputLayout around the EditText, or the EditText itself.
    private static View fieldOf(EditText editText) {
        for (ViewParent parent = editText.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                return (View) parent;
            }
        }
        return editText;
    }
}
