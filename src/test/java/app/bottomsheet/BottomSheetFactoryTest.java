/*
 * Shows a simple bottom sheet of two items on a Robolectric activity and checks that its list
 * shows each title in order, and that tapping a row hands that exact item to the listener once and
 * then dismisses the sheet.
 */
package app.bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elveza.text.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import testsupport.StubServerRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(StubServerRunner.class)
public class BottomSheetFactoryTest {

    @Test
    public void showsTheTitlesAndReportsTheTappedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only this item has an icon, so the sheet is built from items with and without one.
        BottomSheetItem block = new BottomSheetItem().setId(70010).setTitle("Block").setIcon(R.drawable.akar_icon_shield);
        BottomSheetItem report = new BottomSheetItem().setId(70011).setTitle("Report");
        List<Object> picked = new ArrayList<>();

        BottomSheetFactory.showSimpleBottomSheet(activity, Arrays.asList(block, report), picked::add);

        Dialog sheet = ShadowDialog.getLatestDialog();
        // The list is taken as the first child of the dialog's content view, and rows by position,
        // so wrapping the list in another layout breaks these lookups.
        RecyclerView list = (RecyclerView) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Block", ((TextView) list.getChildAt(0).findViewById(R.id.bottom_sheet_item_title)).getText().toString());
        assertEquals("Report", ((TextView) list.getChildAt(1).findViewById(R.id.bottom_sheet_item_title)).getText().toString());

        list.getChildAt(1).performClick();
        assertEquals(1, picked.size());
        assertSame(report, picked.get(0));
        // The tap closes the sheet as well as reporting the item.
        assertFalse(sheet.isShowing());
    }
}
