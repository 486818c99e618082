package com.garvarel.library.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.garvarel.library.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.virtualapp.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DialogTest extends AppTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void titleDialogCancelDismissesAndConfirmStaysOpen() {
        TitleDialog dialog = new TitleDialog(activity);
        List<Integer> which = new ArrayList<>();
        dialog.setOnPromptClickListener((d, w) -> which.add(w));
        dialog.setMessage("确定删除?");
        dialog.show();
        assertEquals("确定删除?",
                ((TextView) dialog.findViewById(R.id.xi_dialog_prompt_content)).getText().toString());

        // Confirm reports 1 but leaves the dialog open, so the caller has to dismiss it.
        dialog.findViewById(R.id.xi_dialog_prompt_confirm).performClick();
        assertTrue(dialog.isShowing());
        // Cancel reports 0 and dismisses.
        dialog.findViewById(R.id.xi_dialog_prompt_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(1, 0), which);
    }

    @Test
    public void listItemDialogReportsTheClickedActionAndCancelCloses() {
        ListItemDialog dialog = new ListItemDialog(activity);
        dialog.addAction("复制", "重命名", "删除");
        // Removing a label that is not present is ignored.
        dialog.removeAction("重命名", "不存在");
        // A string resource adds its text. The list is now 复制, 删除 and that text, which puts 删除 at
        // position 1.
        dialog.addAction(R.string.app_name);
        List<String> clicked = new ArrayList<>();
        dialog.setOnDialogItemClickListener((d, string, position) -> clicked.add(position + string));
        dialog.show();
        // Idling lets the list lay out its rows before a row is clicked by its text.
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf((ListView) dialog.findViewById(R.id.xi_dialog_list)).clickFirstItemContainingText("删除");
        assertEquals(Arrays.asList("1删除"), clicked);
        assertTrue(dialog.isShowing());
        // isAction compares the label at a position. Position 3 is past the end, and an empty
        // label never matches.
        assertTrue(dialog.isAction(2, "分身定位"));
        assertFalse(dialog.isAction(3, "删除"));
        assertFalse(dialog.isAction(0, ""));

        // Cancel closes without reporting an item.
        dialog.findViewById(R.id.xi_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, clicked.size());
    }
}
