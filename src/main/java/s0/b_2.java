package s0;

import W2.m_2;

import android.app.Activity;

import j3.r_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import w0.a_2;

/**
 * Helpers that show a list of options in a bottom sheet and report which option was picked.
 */
public abstract class b_2 {
    /**
     * Wraps each option in a u0.a_2 item, builds the sheet from those items and the config,
     * attaches the listeners, calls L() and returns the sheet.
     */
    public static final com.arthurivanets.bottomsheets.sheets.a_2 b(Activity activity, List options, v0.a_2 config, a_2 onItemSelectedListener, q0.b_2 dismissListener) {
        r_2.f(activity, "<this>");
        r_2.f(options, "options");
        r_2.f(config, "config");
        r_2.f(onItemSelectedListener, "onItemSelectedListener");
        ArrayList items = new ArrayList(m_2.s(options, 10));
        Iterator iterator = options.iterator();
        while (iterator.hasNext()) {
            items.add(new u0.a_2((x0.b_2) iterator.next()));
        }
        com.arthurivanets.bottomsheets.sheets.a_2 sheet = com.arthurivanets.bottomsheets.sheets.a_2.X(activity, items, config);
        r_2.e(sheet, "init(...)");
        // The caller's listener gets the wrapped option from item.e(), not the list item itself.
        sheet.setOnItemSelectedListener(item -> e(onItemSelectedListener, (u0.a_2) item));
        // The dismiss listener is optional; when it is null, none is set.
        if (dismissListener != null) {
            sheet.setOnDismissListener(dismissListener);
        }
        sheet.L();
        return sheet;
    }

    private static final void e(a_2 $onItemSelectedListener, u0.a_2 item) {
        r_2.f($onItemSelectedListener, "$onItemSelectedListener");
        $onItemSelectedListener.a(item.e());
    }

    public static final com.arthurivanets.bottomsheets.sheets.a_2 c(Activity activity, List options, a_2 onItemSelectedListener) {
        r_2.f(activity, "<this>");
        r_2.f(options, "options");
        r_2.f(onItemSelectedListener, "onItemSelectedListener");
        // A mask of 10 sets bits 2 and 8, so the default config and a null dismiss listener are
        // used.
        return d(activity, options, null, onItemSelectedListener, null, 10, null);
    }

    // Fills in the default config and dismiss listener for the arguments flagged in the mask.
    public static com.arthurivanets.bottomsheets.sheets.a_2 d(Activity activity, List options, v0.a_2 config, a_2 onItemSelectedListener, q0.b_2 dismissListener, int mask, Object unused) {
        // When bit 2 is set, any config passed in is ignored and a newly built default is used.
        if ((mask & 2) != 0) {
            config = new v0.b_2.a_2(activity).o();
            r_2.e(config, "build(...)");
        }
        if ((mask & 8) != 0) {
            dismissListener = null;
        }
        return b(activity, options, config, onItemSelectedListener, dismissListener);
    }
}
