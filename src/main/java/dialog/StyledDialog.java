package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elveza.text.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with a header (colour and icon), a title, a message, optional single-choice items, an
 * optional custom view and a row of buttons. The Builder makes it; the setters below restyle a
 * dialog that is already made or showing.
 */
public class StyledDialog extends Dialog {

    /**
     * ALERT asks for a decision: a tap outside does not close it. NOTIFICATION only tells: a tap
     * outside closes it.
     */
    public enum Style {
        ALERT,
        NOTIFICATION
    }

    /**
     * The button's "which" in the listener: DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    public enum ButtonType {
        POSITIVE,
        NEGATIVE
    }

    /**
     * JUSTIFIED: the buttons share the row's width equally.
     */
    public enum ButtonAlignment {
        JUSTIFIED
    }

    private final View root;
    private final View header;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;

    private StyledDialog(Builder builder) {
        super(builder.activity, builder.themeRes);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_styled);
        setOwnerActivity(builder.activity);

        root = findViewById(R.id.dialog_root);
        header = findViewById(R.id.dialog_header);
        icon = findViewById(R.id.dialog_icon);
        title = findViewById(R.id.dialog_title);
        message = findViewById(R.id.dialog_message);

        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable && builder.style == Style.NOTIFICATION);

        setIcon(builder.iconRes != 0 ? builder.iconRes : R.drawable.ic_dialog_info);
        if (builder.headerColor != null) {
            setHeaderColor(builder.headerColor);
        }
        if (builder.titleStyle != 0) {
            setTitleStyle(builder.titleStyle);
        }
        setTitle(builder.title);
        setMessage(builder.message);

        if (builder.items != null) {
            RadioGroup group = findViewById(R.id.dialog_items);
            for (int i = 0; i < builder.items.length; i++) {
                final int which = i;
                RadioButton item = new RadioButton(getContext());
                item.setText(builder.items[i]);
                group.addView(item);
                if (i == builder.checkedItem) {
                    group.check(item.getId());
                }
                item.setOnClickListener(v -> builder.itemListener.onClick(this, which));
            }
            group.setVisibility(View.VISIBLE);
        }

        if (builder.view != null) {
            ((FrameLayout) findViewById(R.id.dialog_custom)).addView(builder.view);
        }

        if (!builder.buttons.isEmpty()) {
            LinearLayout row = findViewById(R.id.dialog_buttons);
            for (ButtonSpec spec : builder.buttons) {
                Button button = new Button(getContext());
                button.setText(spec.text);
                // -1 keeps the button's default colour.
                if (spec.textColor != -1) {
                    button.setTextColor(spec.textColor);
                }
                if (spec.backgroundColor != -1) {
                    button.setBackgroundColor(spec.backgroundColor);
                }
                int which = spec.type == ButtonType.POSITIVE ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
                button.setOnClickListener(v -> spec.listener.onClick(this, which));
                row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            row.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows this dialog over the given activity.
     */
    public void attachTo(Activity activity) {
        setOwner(activity);
        show();
    }

    public void setOwner(Activity activity) {
        setOwnerActivity(activity);
    }

    /**
     * An empty title hides the title line.
     */
    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
        title.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * An empty message hides the message line.
     */
    public void setMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setIconColor(int color) {
        icon.setImageTintList(ColorStateList.valueOf(color));
    }

    /**
     * With fromAttribute, color is a theme attribute whose colour is used.
     */
    public void setTitleColor(int color, boolean fromAttribute) {
        title.setTextColor(resolve(color, fromAttribute));
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    /**
     * The message's colour. With fromAttribute, color is a theme attribute whose colour is used.
     */
    public void setTextColor(int color, boolean fromAttribute) {
        message.setTextColor(resolve(color, fromAttribute));
    }

    public void setHeaderColor(int color) {
        header.setBackgroundColor(color);
    }

    public void setIcon(int drawableRes) {
        icon.setImageResource(drawableRes);
    }

    /**
     * With fromAttribute, drawableRes is a theme attribute naming the drawable.
     */
    public void setIcon(int drawableRes, boolean fromAttribute) {
        setIcon(resolve(drawableRes, fromAttribute));
    }

    /**
     * The title's text appearance.
     */
    public void setTitleStyle(int styleRes) {
        title.setTextAppearance(styleRes);
    }

    /**
     * With fromAttribute, styleRes is a theme attribute naming the text appearance.
     */
    public void setTitleStyle(int styleRes, boolean fromAttribute) {
        setTitleStyle(resolve(styleRes, fromAttribute));
    }

    // A theme attribute gives its colour value, or else the resource it names.
    private int resolve(int value, boolean fromAttribute) {
        if (!fromAttribute) {
            return value;
        }
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(value, typedValue, true);
        boolean isColor = typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT;
        return isColor ? typedValue.data : typedValue.resourceId;
    }

    private static class ButtonSpec {
        final String text;
        final int textColor;
        final int backgroundColor;
        final ButtonType type;
        final DialogInterface.OnClickListener listener;

        ButtonSpec(String text, int textColor, int backgroundColor, ButtonType type, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.type = type;
            this.listener = listener;
        }
    }

    /**
     * Collects what the dialog shows. Each create() makes a new dialog from the current settings,
     * so one builder serves several dialogs (clearButtons() between them).
     */
    public static class Builder {
        private final Activity activity;
        private Style style = Style.ALERT;
        private int themeRes = 0;
        private CharSequence title = "";
        private CharSequence message = "";
        private boolean cancelable = true;
        private String[] items;
        private int checkedItem = -1;
        private DialogInterface.OnClickListener itemListener;
        private View view;
        private Integer headerColor;
        private int iconRes = 0;
        private int titleStyle = 0;
        private final List<ButtonSpec> buttons = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        /**
         * The dialog's theme (a style resource).
         */
        public Builder setStyle(int styleRes) {
            this.themeRes = styleRes;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            this.title = activity.getString(titleRes);
            return this;
        }

        public Builder setTitleRes(int titleRes) {
            return setTitle(titleRes);
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageRes) {
            this.message = activity.getString(messageRes);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Single-choice items with the one at checked selected; a tap on an item calls listener
         * with its index.
         */
        public Builder setItems(String[] items, int checked, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.checkedItem = checked;
            this.itemListener = listener;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setHeaderColor(int color) {
            this.headerColor = color;
            return this;
        }

        public Builder setIcon(int drawableRes) {
            this.iconRes = drawableRes;
            return this;
        }

        /**
         * The title's text appearance.
         */
        public Builder setTitleStyle(int styleRes) {
            this.titleStyle = styleRes;
            return this;
        }

        /**
         * Adds a button after the ones already added. A colour of -1 keeps the default.
         */
        public Builder addButton(String text, int textColor, int backgroundColor, ButtonType type, ButtonAlignment alignment, DialogInterface.OnClickListener listener) {
            buttons.add(new ButtonSpec(text, textColor, backgroundColor, type, listener));
            return this;
        }

        public Builder clearButtons() {
            buttons.clear();
            return this;
        }

        public StyledDialog create() {
            return new StyledDialog(this);
        }

        /**
         * Makes a new dialog, shows it and gives it back.
         */
        public StyledDialog show() {
            StyledDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
