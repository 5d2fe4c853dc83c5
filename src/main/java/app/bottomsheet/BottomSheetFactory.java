/*
 * Builds a bottom sheet from a list of BottomSheetItem options and returns it. b() wraps each
 * option in an ActionItem and creates the sheet with X(). It reports a selection back as the
 * original option, sets the dismiss listener only if one is given, and then calls L(). d() fills
 * in default arguments: each bit set in its mask replaces one argument with a default.
 * showSimpleBottomSheet uses that path for the config and dismiss listener.
 */
package app.bottomsheet;

import kotlin.collections.CollectionsKt;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import w0.a_2;

public abstract class BottomSheetFactory {
    /**
     * Wraps each option in an ActionItem, builds the sheet from those items and the config,
     * attaches the listeners, calls L() and returns the sheet.
     */
    public static final com.arthurivanets.bottomsheets.sheets.a_2 b(Activity activity, List options, v0.a_2 config, a_2 onItemSelectedListener, q0.b_2 dismissListener) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(onItemSelectedListener, "onItemSelectedListener");
        // Because options is a List, the new list is presized to options.size(). The 10 is used
        // only for inputs that are not a Collection.
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
        Iterator iterator = options.iterator();
        while (iterator.hasNext()) {
            // Any element that is not a BottomSheetItem throws ClassCastException.
            items.add(new ActionItem((BottomSheetItem) iterator.next()));
        }
        com.arthurivanets.bottomsheets.sheets.a_2 sheet = com.arthurivanets.bottomsheets.sheets.a_2.X(activity, items, config);
        Intrinsics.checkNotNullExpressionValue(sheet, "init(...)");
        // e() returns the wrapped option, so callers get back the same BottomSheetItem they passed
        // in.
        sheet.setOnItemSelectedListener(item -> notifySelected(onItemSelectedListener, (ActionItem) item));
        // With a null dismissListener, the sheet's dismiss listener is left as it was.
        if (dismissListener != null) {
            sheet.setOnDismissListener(dismissListener);
        }
        sheet.L();
        return sheet;
    }

    private static final void notifySelected(a_2 $onItemSelectedListener, ActionItem item) {
        Intrinsics.checkNotNullParameter($onItemSelectedListener, "$onItemSelectedListener");
        $onItemSelectedListener.a(item.e());
    }

    public static final com.arthurivanets.bottomsheets.sheets.a_2 showSimpleBottomSheet(Activity activity, List options, a_2 onItemSelectedListener) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(onItemSelectedListener, "onItemSelectedListener");
        // The mask is 10, which is 2 | 8. Bit 2 defaults the config and bit 8 defaults the dismiss
        // listener, so the nulls passed for those two arguments are replaced.
        return d(activity, options, null, onItemSelectedListener, null, 10, null);
    }

    // Fills in the default config and dismiss listener for the arguments flagged in the mask.
    public static com.arthurivanets.bottomsheets.sheets.a_2 d(Activity activity, List options, v0.a_2 config, a_2 onItemSelectedListener, q0.b_2 dismissListener, int mask, Object unused) {
        if ((mask & 2) != 0) {
            // The default config comes from a fresh v0.b_2.a_2 builder for this activity.
            config = new v0.b_2.a_2(activity).o();
            Intrinsics.checkNotNullExpressionValue(config, "build(...)");
        }
        if ((mask & 8) != 0) {
            // The default for bit 8 is no dismiss listener.
            dismissListener = null;
        }
        return b(activity, options, config, onItemSelectedListener, dismissListener);
    }
}
