package dmax.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stand-in for the dmax SpotsDialog library's progress dialog (animated spots): a plain framework
 * progress dialog with a spinner and the message.
 */
public class SpotsDialog extends ProgressDialog {

    SpotsDialog(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public static class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context);
        }
    }
}
